/*
 * Fetches, lists and deletes posts ("动态") through a DymanicModel and relays each outcome to the
 * attached DymanicView. Every method gives the model an anonymous OnHttpListener. Its callbacks
 * forward the result to the view and any error message to onFailure. attach must run first,
 * because the view field stays null until then and results are dropped.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.model.DymanicModel;
import com.pet.factory.ola.mvpview.DymanicView;
import com.pet.factory.ola.utils.LogUtil;

/**
 * 动态
 */
public class DymanicPresenter extends BasePresenter<DymanicView> {

    /**
     * One model instance, created in the constructor, serves every request of this presenter.
     */
    DymanicModel dymanicModel;
    /**
     * Each callback reads this when it runs, not when the request was sent.
     */
    private DymanicView dymanicView;

    public DymanicPresenter() {
        dymanicModel = new DymanicModel();
    }

    @Override
    public void attach(DymanicView view) {
        dymanicView = view;
        super.attach(view);

    }
    /**
     * Loads one post. id and userId are strings and are not checked here. The parsed bean goes
     * to onDymanic and failures go to onFailure.
     */
    public void selectDymanic(String id,String userId) {
        LogUtil.e("selectDymanic");
        dymanicModel.selecDymanic(id,userId,new OnHttpListener<DymanicBean>() {
            @Override
            public void success(DymanicBean result) {
                LogUtil.e("selectDymanic result "+result);
                if (dymanicView != null) dymanicView.onDymanic(result);
            }

            @Override
            public void failure(String msg) {
                LogUtil.e("selectDymanic error "+msg);
                if (dymanicView != null) dymanicView.onFailure(msg);
            }
        });
    }
    /**
     * Same request as selectDymanic, but the model returns raw text, which onDymanic receives
     * unparsed. Its log lines reuse the "selectDymanic" tags, so the log does not show which
     * variant ran.
     */
    public void selectDymanic2(String id,String userId) {
        LogUtil.e("selectDymanic");
        dymanicModel.selecDymanic2(id,userId,new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("selectDymanic result "+result);
                if (dymanicView != null) dymanicView.onDymanic(result);
            }

            @Override
            public void failure(String msg) {
                LogUtil.e("selectDymanic error "+msg);
                if (dymanicView != null) dymanicView.onFailure(msg);
            }
        });
    }
    /**
     * Loads posts for one userId and reports through the same onDymanic as a single post, without
     * logging.
     */
    public void selectMyDymanic(String userId) {
        dymanicModel.selecMyDymanic(userId,new OnHttpListener<DymanicBean>() {
            @Override
            public void success(DymanicBean result) {
                if (dymanicView != null) dymanicView.onDymanic(result);
            }

            @Override
            public void failure(String msg) {
                if (dymanicView != null) dymanicView.onFailure(msg);
            }
        });
    }

    /**
     * Deletion reports through onSuccess with the model's result text, not through onDymanic.
     */
    public void deleteDynamic(String dynamicId) {
        dymanicModel.deleteDynamic(dynamicId,new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (dymanicView != null) dymanicView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (dymanicView != null) dymanicView.onFailure(msg);
            }
        });
    }
}
