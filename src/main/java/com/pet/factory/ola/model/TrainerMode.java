/*
 * Starts one asynchronous PetApi.queryTrainerInfo request for a trainer id and reports the raw
 * reply text, or an error string, to an OnHttpListener. A null listener is allowed and is simply
 * never called.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainerMode extends BaseModel {

    public void queryTrainerInfo(String id, OnHttpListener<String> listener) {
        // The id is passed unchanged; enqueue returns at once and the result arrives later in one
        // of the two callbacks.
        mRetrofit.create(PetApi.class).queryTrainerInfo(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit leaves body() null for non-2xx replies, so a 404 becomes
                    // failure("HTTP 404").
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    // Also catches exceptions from listener.success, so that listener may then get
                    // failure too.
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
