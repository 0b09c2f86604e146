/*
 * Sends training-order and related order requests through PetApi and delivers every reply as raw
 * text to an OnHttpListener. Each method enqueues one asynchronous call on a fresh PetApi proxy
 * from the inherited mRetrofit and returns at once, so results come back later through the
 * listener, never as a return value. JSONObject arguments become UTF-8 JSON request bodies, a
 * MultipartBody or Map is forwarded as given, and ids and paging numbers pass through unchecked.
 * Error replies are reported as "HTTP " plus the status code, and a call with no response at all
 * is reported with the throwable's text.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderModel extends BaseModel {

    /**
     * The order fields are whatever the JSON object holds; its text form becomes the request body,
     * so {"petId":"3"} is sent as exactly that string. Passing null throws NullPointerException
     * before the call is queued.
     */
    public void addTrainingOrder(JSONObject jsonObject, OnHttpListener<String> listener) {
        // RequestBody.create with this media type encodes the string as UTF-8 and labels it
        // application/json; charset=utf-8, and create(PetApi.class) returns a new proxy on every
        // call.
        mRetrofit.create(PetApi.class).addTrainingOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only a non-null body counts as success: a 2xx reply with empty content gives
                    // success(""), while a 403 gives failure("HTTP 403").
                    if (listener != null && response.body() != null)
                        listener.success(response.body().string());
                    else if (listener != null)
                        listener.failure("HTTP " + response.code());
                } catch (Exception e) {
                    // Also reached when listener.success throws, so one reply can trigger both
                    // success and failure.
                    if (listener != null)
                        listener.failure(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for transport errors such as no connection or a timeout, and when the
                // request or reply cannot be processed.
                if (listener != null)
                    listener.failure(t.toString());
            }
        });
    }

    /**
     * Shares the JSON-body path of addTrainingOrder, pointed at republishTrainingOrder; the object
     * is not inspected or completed here.
     */
    public void republishTrainingOrder(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).republishTrainingOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * The action and the order are described entirely by the JSON object, which this method sends
     * without checks.
     */
    public void trainerOptOrder(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).trainerOptOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Same JSON-body handling as trainerOptOrder; the two differ only in the PetApi method they
     * call.
     */
    public void userOptOrder(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).userOptOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Forwards a multipart body built by the caller, so any files and text parts must be added
     * before calling; this method adds nothing.
     */
    public void userOrderComplaint(MultipartBody multipartBody, OnHttpListener<String> listener) {
        // Sent without wrapping, unlike the JSON methods, so the multipart boundary and content
        // type come from the body itself.
        mRetrofit.create(PetApi.class).userOrderComplaint(multipartBody).enqueue(new Callback<ResponseBody>() {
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
     * page and pageSize go to the server as given with no bounds check, e.g. page 2 with pageSize
     * 10 is sent as 2 and 10 and the server decides which rows that means; a zero or negative size
     * is not rejected here.
     */
    public void queryAllTrainerOrder(String trainerId, int page, int pageSize, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryAllTrainerOrder(trainerId, page, pageSize).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A page past the end still has a body if the server answers 200, and it
                    // arrives as success.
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
     * Fetches the orders for one user id; the reply text is not parsed or checked here.
     */
    public void queryUserTainingOrder(String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryUserTainingOrder(userId).enqueue(new Callback<ResponseBody>() {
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
     * Forwards to PetApi.queryUserHistoryOrderMsg, not a method sharing this one's name, passing
     * the map unchanged.
     */
    public void queryUserTainingOrderMsg(Map<String, String> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryUserHistoryOrderMsg(map).enqueue(new Callback<ResponseBody>() {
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
     * Asks about the latest order message for one user; an empty result still counts as success
     * whenever a body is present.
     */
    public void latestOrderMsg(String userId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).latestOrderMsg(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() buffers the full reply and closes the body; a read error here is
                    // caught below and reported as failure.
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
     * Has no request parameters, so repeated calls issue identical requests and differ only in the
     * server's answer.
     */
    public void queryTrainer(OnHttpListener<String> listener) {
        // The Call made here is used once by enqueue; Retrofit calls cannot be reused, so each
        // invocation builds its own.
        mRetrofit.create(PetApi.class).queryTrainer().enqueue(new Callback<ResponseBody>() {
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
     * The map carries the query for the combined foster and training list; keys and values go to
     * PetApi unchanged and an empty map is sent as is.
     */
    public void queryFosterAndTrainingOrder(Map<String, Object> map, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryFosterAndTrainingOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The whole combined-list reply is read into memory at once by string() below.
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
     * Posts the JSON object to judgePetTraining and returns the reply text, leaving any decision
     * in it for the caller to read.
     */
    public void judgePetTraining(JSONObject jsonObject, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).judgePetTraining(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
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
     * Looks up one training order by id alone, unlike the foster lookup, which also takes a user
     * id; a missing order shows up only through the server's reply.
     */
    public void queryTrainingOrderByOrderId(String orderId, OnHttpListener<String> listener) {
        mRetrofit.create(PetApi.class).queryTrainingOrderByOrderId(orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The order details come back as unparsed text, which the caller must decode.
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
