/*
 * Fetches the topic list by posting a JSON object built from a fixed flag and the uuid stored in
 * Preferences, then hands the raw response text to the listener. Everything, including building
 * the JSON, sits in one try block whose catch does nothing, so a setup error ends the call without
 * a callback. An error status, a read error or a transport failure is only logged.
 */
package com.pet.factory.ola.model;

import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.retrofit.PetApi;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityModel extends BaseModel{

    public void getTopic(OnHttpListener listener) {
        try {
            PetApi petApi = mRetrofit.create(PetApi.class);
            // Read at call time; without a saved uuid, the empty default is sent as userId.
            String uuid = Preferences.get().getString("uuid", "");
            JSONObject jsonObject = new JSONObject();
            // The flag is sent as the string "1", not as a number.
            jsonObject.put("is", "1");
            jsonObject.put("userId", uuid);
            petApi.getTopic(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            LogUtil.e("getTopic onResponse  "+response);
                            try {
                                if (listener != null && response.body() != null) {
                                    String result = response.body().string();
                                    listener.success(result);
                                }
                            } catch (Exception e) {
                                LogUtil.e("getTopic onFailure  "+e.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            LogUtil.e("getTopic onFailure  "+t.toString());
                        }
                    });
        } catch (Exception e) {

        }
    }
}
