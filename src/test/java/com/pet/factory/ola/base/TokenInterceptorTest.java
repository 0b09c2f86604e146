/*
 * Tests, against a MockWebServer standing in for the backend, what happens when a request sent
 * through BaseModel gets a reply that is not OK. The request carries the stored token. Then a
 * refresh call goes to home/reshToken with the stored uuid and username. The request is then sent
 * once more with the new token, which is also saved to Preferences. The second test checks that
 * when the refresh yields no token, the original error reaches the listener's failure instead.
 */
package com.pet.factory.ola.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.utils.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pet.factory.ola.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(AppTestRunner.class)
public class TokenInterceptorTest {

    private MockWebServer server = new MockWebServer();
    /**
     * Read when the test object is built, before any test changes the static, so tearDown can put
     * the real value back; otherwise later tests would call a server that has been shut down.
     */
    private String baseUrl = Contras.BASE_URL;

    @After
    public void tearDown() throws Exception {
        Contras.BASE_URL = baseUrl;
        server.shutdown();
    }

    @Test
    public void nonOkReplyRefreshesTokenAndRetriesOnce() throws Exception {
        Preferences.get().init(RuntimeEnvironment.getApplication());
        // uuid and username become the userId and phone of the refresh query, as the path asserted
        // below shows.
        Preferences.get().putString("uuid", "7");
        Preferences.get().putString("username", "13800138000");
        Preferences.get().putString("token", "old");
        // Replies are served in request order: the 401 answers the original call, the next answers
        // the refresh, and the 500 answers the retry.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"token\":\"\\\\u006e\\\\u0065\\\\u0077\"}}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"data\":{}}"));
        server.start();
        // Set after start because url() needs the bound port.
        Contras.BASE_URL = server.url("/pet/").toString();

        new BaseModel().checkUserAttention("7", "8", new OnHttpListener<String>() {
            @Override
            public void success(String s) {
            }

            @Override
            public void failure(String msg) {
            }
        });

        // takeRequest returns null after 5 seconds with no request, so a missing call fails at the
        // asserts below.
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest refresh = server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest retry = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("old", first.getHeader("token"));
        assertEquals("/pet/home/reshToken?userId=7&phone=13800138000", refresh.getPath());
        assertEquals("new", retry.getHeader("token"));
        assertEquals("new", Preferences.get().getString("token", ""));
        // The retried request is the last: its non-200 reply is handed on, not retried again.
        AppTestRunner.idleFor(300);
        // 3 is the original call, the refresh and the single retry; the idle gives any extra
        // request time to arrive first.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void errorReplyReachesFailureWhenNoTokenComes() throws Exception {
        Preferences.get().init(RuntimeEnvironment.getApplication());
        Preferences.get().putString("uuid", "7");
        Preferences.get().putString("username", "13800138000");
        Preferences.get().putString("token", "old");
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        // A third reply is queued so an unwanted resend would be answered and counted, not left
        // hanging.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.start();
        Contras.BASE_URL = server.url("/pet/").toString();
        // A one-element array lets the anonymous listener write a result that the test can read.
        final String[] told = new String[1];

        new BaseModel().checkUserAttention("7", "8", new OnHttpListener<String>() {
            @Override
            public void success(String s) {
                told[0] = "success " + s;
            }

            @Override
            public void failure(String msg) {
                told[0] = msg;
            }
        });

        assertTrue(AppTestRunner.idleUntil(() -> told[0] != null));
        // The failure message is the original call's status, since the refresh reply "{}" carries
        // no data.token.
        assertEquals("HTTP 500", told[0]);
        // The refresh gave no token, so the request is not sent again with an empty one.
        assertEquals(2, server.getRequestCount());
    }
}
