/*
 * OkHttp interceptor that reads the request body into a string, times the network call in
 * milliseconds and reads the response body into a string, then returns the response unchanged. The
 * charset for each body comes from its content type and falls back to UTF-8.
 */
package com.pet.factory.ola.base;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();

        String body = null;

        if (requestBody != null) {
            Buffer buffer = new Buffer();
            Charset charset = UTF8;
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            body = buffer.readString(charset);
        }


        long t1 = System.nanoTime();

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        long time = t2 -t1;
        // Example: 250,000,000 ns elapsed gives 250 ms, because toMillis truncates.
        long timeMs = TimeUnit.NANOSECONDS.toMillis(time);

        ResponseBody responseBody = response.body();

        String responseBodyString = null;

        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE buffers the whole response body; reading a clone of that
            // buffer leaves the source unconsumed, so the caller can still read the body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // An unknown charset name throws UnsupportedCharsetException; it is caught
                    // here, so decoding goes on with UTF-8.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            responseBodyString = buffer.clone().readString(charset);
        }

        return response;
    }
}
