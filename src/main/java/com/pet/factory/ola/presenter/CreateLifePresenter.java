/*
 * Sends create requests for topics, questions, answers and dynamics to a CreateLifeModel and
 * reports each result to the attached CreateLifeView. attach keeps the view in createLifeView and
 * passes it to the base class. Most methods send a multipart body built by the caller, and
 * createLife2 sends a JSONObject instead. Every success goes to onSuccess and every failure to
 * onFailure, and only while the view field is non-null.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.CreateLifeModel;
import com.pet.factory.ola.mvpview.CreateLifeView;
import com.pet.factory.ola.utils.LogUtil;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class CreateLifePresenter extends BasePresenter<CreateLifeView> {

    CreateLifeModel createLifeModel = new CreateLifeModel();
    /**
     * Set only in attach here; the braceless null checks below guard exactly the single delivery
     * line that follows each of them.
     */
    private CreateLifeView createLifeView;

    @Override
    public void attach(CreateLifeView mvpView) {
        createLifeView = mvpView;
        super.attach(mvpView);
    }

    /**
     * The multipart body goes to the model's createTopic, so any form fields and files have to be
     * added to it by the caller before this call.
     */
    public void createLife(MultipartBody requestBody) {
        createLifeModel.createTopic(requestBody, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (createLifeView != null)
                    createLifeView.onSuccess(data);
            }

            @Override
            public void failure(String msg) {
                if (createLifeView != null)
                    createLifeView.onFailure(msg);
            }
        });
    }

    /**
     * JSON form of createLife; it calls createTopic2 and delivers through the same two view
     * methods.
     */
    public void createLife2(JSONObject jsonObject) {
        createLifeModel.createTopic2(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (createLifeView != null)
                    createLifeView.onSuccess(data);
            }

            @Override
            public void failure(String msg) {
                if (createLifeView != null)
                    createLifeView.onFailure(msg);
            }
        });
    }

    /**
     * Logs on entry and in both callbacks, so a request and its outcome can be matched in the log.
     */
    public void createQuestion(MultipartBody requestBody) {
        LogUtil.e("createQuestion");
        createLifeModel.createQuestion(requestBody, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                LogUtil.e("createPresenter result : " + data);
                if (createLifeView != null)
                    createLifeView.onSuccess(data);
            }

            @Override
            public void failure(String msg) {
                LogUtil.e("createPresenter failure : " + msg);
                if (createLifeView != null)
                    createLifeView.onFailure(msg);
            }
        });
    }

    /**
     * Delivers to the same onSuccess and onFailure as the other create calls, so the view tells
     * results apart by which call it made.
     */
    public void createAnswer(MultipartBody body) {
        LogUtil.e("createQuestion");
        createLifeModel.createAnswer(body, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                LogUtil.e("createPresenter result : " + data);
                if (createLifeView != null)
                    createLifeView.onSuccess(data);
            }

            @Override
            public void failure(String msg) {
                LogUtil.e("createPresenter failure : " + msg);
                if (createLifeView != null)
                    createLifeView.onFailure(msg);
            }
        });
    }

    /**
     * Works the same way as createAnswer but goes to the model's createDynamic.
     */
    public void createDynamic(MultipartBody body) {
        LogUtil.e("createQuestion");
        createLifeModel.createDynamic(body, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                LogUtil.e("createPresenter result : " + data);
                if (createLifeView != null)
                    createLifeView.onSuccess(data);
            }

            @Override
            public void failure(String msg) {
                LogUtil.e("createPresenter failure : " + msg);
                if (createLifeView != null)
                    createLifeView.onFailure(msg);
            }
        });
    }

}
