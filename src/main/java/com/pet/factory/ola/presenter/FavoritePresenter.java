/*
 * Queries, adds and cancels favorites via FavoriteModel, relaying each response to the
 * FavoriteView stored at attach. Only the userId query delivers a parsed FavoriteBean, through
 * favoriteResult. The map-based query, queryFavorite2, add and cancel all pass raw response text
 * to onSuccess, so the view must tell them apart by which call it made. Errors from every call go
 * to onFailure as a message string.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.FavoriteBean;
import com.pet.factory.ola.model.FavoriteModel;
import com.pet.factory.ola.mvpview.FavoriteView;
import com.pet.factory.ola.utils.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class FavoritePresenter extends BasePresenter<FavoriteView> {

    FavoriteModel favoriteModel;
    /**
     * Set by attach; while it is null, responses are discarded instead of shown.
     */
    private FavoriteView favoriteView;
    public FavoritePresenter() {
        favoriteModel = new FavoriteModel();

    }

    @Override
    public void attach(FavoriteView view) {
        favoriteView = view;
        super.attach(view);

    }

    /**
     * Overload picked by argument type: a String userId selects this one, which delivers a
     * FavoriteBean to favoriteResult.
     */
    public void queryFavorite(String userId) {
        favoriteModel.queryFavorite(userId, new OnHttpListener<FavoriteBean>() {
            @Override
            public void success(FavoriteBean result) {
                if (favoriteView != null) favoriteView.favoriteResult(result);
            }

            @Override
            public void failure(String msg) {
                if (favoriteView != null) favoriteView.onFailure(msg);
            }
        });
    }

    /**
     * With a Map of query parameters the model returns text, which goes to onSuccess rather than
     * favoriteResult.
     */
    public void queryFavorite(Map<String,String> map) {
        favoriteModel.queryFavorite(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (favoriteView != null) favoriteView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (favoriteView != null) favoriteView.onFailure(msg);
            }
        });
    }
    /**
     * Logs before the request; like the map overload, the result arrives as text through
     * onSuccess.
     */
    public void queryFavorite2(String userId) {
        LogUtil.e("favorite  queryFavorite2");
        favoriteModel.queryFavorite2(userId, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (favoriteView != null) favoriteView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (favoriteView != null) favoriteView.onFailure(msg);
            }
        });
    }
    /**
     * The JSONObject goes to the model as the caller built it; this presenter adds no fields.
     */
    public void addFavorite(JSONObject jsonObject) {
        favoriteModel.addFavorite(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (favoriteView != null) favoriteView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (favoriteView != null) favoriteView.onFailure(msg);
            }
        });
    }
    /**
     * Reports through the same onSuccess as addFavorite, so a view that sends both must track
     * which request is pending.
     */
    public void cancelFavorite(JSONObject jsonObject) {
        favoriteModel.cancelFavorite(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (favoriteView != null) favoriteView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (favoriteView != null) favoriteView.onFailure(msg);
            }
        });
    }


}
