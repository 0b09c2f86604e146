/*
 * Handles sign-in, account check, SMS code request and verification, registration, password change
 * and profile update through LoginModel. Each request forwards its arguments to the model and
 * routes the outcome to the LoginView saved by attach. Success text goes to onSuccess and error
 * text to onFailure, except that a successful SMS code request is only logged. Most successes
 * share onSuccess, so the view has to know which call it made to read the result. Before attach
 * the view field is null and results are dropped.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.LoginModel;
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.utils.LogUtil;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Created in the constructor and used for every request of this presenter.
     */
    private LoginModel loginModel;
    private LoginView loginView;
    public LoginPresenter() {
        loginModel = new LoginModel();

    }

    @Override
    public void attach(LoginView view) {
        loginView = view;
        super.attach(view);
    }

    /**
     * phone and password are forwarded in this order, so swapping them changes what the model
     * receives.
     */
    public void login(String phone,String password) {
        loginModel.login(phone,password, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }

    /**
     * Sends only the phone number; the model's answer comes back as text through onSuccess.
     */
    public void userJudge(String phone) {
        loginModel.userJudge(phone, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }

    /**
     * Errors from the code request still reach the view through onFailure.
     */
    public void obtainVerifySMS(JSONObject jsonobject) {
        loginModel.obtainVerifySMS(jsonobject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                // Only logged; the view is not notified of a sent code.
                LogUtil.e("验证码请求成功："+result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }

    /**
     * Code verification and sign-in happen in one request; the caller assembles the JSON body.
     */
    public void verifySMSLogin(JSONObject jsonobject) {
        loginModel.verifySMSLogin(jsonobject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }

    /**
     * Logs the raw verification result before passing it on to onSuccess.
     */
    public void verifySMS(JSONObject jsonobject) {
        loginModel.verifySMS(jsonobject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("验证码验证 result 3："+result);
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }

    /**
     * Registration data is sent as the caller's JSONObject, unchanged.
     */
    public void register(JSONObject jsonobject) {
        loginModel.register(jsonobject, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }
    /**
     * phone comes first and newPassword second. The result and the error message are logged before
     * they reach the view; the password itself is not logged here.
     */
    public void updatePassword(String phone,String newPassword) {
        loginModel.updatePassword(phone,newPassword, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("修改密码："+result);
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                LogUtil.e("修改密码 error ："+msg);
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }

    /**
     * Profile changes are sent as a multipart body built by the caller.
     */
    public void updateUser(MultipartBody mBody) {
        loginModel.updateUser(mBody, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (loginView != null) loginView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (loginView != null) loginView.onFailure(msg);
            }
        });
    }
}
