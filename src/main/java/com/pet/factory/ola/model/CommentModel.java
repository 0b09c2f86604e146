/*
 * Loads and posts comments through PetApi, with each method enqueuing one asynchronous call and
 * reporting to an OnHttpListener. The two loaders read the saved token from Preferences at call
 * time and send it with the page number, page size and id. getComment gets a CommentBean parsed by
 * Retrofit, while getComment2 gets the raw text. setComment posts a JSON body. Only getComment and
 * setComment report HTTP errors and transport failures to failure.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentModel extends BaseModel {

    /**
     * 获取评论数据
     */
    public void getComment(int pageNum, int pageSize, String id, OnHttpListener<CommentBean> listener) {
        // Read on every call, so a token saved after an earlier request is picked up by the next
        // one; a missing key yields the empty default, which is still sent.
        String token = Preferences.get().getString("token", "");
        mRetrofit.create(PetApi.class)
                .getComment(pageNum, pageSize, id, token)
                .enqueue(new Callback<CommentBean>() {
                    @Override
                    public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                        try{
                            LogUtil.e("评论刷新成功 response ："+ response.body());
                            if (listener != null && response.body() != null){
                                listener.success(response.body());
                            } else if (listener != null) {
                                // A null body comes from a non-2xx status or an empty reply such
                                // as 204, and only the status code is reported, for example "HTTP
                                // 404" for a 404 response.
                                listener.failure("HTTP " + response.code());
                            }
                        } catch (Exception e) {
                            LogUtil.e("评论刷新失败 Exception ："+ e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentBean> call, Throwable t) {
                        LogUtil.e("评论刷新失败 Exception ："+ t.toString());
                        if (listener != null)
                            listener.failure(t.toString());
                    }
                });
    }

    /**
     * Takes the same request parameters as getComment but delivers the unparsed body text through
     * a raw-typed listener. An empty body, a read error or a transport failure produce no
     * callback.
     */
    public void getComment2(int pageNum, int pageSize, String id, OnHttpListener listener) {
        String token = Preferences.get().getString("token", "");
        mRetrofit.create(PetApi.class)
                .getComment2(pageNum, pageSize, id, token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            if (listener != null && response.body() != null){
                                listener.success(response.body().string());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * 添加评论
     */
    public void setComment(JSONObject jsonObject, OnHttpListener listener) {
        // jsonObject's toString text is sent as a UTF-8 JSON request body. Every outcome reaches
        // the listener: success gets the response text, and failure gets "HTTP " plus the status
        // code, the exception text or the transport error.
        mRetrofit.create(PetApi.class)
                .setComment(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            // Logs the ResponseBody object, not its text, so the body stays unread
                            // for string() below.
                            LogUtil.e("评论回复 response ："+ response.body());
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                LogUtil.e("评论回复 result ："+ result);
                                listener.success(result);
                            } else if (listener != null) {
                                listener.failure("HTTP " + response.code());
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.failure(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("评论回复 error ："+ t.toString());
                        if (listener != null) {
                            listener.failure(t.toString());
                        }
                    }
                });
    }

}
