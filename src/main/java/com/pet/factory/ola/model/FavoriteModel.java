/*
 * Requests favorites through three PetApi endpoints on the inherited mRetrofit and reports each
 * asynchronous result to an OnHttpListener. One query yields a typed FavoriteBean, while the Map
 * overload and queryFavorite2 yield the raw body text. Unlike the sibling models, an error reply
 * is reported as the bare status code.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.entities.FavoriteBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteModel extends BaseModel {

    /**
     * Looks up favorites by user id and delivers the body converted to FavoriteBean.
     */
    public void queryFavorite(String userId, OnHttpListener<FavoriteBean> listener) {
        mRetrofit.create(PetApi.class).queryFavorite(userId).enqueue(new Callback<FavoriteBean>() {
            @Override
            public void onResponse(Call<FavoriteBean> call, Response<FavoriteBean> response) {
                try {
                    // When body() is null the failure text is only the number, e.g. a 500 reply
                    // gives "500" with no prefix, so a listener parsing this string must not
                    // expect an "HTTP " prefix here.
                    if (listener != null && response.body() != null)
                        listener.success(response.body());
                    else if (listener != null)
                        listener.failure(String.valueOf(response.code()));
                } catch (Exception e) {
                    // Catches a throwing listener.success as well as conversion problems, so a
                    // listener may see failure after success.
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<FavoriteBean> call, Throwable t) {
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Overload chosen by argument type: a Map selects this version, whose entries go to
     * PetApi.queryFavorite(Map) unchanged and whose reply arrives as a String.
     */
    public void queryFavorite(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFavorite(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure(String.valueOf(response.code()));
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
     * Same user-id lookup shape as the first query but through queryFavorite2, with the reply left
     * as text; string() consumes the body, so it is read once.
     */
    public void queryFavorite2(String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFavorite2(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure(String.valueOf(response.code()));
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
