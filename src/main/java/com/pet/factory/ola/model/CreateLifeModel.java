/*
 * Submits content to the PetApi create endpoints and the pet edit endpoint, with each method
 * enqueuing one call carrying either a caller-built multipart body or a JSON object, then passing
 * the response text to an OnHttpListener. The methods fall into two groups. createQuestion,
 * editPet and createDynamic report an empty body, a read error and a transport failure to failure.
 * createTopic, createTopic2 and createAnswer call the listener only on a successful body and
 * otherwise log or stay silent. None of them keep state beyond the inherited mRetrofit.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateLifeModel extends BaseModel {

    /**
     * requestBody is sent exactly as the caller built it, so its parts and boundary come from
     * there. Only a non-null body yields a callback, and a read error is swallowed by the empty
     * catch.
     */
    public void createTopic(MultipartBody requestBody, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .createTopic(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("createTopic success "+ response);
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("createTopic onFailure "+ t.toString());
                    }
                });
    }

    /**
     * JSON variant of createTopic: the object's toString text is posted with a UTF-8 JSON media
     * type to PetApi.createTopic2, and outcomes reach the listener the same way as in createTopic.
     */
    public void createTopic2(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .createTopic2(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            // Uses the same log text as createTopic, so the log alone does not
                            // show which of the two methods received the response.
                            LogUtil.e("createTopic success "+ response);
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("createTopic onFailure "+ t.toString());
                    }
                });
    }

    /**
     * Unlike the topic methods, every outcome reaches the listener: success gets the text, and
     * failure gets a fixed empty-data message, the exception text or the transport error.
     */
    public void createQuestion(MultipartBody requestBody, OnHttpListener<String> listener) {
        LogUtil.e("model createQuestion");
        mRetrofit.create(PetApi.class)
                .createQuestion(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            // Logs the ResponseBody object rather than its text, leaving the body
                            // unread for string() below.
                            LogUtil.e("model createQuestion onResponse "+ response.body());
                            if (listener != null){
                                if (response.body() != null) {
                                    String result = response.body().string();
                                    listener.success(result);
                                } else {
                                    // Reached for an error status or an empty reply, since
                                    // Retrofit fills the body only for 2xx responses.
                                    listener.failure("数据为空");
                                }
                            }
                        } catch (Exception e) {
                            // Covers a failed read in string() and any exception thrown inside
                            // success; in the latter case failure runs after success has already
                            // been called.
                            LogUtil.e("model createQuestion onFailure "+ e.toString());
                            if (listener != null){
                                listener.failure(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("model createQuestion onFailure "+ t.toString());
                        if (listener != null){
                            listener.failure(t.toString());
                        }
                    }
                });
    }

    /**
     * Only a successful, non-empty body reaches the listener. A transport failure is logged, and a
     * read error is dropped by the empty catch.
     */
    public void createAnswer(MultipartBody requestBody, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .createAnswer(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("提交回答 success "+ response);
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                LogUtil.e("提交回答 result "+ result);
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("提交回答 onFailure "+ t.toString());
                    }
                });
    }

    /**
     * Posts the multipart body to PetApi.editPetInfo with the same reporting as createQuestion,
     * and also logs the result text before calling success.
     */
    public void editPet(MultipartBody body, OnHttpListener<String> listener) {
        LogUtil.e("model createQuestion");
        mRetrofit.create(PetApi.class)
                .editPetInfo(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("model editPetInfo onResponse "+ response.body());
                            if (listener != null){
                                if (response.body() != null) {
                                    String result = response.body().string();
                                    // The text is read once into a local so it can be logged and
                                    // delivered without reading the consumed body again.
                                    LogUtil.e("model editPetInfo result "+ result);
                                    listener.success(result);
                                } else {
                                    listener.failure("数据为空");
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("model editPetInfo onFailure "+ e.toString());
                            if (listener != null){
                                listener.failure(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("model createQuestion onFailure "+ t.toString());
                        if (listener != null){
                            listener.failure(t.toString());
                        }
                    }
                });
    }

    /**
     * Same flow and log messages as createQuestion, but the multipart body goes to
     * PetApi.createDynamic.
     */
    public void createDynamic(MultipartBody requestBody, OnHttpListener<String> listener) {
        LogUtil.e("model createQuestion");
        mRetrofit.create(PetApi.class)
                .createDynamic(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("model createQuestion onResponse "+ response.body());
                            if (listener != null){
                                if (response.body() != null) {
                                    // A body is present only for a 2xx reply, so an error status
                                    // falls to the else branch with the empty-data message.
                                    String result = response.body().string();
                                    listener.success(result);
                                } else {
                                    listener.failure("数据为空");
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("model createQuestion onFailure "+ e.toString());
                            if (listener != null){
                                listener.failure(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("model createQuestion onFailure "+ t.toString());
                        if (listener != null){
                            listener.failure(t.toString());
                        }
                    }
                });
    }
}
