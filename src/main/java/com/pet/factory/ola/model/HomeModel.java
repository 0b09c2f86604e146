/*
 * Wraps the home-screen HTTP calls. Each public method builds a PetApi proxy from the mRetrofit
 * instance inherited from BaseModel, enqueues one asynchronous request and returns at once. The
 * outcome reaches the caller only through the OnHttpListener. The knowledge and banner calls pass
 * a converted bean to success, and the other three pass the raw body text. Non-2xx statuses, read
 * errors and transport failures go to failure as text that starts with 错误：. The class declares no
 * fields, so the calls are independent and can be made in any order.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeModel extends BaseModel {

    /**
     * 查询宠物知识列表
     */
    public void getPetKnowledge(JSONObject jsonObject, OnHttpListener<PetKnowledgeBean> listener) {
        // jsonObject must be non-null: its toString() runs here on the caller's thread, so a null
        // throws before anything is enqueued and the listener is never called. The resulting text
        // is sent as a UTF-8 JSON request body.
        mRetrofit.create(PetApi.class).getPetKnowledge(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<PetKnowledgeBean>() {
            @Override
            public void onResponse(Call<PetKnowledgeBean> call, Response<PetKnowledgeBean> response) {
                try {
                    // Concatenating the Response logs its summary, not the converted body.
                    LogUtil.e("getKnowledge " + response);
                    // Only a non-null body reaches success. Retrofit gives a null body for non-2xx
                    // statuses, so such a response goes to failure with its status code.
                    if (listener != null) {
                        if (response.body() != null)
                            listener.success(response.body());
                        else
                            listener.failure("错误：HTTP " + response.code());
                    }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown from inside listener.success, so a
                    // listener that throws there is then called again through failure.
                    if (listener != null)
                        listener.failure("错误：" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<PetKnowledgeBean> call, Throwable t) {
                // Retrofit routes both transport problems, such as timeouts or no connection, and
                // converter errors here. The Throwable's toString, which is its class name plus
                // message, becomes the failure text.
                LogUtil.e("getKnowledge onFailure " + t.toString());
                if (listener != null)
                    listener.failure("错误：" + t.toString());
            }
        });
    }

    /**
     * 获取首页轮播图
     */
    public void getBannerImage(OnHttpListener<BannerBean> listener) {
        // Same flow as getPetKnowledge, but with no request body. The payload is converted into a
        // BannerBean.
        mRetrofit.create(PetApi.class).getBannerImg().enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                try {
                    LogUtil.e("getBannerImage " + response);
                    if (listener != null) {
                        if (response.body() != null)
                            listener.success(response.body());
                        else
                            listener.failure("错误：HTTP " + response.code());
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure("错误：" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
                LogUtil.e("getBannerImage onFailure " + t.toString());
                if (listener != null)
                    listener.failure("错误：" + t.toString());
            }
        });
    }

    /**
     * 查询首页滚动消息
     */
    public void queryHomeScroll(OnHttpListener<String> listener) {
        // This call asks for the raw ResponseBody instead of a bean and hands its text to the
        // listener, which leaves any parsing to the caller.
        mRetrofit.create(PetApi.class).queryHomeScroll().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("queryHomeScroll " + response);
                    if (listener != null) {
                        if (response.body() != null)
                            listener.success(response.body().string());
                        else
                            listener.failure("错误：HTTP " + response.code());
                    } else if (response.body() != null) {
                        // With no listener the body is never read, so it is closed here to release
                        // the underlying connection.
                        response.body().close();
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure("错误：" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("queryHomeScroll onFailure " + t.toString());
                if (listener != null)
                    listener.failure("错误：" + t.toString());
            }
        });
    }

    /**
     * 查询商品分类列表
     */
    public void queryGoodsClassify(OnHttpListener<String> listener) {
        // Takes no request arguments and reports the full classification text.
        mRetrofit.create(PetApi.class).queryGoodsClassify().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("查询商品分类 response : " + response);
                    if (listener != null && response.body() != null) {
                        // The body is read once into result because string() consumes the stream.
                        // The same text then serves both the log line and the listener.
                        String result = response.body().string();
                        LogUtil.e("查询商品分类 result : " + result);
                        listener.success(result);
                    } else if (listener != null) {
                        listener.failure("错误：HTTP " + response.code());
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure("错误：" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("查询商品分类 onFailure " + t.toString());
                if (listener != null)
                    listener.failure("错误：" + t.toString());
            }
        });
    }

    /**
     * 根据商品分类查询商品列表
     *
     * @param classifyId 商品分类id
     */
    public void queryGoodsList(String classifyId, int currentPage, int pageSize, OnHttpListener<String> listener) {
        // classifyId, currentPage and pageSize are forwarded unchanged. No range or null check is
        // made here, so paging limits are whatever the server applies.
        mRetrofit.create(PetApi.class).queryGoodsList(classifyId, currentPage, pageSize).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e("根据商品分类查询商品列表 response : " + response);
                    if (listener != null && response.body() != null) {
                        String result = response.body().string();
                        LogUtil.e("根据商品分类查询商品列表 result : " + result);
                        listener.success(result);
                    } else if (listener != null) {
                        listener.failure("错误：HTTP " + response.code());
                    }
                } catch (Exception e) {
                    if (listener != null)
                        listener.failure("错误：" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The same 错误： prefix is used as in the other methods, so callers can show every
                // failure text the same way.
                LogUtil.e("根据商品分类查询商品列表 onFailure " + t.toString());
                if (listener != null)
                    listener.failure("错误：" + t.toString());
            }
        });
    }
}
