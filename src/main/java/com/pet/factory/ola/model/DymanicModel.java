/*
 * Reads and deletes dynamic records through PetApi on the inherited mRetrofit and hands each
 * outcome to an OnHttpListener. Every method builds a fresh PetApi proxy, enqueues one
 * asynchronous call and returns at once; the listener hears the result later through success or
 * failure, and a null listener receives nothing. Two queries deliver a typed DymanicBean, the
 * other two the raw body as text.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.entities.DymanicBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DymanicModel extends BaseModel {

    /**
     * Queries by record id and user id and hands over the body already converted to DymanicBean;
     * neither id is checked here, so null or empty values go to PetApi as given.
     */
    public void selecDymanic(String id, String userId, OnHttpListener<DymanicBean> listener) {
        mRetrofit.create(PetApi.class).selectDymanic(id, userId).enqueue(new Callback<DymanicBean>() {
            @Override
            public void onResponse(Call<DymanicBean> call, Response<DymanicBean> response) {
                try {
                    // Retrofit leaves body() null for non-2xx replies and for 204 or 205, so a 404
                    // arrives as failure("HTTP 404"); an exception thrown by listener.success
                    // itself is also caught below, so a listener can see failure right after
                    // success.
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
            public void onFailure(Call<DymanicBean> call, Throwable t) {
                // Reached when no HTTP response was obtained or the request or reply could not be
                // processed; t.toString() carries the exception class and its message.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Same request pattern as selecDymanic, but the undecoded reply is delivered as text.
     */
    public void selecDymanic2(String id, String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).selectDymanic2(id, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the whole body into memory and closes it, so it can be read
                    // only once; a read error lands in the catch as a failure.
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
     * Looks up records with the user id alone and delivers the typed DymanicBean body.
     */
    public void selecMyDymanic(String userId, OnHttpListener<DymanicBean> listener) {
        mRetrofit.create(PetApi.class).selectMyDymanic(userId).enqueue(new Callback<DymanicBean>() {
            @Override
            public void onResponse(Call<DymanicBean> call, Response<DymanicBean> response) {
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
            public void onFailure(Call<DymanicBean> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Sends the delete for one id and reports the server's text reply; success only means a
     * non-null body came back, so any outcome encoded in that text is left for the caller to
     * interpret.
     */
    public void deleteDynamic(String id, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).deleteDynamic(id).enqueue(new Callback<ResponseBody>() {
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
}
