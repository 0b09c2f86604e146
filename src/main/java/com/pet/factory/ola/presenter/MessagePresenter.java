/*
 * Forwards message-screen requests (message lists, invite deletion, fan and follow lists, order
 * messages) to a MessageModel and hands each raw response string back to the attached MessageView.
 * Every public method uses the same shape: it calls the model with an OnHttpListener whose success
 * goes to onSuccess and whose failure goes to onFailure, each guarded by a null check on
 * messageView. attach must run first to set that field; until then results are dropped.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.MessageModel;
import com.pet.factory.ola.mvpview.MessageView;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageView> {


    /**
     * One model per presenter, created with it; every request in this class goes through this
     * instance.
     */
    MessageModel messageModel = new MessageModel();
    /**
     * The callbacks read this field, not anything in BasePresenter, so while it is null their
     * results are discarded without notice.
     */
    MessageView messageView;

    @Override
    public void attach(MessageView mvpView) {
        // The field is assigned here and nowhere else in this class.
        messageView = mvpView;
        super.attach(mvpView);
    }

    /**
     * pageNum and pageSize are not checked here, so zero or negative values reach the model as
     * given.
     */
    public void selectMessage(String userId, String type, int pageNum, int pageSize) {
        messageModel.selectMessage(userId, type, pageNum, pageSize, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	// Every request in this class reports through the same onSuccess and onFailure, so
            	// the view cannot tell from the callback alone which request produced the result.
            	if(messageView!=null) messageView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(messageView!=null) messageView.onFailure(string);
            }
        });

    }

    /**
     * 删除邀请
     */
    public void deleteInvite(String userId, String id) {
        messageModel.deleteInvite(userId, id, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(messageView!=null)messageView.onSuccess(result);

            }

            @Override
            public void failure(String info) {
            	if(messageView!=null)messageView.onFailure(info);

            }
        });

    }

    /**
     * 查看粉丝或关注
     */
    public void selectFansOrFollowig(Map<String, String> map) {
        // The map is handed over as is; no keys are added or checked here.
        messageModel.selectFansOrFollowig(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(messageView!=null) messageView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
            	if(messageView!=null)messageView.onFailure(info);

            }
        });
    }

    /**
     * 根据订单查询消息详情
     */
    public void queryOrderMessageByOrderId(Map<String, Object> map) {
        // Takes Map<String, Object>, unlike the Map<String, String> of selectFansOrFollowig, so
        // values of any type pass through.
        messageModel.queryOrderMessageByOrderId(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(messageView!=null)messageView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
            	if(messageView!=null)messageView.onFailure(string);
            }
        });
    }

    /**
     * Unlike selectMessage, userId and state here are strings and are passed through as given.
     */
    public void queryOrderMessage(String userId, String state) {
        messageModel.queryOrderMessage(userId, state, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(messageView!=null)messageView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
            	if(messageView!=null)messageView.onFailure(string);
            }
        });
    }
}
