/*
 * Sends training, foster and trainer order requests to an OrderModel and relays each outcome to
 * the attached OrderView. Each method builds an anonymous OnHttpListener: success passes the raw
 * response string to onSuccess, failure passes the error text to onFailure, and both skip the call
 * when orderView is null. Request data arrives in several forms: org.json JSONObject for create
 * and update actions, okhttp MultipartBody for complaints, and maps or plain ids for queries.
 * Several query callbacks also log the response through LogUtil before forwarding it. attach must
 * be called first so that orderView is set.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.OrderModel;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.utils.LogUtil;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class OrderPresenter extends BasePresenter<OrderView> {


    /**
     * Set only in attach; while it is null every callback below does nothing.
     */
    private OrderView orderView;
    /**
     * Created with the presenter and shared by all requests; apart from the view, the presenter
     * holds no other state.
     */
    private OrderModel orderModel = new OrderModel();

    @Override
    public void attach(OrderView mvpView) {
        this.orderView = mvpView;
        super.attach(mvpView);
    }

    /**
     * 发布驯养订单
     */

    public void addTrainingOrder(JSONObject body) {
        // The JSONObject is passed as is; no fields are added or validated here, so the caller
        // must build the full request.
        orderModel.addTrainingOrder(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
                if(orderView!=null)orderView.onFailure(info);
            }
        });
    }

    /**
     * 重新发布驯养订单
     */

    public void republishTrainingOrder(JSONObject body) {
        // Takes the same JSONObject type as addTrainingOrder; only the model call differs at this
        // level.
        orderModel.republishTrainingOrder(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
            	if(orderView!=null)orderView.onFailure(info);
            }
        });
    }

    /**
     * 驯兽师对订单进行操作
     */

    public void trainerOptOrder(JSONObject body) {
        // Trainer and user actions go to separate model calls, each with a JSONObject built by the
        // caller; this presenter does not read which action the body asks for.
        orderModel.trainerOptOrder(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
            	if(orderView!=null)orderView.onFailure(info);
            }
        });
    }

    /**
     * 用户对订单进行操作
     */

    public void userOptOrder(JSONObject body) {
        orderModel.userOptOrder(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
            	if(orderView!=null)orderView.onFailure(info);
            }
        });
    }


    /**
     * 用户进行投诉
     */

    public void userOrderComplaint(MultipartBody body) {
        // A MultipartBody, unlike the JSON bodies above; its parts are built by the caller and not
        // inspected here.
        orderModel.userOrderComplaint(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
             if(orderView!=null)orderView.onFailure(info);
            }
        });
    }


    /**
     * 查询训养师所有订单
     */

    public void queryAllTrainerOrder(String id, int pageNum, int pageSize) {
        // Paging values reach the model unchanged, with no bounds check on pageNum or pageSize.
        orderModel.queryAllTrainerOrder(id, pageNum, pageSize, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
            	if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
            	if(orderView!=null)orderView.onFailure(info);
            }
        });
    }


    /**
     * 用户查询自己训养内容
     */

    public void queryUserTainingOrder(String userId){
        // Takes only the user id; no paging values are passed from here.
        orderModel.queryUserTainingOrder(userId, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }
    /**
     * 用户查询自己训养内容
     */

    public void queryUserTainingOrderMsg(Map<String,String> map){
        // Takes a map where queryUserTainingOrder takes only a user id; the map's keys are not
        // checked here.
        orderModel.queryUserTainingOrderMsg(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }

    /**
     * 查询每个订单的最新消息
     */
    public void latestOrderMsg(String userId){
        orderModel.latestOrderMsg(userId, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                // The whole response body is written through LogUtil.e whatever its size, and only
                // then handed to the view.
                LogUtil.e("查询订单最新消息 result ："+result);
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }
    /**
     * 查询用户全部历史订单消息
     */
    public void queryTrainer(){
        // The model call gets only the listener; the method takes no argument.
        orderModel.queryTrainer( new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("查询用户的所有历史订单消息 result ："+result);
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }
    /**
     * 查询寄养和驯养订单
     */
    public void queryFosterAndTrainingOrder(Map<String, Object> map){
        // Map<String, Object> here, so values need not be strings, unlike
        // queryUserTainingOrderMsg.
        orderModel.queryFosterAndTrainingOrder(map, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("查询寄养和驯养订单 result ："+result);
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }
    /**
     * 判断宠物能否驯养
     */
    public void judgePetTraining(JSONObject jsonObject){
        // The presenter does not read whether the pet can be trained; the view gets the raw string
        // and must parse it.
        orderModel.judgePetTraining(jsonObject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("判断宠物能否驯养 result ："+result);
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }
    /**
     * 根据驯养id查询驯养订单
     */
    public void queryTrainingOrderByOrderId(String id){
        orderModel.queryTrainingOrderByOrderId(id, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("根据驯养id查询驯养订单 result ："+result);
                if(orderView!=null)orderView.onSuccess(result);
            }

            @Override
            public void failure(String string) {
                if(orderView!=null)orderView.onFailure(string);
            }
        });
    }
}
