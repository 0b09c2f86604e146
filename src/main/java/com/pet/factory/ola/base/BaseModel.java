/*
 * Builds one Retrofit instance per model, on an OkHttp client running TokenInterceptor then
 * LoggingInterceptor, and offers asynchronous calls to PetApi endpoints. Every method follows one
 * path: create the PetApi proxy, build the call from its arguments, enqueue it, and turn the
 * outcome into OnHttpListener.success or failure. A response with a body reaches success as the
 * parsed bean or as raw text; one without a body gives failure with "HTTP " and the status code;
 * network and conversion errors give failure with the Throwable's text. A null listener makes
 * every outcome a no-op, though the request is still sent.
 */
package com.pet.factory.ola.base;

import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.UserInfo;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseModel {

    /**
     * Built once in the constructor and shared by every call of this instance; subclasses can
     * reach it because it is protected.
     */
    protected Retrofit mRetrofit;

    public BaseModel() {
        // Application interceptors run in the order added, so TokenInterceptor handles each
        // request before LoggingInterceptor does.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();
        // Every PetApi path resolves against Contras.BASE_URL, and Retrofit.Builder throws if that
        // URL is malformed or its path does not end in a slash. Gson turns JSON replies into
        // declared beans such as UserInfo and QuestionBean, while ResponseBody returns are passed
        // through unconverted.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Contras.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Delivers the Gson-parsed UserInfo for userId; Retrofit on Android runs both callbacks on the
     * main thread by default, so listeners may update views directly.
     */
    public void getUserAll(String userId, OnHttpListener<UserInfo> listener) {
        mRetrofit.create(PetApi.class).userAll(userId).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // The try also covers listener.success, so an exception thrown inside the listener
                // is reported to the same listener's failure as its toString text.
                try {
                    // Retrofit gives a null body for non-2xx replies and for 204 or 205, so a 404
                    // ends as failure("HTTP 404").
                    if (listener != null && response.body() != null)
                        listener.success(response.body());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // Reached for I/O errors, cancellation and Gson parse errors; the text is the
                // Throwable's class name and message.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Sends both user ids to PetApi.checkUserAttention and passes back the raw reply text, leaving
     * any parsing to the caller.
     */
    public void checkUserAttention(String userAid, String userBid, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).checkUserAttention(userAid, userBid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the whole body into memory and closes it; an IOException
                    // during the read lands in the catch and becomes failure.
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
     * Serialises jsonObject with toString and sends it as a UTF-8 JSON request body; the keys are
     * whatever the caller put in, with no checks here.
     */
    public void addAttention(JSONObject jsonObject, OnHttpListener<String> listener) {
        // A null jsonObject throws NullPointerException on the caller's thread before any request
        // is enqueued.
        mRetrofit.create(PetApi.class).addAttention(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Same JSON-body path as addAttention, aimed at PetApi.cancelAttention; the reply text is
     * handed on unparsed.
     */
    public void cancelAttention(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).cancelAttention(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty 2xx reply such as 204 also ends in failure here, since only a non-null
                // body counts as success.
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
     * JSON body built from jsonObject and sent to PetApi.addFavorite; success carries the server's
     * raw text, which the caller must inspect for any application-level error.
     */
    public void addFavorite(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).addFavorite(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Counterpart of addFavorite against PetApi.cancelFavorite, with the same body encoding and
     * the same raw-text result.
     */
    public void cancelFavorite(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).cancelFavorite(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * The int is forwarded unchanged to PetApi.addOrCancelLikeDymanic; which value means add and
     * which means cancel is decided by that interface and the server, not here.
     */
    public void addOrCancelLike(String userId, String releaseId, int is, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).addOrCancelLikeDymanic(userId, releaseId, is).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both ids go out as given; null or empty strings are not checked before sending.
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
     * Map entries reach PetApi unchanged; whether they become query parameters or form fields is
     * set by the PetApi annotations.
     */
    public void addOrCancelAnswerToFavorite(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).addOrCancelAnswerToFavorite(map).enqueue(new Callback<ResponseBody>() {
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
     * Same map-in, raw-text-out shape as addOrCancelAnswerToFavorite, sent to
     * PetApi.addOrCancelAnswerToLike.
     */
    public void addOrCancelAnswerToLike(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).addOrCancelAnswerToLike(map).enqueue(new Callback<ResponseBody>() {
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
     * JSON body from jsonObject sent to PetApi.reportAll; the reply text is passed on without
     * parsing.
     */
    public void report(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).reportAll(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * The caller builds the whole MultipartBody, so part names, files and content types all come
     * from outside this class.
     */
    public void feedback(MultipartBody multipartBody, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).feedback(multipartBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An upload reply is handled like every other call: raw text on success, status
                // code or exception text on failure.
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
     * Map-based query whose reply Gson parses into QuestionBean; JSON that does not fit the bean
     * arrives at onFailure as a parse exception, not at the catch.
     */
    public void getAllQuestion(Map<String, String> map, OnHttpListener<QuestionBean> listener) {
        mRetrofit.create(PetApi.class).queryQuestion(map).enqueue(new Callback<QuestionBean>() {
            @Override
            public void onResponse(Call<QuestionBean> call, Response<QuestionBean> response) {
                try {
                    if (listener != null && response.body() != null)
                        listener.success(response.body());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<QuestionBean> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * JSON-body form of the question query that returns raw text instead of a QuestionBean, so
     * callers parse it themselves.
     */
    public void getAllQuestion2(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryQuestion2(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * JSON body in, Gson-parsed QuestionBean out; mixes the body encoding of getAllQuestion2 with
     * the typed result of getAllQuestion.
     */
    public void selectQuestion(JSONObject jsonObject, OnHttpListener<QuestionBean> listener) {
        mRetrofit.create(PetApi.class).questionSelection(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<QuestionBean>() {
            @Override
            public void onResponse(Call<QuestionBean> call, Response<QuestionBean> response) {
                try {
                    if (listener != null && response.body() != null)
                        listener.success(response.body());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<QuestionBean> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Raw-text twin of selectQuestion against PetApi.questionSelection2, for callers that read the
     * reply themselves.
     */
    public void selectQuestion2(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).questionSelection2(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Map passed unchanged to PetApi.selectFansOrFollowig; the reply comes back as raw text like
     * the other map-based String calls.
     */
    public void selectFansOrFollowig(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).selectFansOrFollowig(map).enqueue(new Callback<ResponseBody>() {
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
                // Cancelling the call also ends here, so a listener may be told of a failure after
                // its screen has gone.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }
}
