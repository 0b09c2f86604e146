/*
 * Sends a set of foster-related requests through PetApi, covering homes, orders, comments, tools,
 * verification and family search. Each method builds a request from its argument, enqueues it on a
 * fresh PetApi proxy from the inherited mRetrofit and returns before any reply; the OnHttpListener
 * then gets the body as text or a failure message. Arguments come in four shapes: a JSONObject
 * serialized as a JSON body, a prebuilt MultipartBody, a Map handed to PetApi, or plain strings,
 * and none is validated here.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FosterCareModel extends BaseModel {

    /**
     * Serializes the object with toString and posts it as a JSON body; for example a JSONObject
     * holding page 1 is sent as the text {"page":1}. A null jsonObject throws NullPointerException
     * on the caller's thread before anything is enqueued.
     */
    public void queryFosterCareHome(JSONObject jsonObject, OnHttpListener<String> listener) {
        // MediaType.parse of this fixed string gives the JSON type with a UTF-8 charset, and
        // RequestBody.create encodes the text in that charset; a new PetApi proxy is made on every
        // call.
        mRetrofit.create(PetApi.class).queryFosterCareHome(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx or bodiless reply becomes failure("HTTP " + code), e.g. "HTTP
                    // 401"; otherwise the whole body is read as a String, which also closes it.
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    // Covers an IOException from string() and anything thrown by listener.success,
                    // so the listener can receive failure right after success.
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached with no response at all, such as a connection or timeout error, or when
                // processing fails; the message is the throwable's toString, class name included.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Takes a MultipartBody already assembled by the caller, so part names and files are the
     * caller's responsibility; the body is passed through untouched.
     */
    public void queryFosterCareComment(MultipartBody multipartBody, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFosterCareComment(multipartBody).enqueue(new Callback<ResponseBody>() {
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
     * Posts the given object as a JSON body to judgePetFoster and returns the server's text;
     * whatever decision it encodes is left for the caller to parse.
     */
    public void judgePetFoster(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).judgePetFoster(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * One entry point for both creating and updating; which happens depends only on the JSON
     * contents, since this method treats both cases the same.
     */
    public void creatOrUpdateFosterOrder(JSONObject jsonObject, OnHttpListener<String> listener) {
        // A Retrofit Call can be executed only once, which is why each invocation builds and
        // enqueues its own.
        mRetrofit.create(PetApi.class).creatOrUpdateFosterOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Both ids go straight to PetApi; any 2xx reply with a body is reported as success whatever
     * its text says, so a not-found answer encoded in the body still reaches success.
     */
    public void queryFosterOrderByOrderId(String orderId, String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFosterOrderByOrderId(orderId, userId).enqueue(new Callback<ResponseBody>() {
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
     * Sends an order operation described entirely by the JSON object; the kind of operation is not
     * checked or restricted on this side.
     */
    public void fosterOrderOpt(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).fosterOrderOpt(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * The map is passed unchanged, so its keys and value types must match what
     * PetApi.queryFosterOrderEvaluation expects; an empty map is sent as is.
     */
    public void queryFosterOrderEvaluation(Map<String, Object> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFosterOrderEvaluation(map).enqueue(new Callback<ResponseBody>() {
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
     * Same Map-to-PetApi shape as the evaluation query, returning the detail reply as text.
     */
    public void queryFosterHomeDetail(Map<String, Object> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFosterHomeDetail(map).enqueue(new Callback<ResponseBody>() {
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
     * Registration and update share this multipart upload; as with the comment request, the caller
     * builds every part before calling.
     */
    public void registerOrUpdateFosterHome(MultipartBody multipartBody, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).registerOrUpdateFosterHome(multipartBody).enqueue(new Callback<ResponseBody>() {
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
     * Takes nothing besides the listener, so every call sends the same request and the result
     * depends only on the server.
     */
    public void queryFosterHomeSuportTools(OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFosterHomeSuportTools().enqueue(new Callback<ResponseBody>() {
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
     * Checks one user id and hands back the raw reply text; what that reply means is decided by
     * the caller.
     */
    public void judgeVerified(String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).judgeVerified(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A 200 reply with empty content still has a non-null body, so success
                    // receives an empty string rather than a failure.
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
     * Search criteria travel in the map; paging or filter keys, if any, must be put there by the
     * caller.
     */
    public void searchFamily(Map<String, Object> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).searchFamily(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Because success fires for any non-null body, an empty search result that the
                    // server encodes in its text still arrives as success.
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
}
