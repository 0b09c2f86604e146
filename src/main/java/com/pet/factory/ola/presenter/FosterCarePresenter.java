/*
 * Wraps every foster-care ("寄养") request of FosterCareModel: home lists and details, comments,
 * evaluations, order creation and actions, home registration, supported tools, verification and
 * family search. Each method hands its arguments unchanged to the model with an
 * OnHttpListener<String>. Both outcomes go to the same two view methods: onSuccess with raw
 * response text and onFailure with a message. All twelve requests share onSuccess, so a view that
 * starts more than one at a time must tell the responses apart itself. The view is stored by
 * attach; until then it is null and responses are dropped.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.FosterCareModel;
import com.pet.factory.ola.mvpview.FosterCareView;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * 寄养
 */
public class FosterCarePresenter extends BasePresenter<FosterCareView> {

    /**
     * Built in the constructor; one model instance serves all requests from this presenter.
     */
    FosterCareModel fosterCareModel;
    /**
     * Package-private, so classes in the same package can read or replace it. Callbacks use
     * whatever it holds when they run.
     */
    FosterCareView fosterCareView;
    public FosterCarePresenter() {
        fosterCareModel = new FosterCareModel();
    }

    @Override
    public void attach(FosterCareView view) {
        fosterCareView = view;
        super.attach(view);

    }

    /**
     * The request body is a caller-built JSONObject. judgePetFoster, creatOrUpdateFosterOrder and
     * fosterOrderOpt use the same JSON-in, text-out shape.
     */
    public void queryFosterCareHome(JSONObject jsonObject){
        fosterCareModel.queryFosterCareHome(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Takes a multipart body, so the caller assembles the form parts before calling.
     */
    public void queryFosterCareComment(MultipartBody mBody){
        fosterCareModel.queryFosterCareComment(mBody, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    public void judgePetFoster(JSONObject jsonObject){
        fosterCareModel.judgePetFoster(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Whether an order is created or updated is not decided here; the JSONObject goes to the model
     * as given.
     */
    public void creatOrUpdateFosterOrder(JSONObject jsonObject){
        fosterCareModel.creatOrUpdateFosterOrder(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Argument order matters: fosterOrderId comes first and userId second, matching the model
     * call.
     */
    public void queryFosterOrderByOrderId(String fosterOrderId,String userId){
        fosterCareModel.queryFosterOrderByOrderId(fosterOrderId,userId, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    public void fosterOrderOpt(JSONObject jsonObject){
        fosterCareModel.fosterOrderOpt(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Map values are Object, not String, so values that are not strings can be passed without
     * conversion. The map goes to the model unchanged.
     */
    public void queryFosterOrderEvaluation(Map<String,Object> map){
        fosterCareModel.queryFosterOrderEvaluation(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    public void queryFosterHomeDetail(Map<String,Object> map){
        fosterCareModel.queryFosterHomeDetail(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Multipart, like queryFosterCareComment; one call serves both registration and update.
     */
    public void registerOrUpdateFosterHome(MultipartBody mBody){
        fosterCareModel.registerOrUpdateFosterHome(mBody, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Takes no arguments; the model call carries only the listener.
     */
    public void queryFosterHomeSuportTools(){
        fosterCareModel.queryFosterHomeSuportTools(new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Sends only the userId; the verification answer arrives as raw text through onSuccess.
     */
    public void judgeVerified(String userId){
        fosterCareModel.judgeVerified(userId,new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
    /**
     * Uses the same Map<String,Object> parameter form as queryFosterOrderEvaluation and
     * queryFosterHomeDetail.
     */
    public void searchFamily(Map<String,Object> map){
        fosterCareModel.searchFamily(map,new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (fosterCareView != null) fosterCareView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (fosterCareView != null) fosterCareView.onFailure(msg);
            }
        });
    }
}
