/*
 * OkHttp interceptor that adds the stored token as a "token" header to each request. When the
 * response status is not 200, it fetches a new token synchronously through Retrofit, saves it and
 * retries the request once with that token. If the new token comes back empty, the first response
 * is returned as is.
 */
package com.pet.factory.ola.base;

import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  用拦截器给Api赋值token
 *  在响应码不是200的时候，重新获取token并重新请求
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();

        String alreadyToken = Preferences.get().getString("token", "");

        // An empty string is sent when no token has been stored yet.
        builder.addHeader("token", alreadyToken);

        Response response = chain.proceed(builder.build());

        // isTokenValid returns true only for status 200, so any other status code triggers one
        // token refresh and one retried request.
        if (!isTokenValid(response)) {

            String newToken = getNewToken();

            if (newToken == null || newToken.isEmpty()) {
                // The first response is still open here and goes back to the caller unchanged.
                return response;
            }
            // Closed before the retry because its body will not be read. The retry response is
            // returned without another validity check, so there is at most one refresh per
            // request.
            response.close();

            // 使用新的token，创建新的请求
            Request newRequest = chain.request()
                    .newBuilder()
                    .header("token", newToken)
                    .build();

            // 重新请求
            return chain.proceed(newRequest);
        }

        return response;
    }

    /**
     * 根据Response的响应码判断，响应码为200时返回true
     *
     * @param response
     * @return
     */
    private boolean isTokenValid(Response response) {
        LogUtil.e("指令牌：" + response.code());

        if (response.code() == 200) {
            return true;
        }
        return false;
    }

    /**
     * 同步请求方式，获取最新的Token
     *
     * @return
     */
    private String getNewToken() throws IOException {
        // 通过一个特定的接口获取新的token，此处要用到同步的retrofit请求

        String uuid = Preferences.get().getString("uuid", "");
        String username = Preferences.get().getString("username", "");
        String tokenStr = "";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Contras.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        try {
            PetApi petApi = retrofit.create(PetApi.class);

            String newToken = petApi.getNewToken(uuid, username).execute().body().string();

            LogUtil.e("token text received");

            // Expects a JSON body whose data object holds a token field; a null body, a missing
            // field or a parse error throws and falls into the catch below.
            tokenStr = new JSONObject(newToken).getJSONObject("data").get("token").toString();

            tokenStr = FileUtils.decodeStr(tokenStr);
            //保存到本地
            Preferences.get().putString("token", tokenStr);

        } catch (Exception e) {

            LogUtil.e("token exception " + e.toString());

            e.printStackTrace();
        }
        // This is the empty string when the call or parsing failed before tokenStr was assigned,
        // which makes intercept return the original response.
        return tokenStr;
    }
}
