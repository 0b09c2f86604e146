/*
 * Asks a CommunityModel for topics and hands the string result or the failure message to the
 * CommunityView stored in attach, skipping delivery while that field is null.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.CommunityModel;
import com.pet.factory.ola.mvpview.CommunityView;

public class CommunityPresenter extends BasePresenter<CommunityView> {
    CommunityModel communityModel = new CommunityModel();
    private CommunityView communityView;

    @Override
    public void attach(CommunityView mvpView) {
        communityView = mvpView;
        super.attach(mvpView);
    }

    /**
     * Takes no parameters; whatever the model's getTopic sends is passed on unchanged.
     */
    public void getTopic() {
        communityModel.getTopic(new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (communityView != null) {
                    communityView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (communityView != null) {
                    communityView.onFailure(msg);
                }
            }
        });
    }
}
