/*
 * Requests the child items of a topic by posting a JSON object to one of two PetApi endpoints.
 * getTopicChild receives a StandardBean parsed by Retrofit, and getTopicChild2 receives the raw
 * response text. Both call success only when a body is present and otherwise only log, so an error
 * status or a transport failure never reaches the listener.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.entities.StandardBean;
import com.pet.factory.ola.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityChildModel extends BaseModel{

    /**
     * jsonObject's toString text is posted as UTF-8 JSON; a reply that cannot be parsed into
     * StandardBean goes to onFailure and is only logged.
     */
    public void getTopicChild(JSONObject jsonObject, OnHttpListener<StandardBean> listener) {
        mRetrofit.create(PetApi.class)
                .getTopicChild(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new Callback<StandardBean>() {
                    @Override
                    public void onResponse(Call<StandardBean> call, Response<StandardBean> response) {
                        try{
                            if (listener != null && response.body() != null){
                                listener.success(response.body());
                            }
                        } catch (Exception e) {
                            // response.body() does not throw here, so only an exception raised
                            // inside listener.success can reach this catch.
                            LogUtil.e("getTopicChild  onFailure "+e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<StandardBean> call, Throwable t) {
                        LogUtil.e("getTopicChild  onFailure "+ t.toString());
                    }
                });
    }

    /**
     * Posts the same kind of JSON body as getTopicChild but returns the text unparsed, leaving
     * parsing to the listener.
     */
    public void getTopicChild2(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .getTopicChild2(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            // the body can only be read once
                            String result = response.body() != null ? response.body().string() : null;
                            // Logged before the listener check, so the text appears even with no
                            // listener; null here means an error status or an empty reply.
                            LogUtil.e("getTopicChild  response "+result);
                            if (listener != null && result != null){
                                listener.success(result);
                            }
                        } catch (Exception e) {
                            // Catches an IO error from string() as well as any exception thrown
                            // inside listener.success.
                            LogUtil.e("getTopicChild  onFailure "+e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("getTopicChild  onFailure "+ t.toString());
                    }
                });
    }
}
