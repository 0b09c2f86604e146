/*
 * Runs search requests through a SearchModel and, for most of them, parses the response before it
 * reaches the attached SearchView. Search-all, user, question and dynamic results are turned into
 * typed beans with org.json and Gson and sent to dedicated view methods (onSearchAll, onUser,
 * onQuestions, onDymanic). Hot-word and invite-answer results go on as raw strings through
 * onSuccess. Parse errors caught in a success callback are reported through onFailure, as network
 * failures are. attach must set searchView first, and every view call is null-checked.
 */
package com.pet.factory.ola.presenter;

import com.google.gson.Gson;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.model.SearchModel;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchView> {
    /**
     * Set only in attach; each view call below checks it for null.
     */
    private SearchView searchView;
    private SearchModel searchModel = new SearchModel();

    @Override
    public void attach(SearchView mvpView) {
        this.searchView = mvpView;
        super.attach(mvpView);
    }

    /**
     * 搜索所有
     */
    public void searchAll(JSONObject body) {
        searchModel.searchAll(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                // Catches Exception, not only JSONException, so a Gson failure or an exception
                // thrown by the view's onSearchAll also ends in onFailure.
                try {
                    LogUtil.e("搜索成功 presenter: " + result);
                    Gson gson = new Gson();
                    // The parsed object is thrown away. This line only makes a body that is not a
                    // JSON object throw before Gson runs; the catch below then logs it and
                    // reports it through onFailure.
                    new JSONObject(result);
                    SearchBean bean = null;
                    // The whole response body is mapped onto SearchBean, where the other searches
                    // first descend into the data object.
                    bean = gson.fromJson(result, SearchBean.class);
                    if(searchView!=null)searchView.onSearchAll(bean);
                } catch (Exception e) {
                    LogUtil.e("搜索异常 Exception "+e.toString());
                    e.printStackTrace();
                    if(searchView!=null) searchView.onFailure(e.toString());
                }

            }

            @Override
            public void failure(String info) {
                if(searchView!=null) searchView.onFailure(info);
            }
        });
    }
    /**
     * 搜索热词
     */
    public void searchHotWord() {
        searchModel.searchHotWord(new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                try {
                    Gson gson = new Gson();
                    // As in searchAll, this only checks that the body is a JSON object. A
                    // JSONException ends in the catch, and the view gets onFailure instead of
                    // onSuccess.
                    new JSONObject(result);
                    SearchBean bean = gson.fromJson(result, SearchBean.class);
                    LogUtil.e("搜索热词：" + result);
                    if(searchView!=null)searchView.onSuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(searchView!=null)searchView.onFailure(e.toString());
                }

            }

            @Override
            public void failure(String info) {
                // The failure text is logged before it is forwarded to the view.
                LogUtil.e("搜索热词失败：" + info);
                if(searchView!=null)searchView.onFailure(info);
            }
        });
    }
    /**
     * 查找用户
     */
    public void searchUser(JSONObject body) {
        searchModel.searchUser(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("查找用户： " + result);
                try {
                    // Expects the shape {data:{list:{...}}}; a missing data or list key makes
                    // getJSONObject throw JSONException, and the catch turns that into onFailure.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    JSONObject jsonObject3 = jsonObject2.getJSONObject("list");
                    Gson gson = new Gson();
                    // Gson cannot read an org.json object directly, so the list object is turned
                    // back into text and mapped onto UserData.
                    UserBean.UserData data = gson.fromJson(jsonObject3.toString(), UserBean.UserData.class);
                    if(searchView!=null)searchView.onUser(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(searchView!=null)searchView.onFailure(e.toString());
                }
            }

            @Override
            public void failure(String info) {
               if(searchView!=null) searchView.onFailure(info);
            }
        });
    }
    /**
     * 发送消息
     */
    public void inviteAnswer(JSONObject body) {
        // No parsing here: the raw response and the failure text are each logged and passed on.
        searchModel.inviteAnswer(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("发送消息： " + result);
                if(searchView!=null)searchView.onSuccess(result);
            }

            @Override
            public void failure(String info) {
                LogUtil.e("发送消息 error ："+info);
                if(searchView!=null)searchView.onFailure(info);
            }
        });
    }
    /**
     * 发送消息查找用户
     */
    public void inviteUser(String userId, int pageNum, int pageSize) {
        // Paging values go to the model unchanged.
        searchModel.inviteUser(userId, pageNum, pageSize,new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("查找用户： " + result);
                try {
                    UserBean.UserData data =null;
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike searchUser, the user data sits under data.petUserVos rather than
                    // data.list, yet both results reach the view through the same onUser.
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    // petUserVos is read with get(), so it may be any JSON value. Its string form
                    // goes through FileUtils.decodeStr, and that output must parse as a JSON
                    // object, or the catch is reached and the view gets onFailure.
                    JSONObject jsonObject3 = new JSONObject(FileUtils.decodeStr(jsonObject2.get("petUserVos").toString()));
                    Gson gson = new Gson();
                    data = gson.fromJson(jsonObject3.toString(), UserBean.UserData.class);
                    if(searchView!=null)searchView.onUser(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(searchView!=null)searchView.onFailure(e.toString());
                }
            }

            @Override
            public void failure(String info) {
                if(searchView!=null)searchView.onFailure(info);
            }
        });
    }
    /**
     * 查找问答
     */
    public void searchQuestion(JSONObject body) {
        // Logged before the request is sent, so the log shows the call even if no response
        // arrives.
        LogUtil.e("查找问答： searchQuestion");
        searchModel.searchQuestion(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                // All parsing sits inside this try. Any exception, including one from Gson, ends
                // in the catch, so a bad body produces onFailure instead of onQuestions.
                try {
                    LogUtil.e("查找问答： " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    // Uses the same data.list path as searchUser, but maps the result onto
                    // QuestionBean.QuestionSec.
                    JSONObject jsonObject3 = jsonObject2.getJSONObject("list");
                    Gson gson = new Gson();
                    QuestionBean.QuestionSec data = gson.fromJson(jsonObject3.toString(), QuestionBean.QuestionSec.class);
                    if(searchView!=null) searchView.onQuestions(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    if(searchView!=null) searchView.onFailure(e.toString());
                }

            }

            @Override
            public void failure(String info) {
                if(searchView!=null) searchView.onFailure(info);
            }
        });
    }
    /**
     * 查找动态
     */
    public void searchDymanic(JSONObject body) {
        LogUtil.e("查找动态：searchDymanic ");
        searchModel.searchDymanic(body, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                LogUtil.e("查找动态： " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonO= jsonObject.getJSONObject("data");
                    // Dynamic results are read from data.listQuestions; only JSONException is
                    // caught here, unlike searchQuestion.
                    JSONObject jsonObject2 = jsonO.getJSONObject("listQuestions");
                    Gson gson = new Gson();
                    DymanicBean.DymanicData data= gson.fromJson(jsonObject2.toString(), DymanicBean.DymanicData.class);
                    if(searchView!=null) searchView.onDymanic(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(searchView!=null) searchView.onFailure(e.toString());
                }
            }

            @Override
            public void failure(String info) {
               if(searchView!=null) searchView.onFailure(info);
            }
        });
    }
}
