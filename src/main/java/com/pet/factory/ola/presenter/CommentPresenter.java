/*
 * Fetches and posts comments through a CommentModel and sends each result to the CommunityView
 * that the base class holds. No view field is kept here: every callback reads the view through
 * getView and skips delivery when that returns null.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.CommentModel;
import com.pet.factory.ola.mvpview.CommunityView;

import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommunityView> {

    CommentModel commentModel = new CommentModel();

    /**
     * The three values go unchanged to the model's getComment2, and the raw response string is
     * passed to onSuccess.
     */
    public void getComment(int CMNT_RANK, int TPCL_ID, String MBR_ID) {
        commentModel.getComment2(CMNT_RANK, TPCL_ID, MBR_ID, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (getView() != null) {
                    getView().onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (getView() != null) {
                    getView().onFailure(msg);
                }
            }
        });
    }

    /**
     * Posts the JSON body as it is; the success and failure strings reach the same onSuccess and
     * onFailure as getComment, so a view that uses both calls cannot tell the results apart by
     * callback.
     */
    public void setComment(JSONObject jsonObject) {
        commentModel.setComment(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (getView() != null) {
                    getView().onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (getView() != null) {
                    getView().onFailure(msg);
                }
            }
        });
    }

}
