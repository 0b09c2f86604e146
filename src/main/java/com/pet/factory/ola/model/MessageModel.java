/*
 * Issues message-related requests through PetApi. Each request is enqueued asynchronously, and its
 * outcome is delivered later to the OnHttpListener as raw body text. Query inputs come straight
 * from the caller: user ids, paging numbers, a time range, or a prebuilt map for order-message
 * details. Exception and transport failures are reported as a per-operation label followed by the
 * exception's toString. The class declares no fields, so the calls are independent and need no
 * particular order.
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

/**
 * Message endpoints. A null body here is reported as failure("没有数据"). A non-2xx response
 * therefore still reaches a non-null listener.
 */
public class MessageModel extends BaseModel {

    /**
     * 查询用户所有的消息
     */
    public void selectMessage(String userId, String type, int pageNow, int pageSize, OnHttpListener<String> listener) {
        // userId, type, pageNow and pageSize are forwarded unchanged. No range check is made, so
        // the server decides how pages are counted and what an empty page returns.
        mRetrofit.create(PetApi.class).selectMessage(userId, type, pageNow, pageSize).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("查询消息信息 : " + response);
                    if (listener != null) {
                        if (response.body() != null) {
                            // Read once into result so the same text can be both logged and passed
                            // on, because string() consumes the body.
                            String result = response.body().string();
                            LogUtil.e("查询消息信息 : " + result);
                            listener.success(result);
                        } else {
                            listener.failure("没有数据");
                        }
                    }
                } catch (Exception e) {
                    // Covers a failed body read and anything thrown by listener.success, and
                    // reports it with a label that names this query.
                    listener.failure("查询消息信息 error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure("查询消息失败：" + t.toString());
            }
        });
    }

    /**
     * 删除查询消息
     */
    public void deleteInvite(String userId, String id, OnHttpListener<String> listener) {
        // Both userId and id are forwarded, and the server's reply text is returned without
        // interpretation.
        mRetrofit.create(PetApi.class).deleteInvite(userId, id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (listener != null) {
                        if (response.body() != null) {
                            String result = response.body().string();
                            listener.success(result);
                        } else {
                            listener.failure("没有数据");
                        }
                    }
                } catch (Exception e) {
                    listener.failure("删除 error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure("删除查询消息失败：" + t.toString());
            }
        });
    }

    /**
     * Forwards startTime, endTime and userId to PetApi.newAddMessageNumber and hands back the
     * raw body text.
     */
    public void newAddMessageNumber(String startTime, String endTime, String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).newAddMessageNumber(startTime, endTime, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("查询总数 response ：" + response);
                    if (listener != null) {
                        if (response.body() != null) {
                            // The raw text is passed back untouched. Any count it holds has to be
                            // parsed by the caller.
                            String result = response.body().string();
                            listener.success(result);
                        } else {
                            listener.failure("没有数据");
                        }
                    }
                } catch (Exception e) {
                    listener.failure("删除 error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure("删除查询消息失败：" + t.toString());
            }
        });
    }

    /**
     * 根据用户id和订单id去查看订单消息详情
     */
    public void queryOrderMessageByOrderId(Map<String, Object> params, OnHttpListener<String> listener) {
        // params goes to PetApi as is. Its keys and value types decide what the server receives,
        // and this method adds nothing to the map.
        mRetrofit.create(PetApi.class).queryOrderMessageByOrderId(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("根据用户id和订单id去查看订单消息详情 response ：" + response);
                    if (listener != null) {
                        if (response.body() != null) {
                            String result = response.body().string();
                            listener.success(result);
                        } else {
                            listener.failure("没有数据");
                        }
                    }
                } catch (Exception e) {
                    listener.failure("根据用户id和订单id去查看订单消息详情 error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure("根据用户id和订单id去查看订单消息详情 onFailure ：" + t.toString());
            }
        });
    }

    /**
     * 根据用户id去查看用户所有的消息
     */
    public void queryOrderMessage(String userId, String state, OnHttpListener<String> listener) {
        // userId and state come from the caller. state is sent as a string, not an int.
        mRetrofit.create(PetApi.class).queryOrderMessage(userId, state).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("根据用户id去查看用户所有的消息 response ：" + response);
                    if (listener != null) {
                        if (response.body() != null) {
                            // Read once with string(), which closes the body, and then handed
                            // straight to the listener.
                            String result = response.body().string();
                            listener.success(result);
                        } else {
                            listener.failure("没有数据");
                        }
                    }
                } catch (Exception e) {
                    listener.failure("根据用户id去查看用户所有的消息 error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.failure("根据用户id去查看用户所有的消息 onFailure ：" + t.toString());
            }
        });
    }

    /**
     * 拉取未读消息数
     */
    public void pullUnreadMessage(String userId, OnHttpListener<String> listener) {
        // Passes only userId and hands back the raw body text. A null body is reported as failure,
        // the same as in the other methods here.
        mRetrofit.create(PetApi.class).pullUnreadMessage(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        listener.success(response.body().string());
                    } else {
                        listener.failure("没有数据");
                    }
                } catch (Exception e) {
                    // Catches a failed read or an exception thrown by listener.success, and
                    // prefixes the message with this call's own label.
                    listener.failure("未读消息 error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure("未读消息失败：" + t.toString());
            }
        });
    }
}
