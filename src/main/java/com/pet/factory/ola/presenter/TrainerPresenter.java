/*
 * Fetches trainer details through a TrainerMode and passes the raw response string to the attached
 * TrainerView's onSuccess, or the error text to onFailure, skipping either call when no view has
 * been attached.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.TrainerMode;
import com.pet.factory.ola.mvpview.TrainerView;

public class TrainerPresenter extends BasePresenter<TrainerView> {
    /**
     * Set only in attach; while it is null the result is dropped.
     */
    TrainerView trainerView;
    TrainerMode trainerMode = new TrainerMode();

    @Override
    public void attach(TrainerView mvpView) {
        trainerView = mvpView;
        super.attach(mvpView);
    }

    /**
     * 查询训养师详情
     */
    public void queryTrainerInfo(String id) {
        trainerMode.queryTrainerInfo(id, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (trainerView != null)trainerView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
                if (trainerView != null)trainerView.onFailure(info);
            }
        });

    }
}
