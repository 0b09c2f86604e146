/*
 * Sends account requests through PetApi on the mRetrofit instance from BaseModel. Each method
 * enqueues one asynchronous call and returns immediately, and the result arrives later through the
 * OnHttpListener. Requests take three shapes: plain string arguments (login, userJudge,
 * updatePassword), a JSONObject serialized as a UTF-8 JSON body (the SMS and registration calls),
 * and a caller-built MultipartBody (updateUser). Only updatePassword reads stored state, which is
 * the token kept in Preferences. Every callback first checks that the listener is non-null.
 */
package com.pet.factory.ola.model;

import android.text.TextUtils;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account endpoints: login, SMS codes, registration, password and profile updates. Each method
 * hands the raw response body to the listener as a string. Failure messages carry the exception
 * text, or "HTTP " and the status code, with no prefix.
 */
public class LoginModel extends BaseModel {

    public void login(String phone, String password, OnHttpListener<String> listener) {
        // phone and password are passed to PetApi.login as given. PetApi's annotations decide
        // whether they travel as query, form or path values.
        mRetrofit.create(PetApi.class).login(phone, password).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("登录：" + response);
                    // A null body, which Retrofit returns for non-2xx statuses, goes to failure.
                    if (listener != null && response.body() != null) {
                        // string() consumes and closes the stream, so the text is taken once into
                        // json before it is handed on.
                        String json = response.body().string();
                        listener.success(json);
                    } else if (listener != null) {
                        listener.failure("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    // Catches a failed body read as well as anything thrown by listener.success.
                    // In the second case the listener gets failure after success has already
                    // started.
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport and conversion errors arrive here. The message is the Throwable's
                // toString unchanged, for example the class name of a timeout exception followed
                // by its message.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });

    }

    public void userJudge(String phone, OnHttpListener<String> listener) {
        // Sends only the phone number and reports the server's raw answer. Nothing is logged on
        // any path.
        mRetrofit.create(PetApi.class).userJudge(phone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    public void obtainVerifySMS(JSONObject jsonObject, OnHttpListener<String> listener) {
        // jsonObject is serialized here on the caller's thread, so it must be non-null or the
        // method throws before enqueueing. Its fields are sent exactly as the caller put them.
        mRetrofit.create(PetApi.class).obtainVerifySMS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null && response.body() != null) {
                        String result = response.body().string();
                        listener.success(result);
                    } else if (listener != null) {
                        listener.failure("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    public void verifySMSLogin(JSONObject jsonObject, OnHttpListener<String> listener) {
        // Follows the same JSON-body pattern as obtainVerifySMS, but logs the response and both
        // error paths.
        mRetrofit.create(PetApi.class).verifySMSLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Concatenating the ResponseBody uses its toString, which does not read the
                    // stream, so string() below still gets the full text.
                    LogUtil.e("验证码登录 response：" + response.body());
                    if (listener != null && response.body() != null) {
                        listener.success(response.body().string());
                    } else if (listener != null) {
                        listener.failure("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    LogUtil.e("验证码登录 Exception：" + e.toString());
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("验证码登录 Throwable：" + t.toString());
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * 验证码验证
     */
    public void verifySMS(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).verifySMS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read with no null check. A null body makes this line throw a
                    // NullPointerException, which the catch below turns into failure carrying that
                    // exception's text.
                    String result = response.body().string();
                    // TextUtils.isEmpty is true for both null and zero-length text, so only a body
                    // of at least one character reaches success.
                    if (listener != null && !TextUtils.isEmpty(result)) {
                        listener.success(result);
                    }
                } catch (Exception e) {
                    LogUtil.e("验证码验证 Exception：" + e.toString());
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("验证码验证 Throwable：" + t.toString());
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * 注册
     */
    public void register(JSONObject jsonObject, OnHttpListener<String> listener) {
        // Same flow as obtainVerifySMS, except that nothing is logged. The JSON body is built from
        // the caller's jsonObject.
        mRetrofit.create(PetApi.class).register(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * 修改密码
     */
    public void updatePassword(String phone, String newKey, OnHttpListener<String> listener) {
        // The token is read from Preferences at call time with an empty default, so a missing
        // token still lets the request go out. newKey is forwarded as given.
        mRetrofit.create(PetApi.class).editPassword(phone, newKey, Preferences.get().getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("修改密码  response : " + response);
                    if (listener != null && response.body() != null) {
                        String result = response.body().string();
                        // The text is read once and then handed on, because string() closes the
                        // body.
                        listener.success(result);
                    } else if (listener != null) {
                        listener.failure("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * 更新用户
     */
    public void updateUser(MultipartBody multipartBody, OnHttpListener<String> listener) {
        // The multipart body is built entirely by the caller and sent unchanged. This method adds
        // no parts and sets no headers of its own.
        mRetrofit.create(PetApi.class).updateUser(multipartBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null && response.body() != null) {
                        String result = response.body().string();
                        listener.success(result);
                    } else if (listener != null) {
                        listener.failure("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    // Reached when reading the body fails or when listener.success throws.
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }
}
