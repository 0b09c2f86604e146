/*
 * Fetches child topic data through a CommunityChildModel for the attached CommunityChildView.
 * attach keeps the view in communityChildView before passing it to the base class, and the
 * callbacks deliver only while that field is non-null. getTopic delivers a parsed StandardBean
 * through oneTopic, getTopic2 passes the raw string to onSuccess, and failures from both go to
 * onFailure.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.StandardBean;
import com.pet.factory.ola.model.CommunityChildModel;
import com.pet.factory.ola.mvpview.CommunityChildView;
import com.pet.factory.ola.utils.LogUtil;

import org.json.JSONObject;

public class CommunityChildPresenter extends BasePresenter<CommunityChildView> {
    CommunityChildModel communityModel = new CommunityChildModel();
    /**
     * Set only in attach in this class; callbacks use it instead of asking the base class.
     */
    private CommunityChildView communityChildView;

    @Override
    public void attach(CommunityChildView mvpView) {
        communityChildView = mvpView;
        super.attach(mvpView);
    }

    public void getTopic(JSONObject jsonObject) {
        // The view reference is logged before the null check, so the log shows whether a view was
        // attached when the result came back.
        communityModel.getTopicChild(jsonObject, new OnHttpListener<StandardBean>() {
            @Override
            public void success(StandardBean data) {
                LogUtil.e("childpresenter " + communityChildView);
                if (communityChildView != null) {
                    communityChildView.oneTopic(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (communityChildView != null) {
                    communityChildView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Same request shape as getTopic, but the response stays an unparsed string.
     */
    public void getTopic2(JSONObject jsonObject) {
        communityModel.getTopicChild2(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (communityChildView != null) {
                    communityChildView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (communityChildView != null) {
                    communityChildView.onFailure(msg);
                }
            }
        });
    }
}
