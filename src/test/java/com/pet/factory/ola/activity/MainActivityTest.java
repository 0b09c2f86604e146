/*
 * Drives MainActivity under Robolectric. Each test opens it from the package's launcher intent,
 * then checks which fragment fills the container, which texts appear, and which activity, service
 * or popup the app asked for. Tests that call AppTestRunner.signIn before launching expect the
 * tabs to switch in place, while the guest test expects the login screen instead. tearDown clears
 * sticky EventBus events so the MessageNumber asserted in the last test cannot carry into another.
 */
package com.pet.factory.ola.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.MessageNumber;
import com.pet.factory.ola.fragment.CommunityFragment;
import com.pet.factory.ola.fragment.HomePageFragment;
import com.pet.factory.ola.fragment.MessageFragment;
import com.pet.factory.ola.fragment.PersonalFragment;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.webscoket.WebSocketServices;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // EventBus.getDefault() is one process-wide instance, and its sticky events survive
        // between tests unless removed here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private MainActivity launch() {
        // Resolving the launcher intent, instead of building MainActivity directly, also checks
        // that the manifest routes the launcher to this activity; the assert fails if it names
        // another class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views and first fragment exist on return.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private Fragment shown(MainActivity activity) {
        // Tabs are expected to swap by hiding and showing fragments in one container, so the
        // visible tab is the first fragment there that is not hidden; null when none is, which
        // makes the instanceof checks fail.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    private boolean showsText(final MainActivity activity, final String text) {
        // Passes a poll of the decor view's texts to AppTestRunner.idleUntil and returns its
        // result, leaving the assert to the caller, so text bound some time after launch still
        // counts.
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestRunner.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void startShowsHomeContentOfTheServer() {
        MainActivity activity = launch();

        assertTrue(shown(activity) instanceof HomePageFragment);
        assertTrue(showsText(activity, "金毛寻回犬"));
        // A bare ACTION_DOWN at (1, 1) is sent instead of a click; that touch alone is expected to
        // open SearchActivity.
        activity.findViewById(R.id.search_input).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabRowsSwitchFragmentsAndTheirLook() {
        // Signed in, the message and personal tabs show their fragments instead of asking for
        // login, which the guest test checks.
        AppTestRunner.signIn("13800000011", "abc123");
        MainActivity activity = launch();
        TextView homeTv = activity.findViewById(R.id.home_page_tv);
        TextView communityTv = activity.findViewById(R.id.community_page_tv);

        AppTestRunner.click(activity.findViewById(R.id.community_page_rl));
        assertTrue(shown(activity) instanceof CommunityFragment);
        // The chosen tab's label turns brown and the others go back to gray_tab.
        assertEquals(activity.getResources().getColor(R.color.brown), communityTv.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.gray_tab), homeTv.getCurrentTextColor());

        AppTestRunner.click(activity.findViewById(R.id.message_page_rl));
        assertTrue(shown(activity) instanceof MessageFragment);

        AppTestRunner.click(activity.findViewById(R.id.personal_page_rl));
        assertTrue(shown(activity) instanceof PersonalFragment);
        assertTrue(showsText(activity, "宠友0011"));

        AppTestRunner.click(activity.findViewById(R.id.home_page_rl));
        assertTrue(shown(activity) instanceof HomePageFragment);
        // null proves that none of the four tab clicks started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void guestBrowsesButIsAskedToLogInForMessagesAndMe() {
        MainActivity activity = launch();

        AppTestRunner.click(activity.findViewById(R.id.community_page_rl));
        assertTrue(shown(activity) instanceof CommunityFragment);

        AppTestRunner.click(activity.findViewById(R.id.message_page_rl));
        // Each getNextStartedActivity call consumes one queued start, so messages, personal and
        // the plus button must each queue their own LoginActivity start.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppTestRunner.click(activity.findViewById(R.id.personal_page_rl));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppTestRunner.click(activity.findViewById(R.id.add_rl));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof CommunityFragment);
    }

    @Test
    public void plusOpensPostOrQuestion() {
        AppTestRunner.signIn("13800000003", "abc123");
        MainActivity activity = launch();

        AppTestRunner.click(activity.findViewById(R.id.add_rl));
        // The plus button's menu is the newest popup; picking an entry must dismiss it before
        // opening the editor.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        AppTestRunner.click(pop.getContentView().findViewById(R.id.share_find));
        assertFalse(pop.isShowing());
        assertEquals(CreateLifeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppTestRunner.click(activity.findViewById(R.id.add_rl));
        AppTestRunner.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_question));
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateAnswerActivity.class.getName(), ask.getComponent().getClassName());
        // A new question carries no workId, unlike the answer flow in MessageJobsTest, which
        // passes the question id.
        assertFalse(ask.hasExtra("workId"));
    }

    @Test
    public void serviceBringsUnreadCountsToPreferencesAndTheRedDot() {
        String id = AppTestRunner.signIn("13800000012", "abc123");
        // One sid notice and two reply notices are seeded, so the expected stored counts below are
        // 1 and 2.
        ServerRows.notice(id, "sid");
        ServerRows.notice(id, "reply");
        ServerRows.notice(id, "reply");
        final MainActivity activity = launch();
        final View dot = activity.findViewById(R.id.message_notification);
        assertFalse(dot.getVisibility() == View.VISIBLE);

        // Robolectric only records the service start, so the test takes the queued intent and runs
        // the service itself with flags 0 and start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WebSocketServices.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WebSocketServices.class, service).create().startCommand(0, 1);

        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dot.getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(1, Preferences.get().getInt("sidCount", 0));
        assertEquals(2, Preferences.get().getInt("replyCount", 0));
        assertNotNull(EventBus.getDefault().getStickyEvent(MessageNumber.class));

        AppTestRunner.click(activity.findViewById(R.id.message_page_rl));
        // Opening the messages tab hides the dot, while the answers badge keeps showing the two
        // replies.
        assertFalse(dot.getVisibility() == View.VISIBLE);
        TextView answerBadge = activity.findViewById(R.id.answer_message_number);
        assertEquals("2", answerBadge.getText().toString());
    }
}
