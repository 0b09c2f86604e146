/*
 * Wraps answer and question endpoints of PetApi in methods that each build a PetApi proxy from the
 * inherited mRetrofit, enqueue one asynchronous call and pass the ResponseBody text to an
 * OnHttpListener. The methods share no state besides mRetrofit and can be called in any order.
 * Each returns at once, and the result arrives later through the listener. They differ in how
 * outcomes reach the caller: the first three report an empty body, a read error and a transport
 * failure to failure, queryAnswerDetail reports only transport failures, and the remaining ones
 * call the listener only on success and otherwise log.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswerModel extends BaseModel {

    /**
     * The map entries go to PetApi.queryMyAnswer unchanged; how they become request parameters is
     * decided by that interface, not here.
     */
    public void queryMyAnswer(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .queryMyAnswer(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (listener != null){
                                // Retrofit leaves the body null for non-2xx statuses, so an HTTP
                                // error ends up at failure with the fixed no-data message, never
                                // at success.
                                if (response.body() != null){
                                    // string() reads the whole body into memory and closes it, so
                                    // it can run only once per response; an IO error while reading
                                    // lands in the catch below.
                                    listener.success(response.body().string());
                                } else {
                                    listener.failure("没有数据");
                                }
                            }
                        } catch (Exception e) {
                            // The exception text is appended to a fixed prefix, so callers get a
                            // single string and can tell a read error from a transport failure
                            // only by the word after the prefix.
                            listener.failure("getAllQuestion error "+ e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Runs when no HTTP response arrived at all, for example a network or
                        // conversion error; the Throwable's text is passed on with a different
                        // prefix than the read-error case.
                        listener.failure("getAllQuestion failure "+ t.toString());
                    }
                });
    }

    /**
     * Same flow as queryMyAnswer, except that the raw Response and the body text are both logged
     * before the text is handed to success.
     */
    public void queryAnswerNoQuestionId(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .queryAnswerNoQuestionId(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            // Logged before any check, so every received response appears in the
                            // log, including error statuses and responses with no listener.
                            LogUtil.e("回答列表 response ："+ response);
                            if (listener != null){
                                if (response.body() != null) {
                                    // Kept in a local so the body is read once and the same text
                                    // is both logged and delivered.
                                    String result = response.body().string();
                                    LogUtil.e("回答列表："+ result);
                                    listener.success(result);
                                } else {
                                    listener.failure("没有数据");
                                }
                            }
                        } catch (Exception e) {
                            listener.failure("getAllQuestion error "+ e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.failure("getAllQuestion failure "+ t.toString());
                    }
                });
    }

    /**
     * Same flow as queryAnswerNoQuestionId against PetApi.queryAnswerDetailList, with its own
     * prefix on both failure messages.
     */
    public void queryAnswerDetailList(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class)
                .queryAnswerDetailList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("回答详情列表 response："+response);
                            if (listener != null){
                                if (response.body() != null) {
                                    String result = response.body().string();
                                    LogUtil.e("回答详情列表："+ result);
                                    listener.success(result);
                                } else {
                                    listener.failure("没有数据");
                                }
                            }
                        } catch (Exception e) {
                            listener.failure("回答详情列表 error "+ e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.failure("回答详情列表 failure "+ t.toString());
                    }
                });
    }

    /**
     * 全部回答的详情
     */
    public void queryAllAnswer(Map<String, String> map, OnHttpListener<String> listener) {
        // Only a successful, non-empty body produces a callback. An empty body, a read error and a
        // transport failure all leave the listener uncalled, so a caller waiting on it gets no
        // signal in those cases.
        mRetrofit.create(PetApi.class)
                .queryAllAnswer(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("回答列表 success "+ response);
                            // Both conditions are checked together, so a null listener or an error
                            // status skips the read and the body is not consumed here.
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                LogUtil.e("回答列表 result "+ result);
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Logged only; the listener is not told about the transport failure.
                        LogUtil.e("提交回答 onFailure "+ t.toString());
                    }
                });
    }
    /**
     * 单个回答接口
     */
    public void queryAnswerDetail(String answerId, String userId, OnHttpListener<String> listener) {
        // answerId and userId are handed to PetApi unchanged. A transport failure is reported
        // to failure; an empty body or a read error gives no callback.
        mRetrofit.create(PetApi.class)
                .queryAnswerDetail(answerId, userId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("回答详情 success "+ response);
                            // Same read-once pattern as queryAllAnswer: the text is read into a
                            // local, logged, then delivered.
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                LogUtil.e("回答详情 result "+ result);
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("回答详情 onFailure "+ t.toString());
                        // Only this failure path checks for a null listener before calling it.
                        if (listener != null) {
                            listener.failure("回答详情 failure " + t.toString());
                        }
                    }
                });
    }

    /**
     * 删除个人发布的回答接口
     */
    public void deleteAnswers(String ids, OnHttpListener<String> listener) {
        // ids travels to PetApi.deleteAnswers as one String, so the format of several ids inside
        // it is set by the caller and that endpoint. Only a successful body reaches the listener;
        // a transport failure is logged and a read error is dropped.
        mRetrofit.create(PetApi.class)
                .deleteAnswers(ids)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("删除个人发布的回答 success "+ response);
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                LogUtil.e("删除个人发布的回答 result "+ result);
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("删除个人发布的回答 onFailure "+ t.toString());
                    }
                });
    }
    /**
     * 删除个人发布的问题接口
     */
    public void deleteQuestions(String ids, OnHttpListener<String> listener) {
        // Mirrors deleteAnswers for PetApi.deleteQuestions: ids is passed as one String, success
        // gets the response text, and every failure is only logged.
        mRetrofit.create(PetApi.class)
                .deleteQuestions(ids)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            LogUtil.e("删除个人发布的问题 success "+ response);
                            if (listener != null && response.body() != null){
                                String result = response.body().string();
                                LogUtil.e("删除个人发布的问题 result "+ result);
                                listener.success(result);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("删除个人发布的问题 onFailure "+ t.toString());
                    }
                });
    }
}
