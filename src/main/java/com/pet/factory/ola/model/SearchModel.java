/*
 * Each method here starts one asynchronous PetApi request and reports the raw reply text, or an
 * error string, to an OnHttpListener<String>. The four JSON searches (all, user, question,
 * dynamic) serialise their JSONObject into a UTF-8 JSON body and post it through
 * PetApi.searchUser. searchHotWord sends no parameters, inviteAnswer posts JSON to
 * PetApi.inviteAnswer, and inviteUser passes paging values to PetApi.inviterUsers. Every callback
 * follows the same rule: a body means success, a missing body gives failure("HTTP " + code), and a
 * thrown exception or transport error gives failure with its toString(). A null listener is
 * checked before each call to it.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchModel extends BaseModel {

    public void searchAll(JSONObject jsonObject, OnHttpListener<String> listener) {
        // jsonObject.toString() runs before enqueue, so a null jsonObject throws here on the
        // caller's thread and no request is sent.
        mRetrofit.create(PetApi.class).searchUser(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for non-2xx replies, so a 401 reaches the listener as
                    // failure("HTTP 401"), not as success with an error page.
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    // Covers an IOException from string(), and also an exception thrown by
                    // listener.success itself, which then leads to a failure call too.
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for transport problems such as a timeout or no connection; the listener
                // only gets the throwable's toString(), for example its class name and message.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Builds the same UTF-8 JSON body as searchAll from the given object and posts it through
     * PetApi.searchUser.
     */
    public void searchUser(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).searchUser(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Success only when a body is present; otherwise the HTTP status code is
                    // reported.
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
     * Sends the question search filter in the same JSON form, again through PetApi.searchUser.
     */
    public void searchQuestion(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).searchUser(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * The dynamic search also posts its JSONObject through PetApi.searchUser with the JSON media
     * type.
     */
    public void searchDymanic(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).searchUser(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Takes no query, so unlike the JSON searches it cannot throw before the request is enqueued.
     */
    public void searchHotWord(OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).searchHotWord().enqueue(new Callback<ResponseBody>() {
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
     * Posts the invitation data as a UTF-8 JSON body to PetApi.inviteAnswer; a null jsonObject
     * throws before sending.
     */
    public void inviteAnswer(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).inviteAnswer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * userId, page and pageSize go unchanged, in that order, to PetApi.inviterUsers; no range is
     * checked here, so page numbering follows whatever that API expects.
     */
    public void inviteUser(String userId, int page, int pageSize, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).inviterUsers(userId, page, pageSize).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The response text is passed on as is; parsing the page of users is left to
                    // the listener.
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
