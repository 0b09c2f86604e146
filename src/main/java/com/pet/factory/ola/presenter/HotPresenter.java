/*
 * Fetches the question list for the hot-search ("热搜") screen through HotModel. It passes the
 * parsed QuestionBean to allQuestion and any error message to onFailure. The view is stored at
 * attach; before that, results are dropped.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.model.HotModel;
import com.pet.factory.ola.mvpview.HotView;

import java.util.Map;

/**
 * 热搜
 */
public class HotPresenter  extends BasePresenter<HotView> {

    HotModel hotModel;

    HotView hotView;

    public HotPresenter() {
        hotModel = new  HotModel();
    }

    @Override
    public void attach(HotView view) {
        hotView = view;
        super.attach(view);
    }
    /**
     * The map of query parameters goes to the model unchanged.
     */
    public void getAllQuestion(Map<String,String> map) {

        hotModel.getAllQuestion(map, new OnHttpListener<QuestionBean>() {
            @Override
            public void success(QuestionBean result) {
                if (hotView != null) hotView.allQuestion(result);
            }

            @Override
            public void failure(String msg) {
                if (hotView != null) hotView.onFailure(msg);
            }
        });
    }
}
