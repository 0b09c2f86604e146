/*
 * Loads home-screen data through HomeModel: questions, pet knowledge, banner images, scrolling
 * items, goods categories and paged goods lists. The first three arrive as parsed beans and go to
 * their own view callbacks: allQuestion, onPetKnowledge and onBannerImag. The last three deliver
 * raw text through the shared onSuccess. Every failure goes to onFailure. attach stores the view
 * after calling the base class, and callbacks skip the view while the field is null.
 */
package com.pet.factory.ola.presenter;

import com.google.gson.Gson;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.model.HomeModel;
import com.pet.factory.ola.mvpview.HomeView;
import com.pet.factory.ola.utils.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<HomeView> {


    /**
     * Created in the constructor and shared by every request of this presenter.
     */
    HomeModel homeModel;
    /**
     * Package-private and null before attach; each callback checks it when the response arrives.
     */
    HomeView homeView;

    public HomePresenter() {
        homeModel = new HomeModel();
    }

    @Override
    public void attach(HomeView view) {
        super.attach(view);
        homeView = view;
    }
    /**
     * The map of query parameters is forwarded unchanged; the parsed QuestionBean goes to
     * allQuestion.
     */
    public void getAllQuestion(Map<String,String> map) {
        homeModel.getAllQuestion(map, new OnHttpListener<QuestionBean>() {
            @Override
            public void success(QuestionBean result) {
                if (homeView != null) homeView.allQuestion(result);
            }

            @Override
            public void failure(String msg) {
                if (homeView != null) homeView.onFailure(msg);
            }
        });
    }

    /**
     * Logs the current view reference before delivering the knowledge bean.
     */
    public void getPetKnowledge(JSONObject jsonObject) {
        homeModel.getPetKnowledge(jsonObject, new OnHttpListener<PetKnowledgeBean>() {
            @Override
            public void success(PetKnowledgeBean result) {
                LogUtil.e("presenter getAllQuestion : "+ homeView);
                if (homeView != null) homeView.onPetKnowledge(result);
            }

            @Override
            public void failure(String msg) {
                if (homeView != null) homeView.onFailure(msg);
            }
        });
    }
    public void getBannerImage() {
        homeModel.getBannerImage(new OnHttpListener<BannerBean>() {
            @Override
            public void success(BannerBean result) {
                // Serializes the whole banner bean with a new Gson instance on each success, only
                // for this log line.
                LogUtil.e("presenter getBannerImage : "+new Gson().toJson(result));
                if (homeView != null) homeView.onBannerImag(result);
            }

            @Override
            public void failure(String msg) {
                if (homeView != null) homeView.onFailure(msg);
            }
        });
    }
    public void queryHomeScroll(){
        homeModel.queryHomeScroll(new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (homeView != null) homeView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (homeView != null) homeView.onFailure(msg);
            }
        });
    }
    /**
     * The category list comes back as text via onSuccess, the same callback used by
     * queryHomeScroll and queryGoodsList.
     */
    public void queryGoodsClassify(){
        homeModel.queryGoodsClassify(new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (homeView != null) homeView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (homeView != null) homeView.onFailure(msg);
            }
        });
    }
    /**
     * page and pageSize are forwarded unchecked; this presenter applies no range or starting-index
     * rule to them.
     */
    public void queryGoodsList(String levelTwoId ,int page,int pageSize){
        homeModel.queryGoodsList(levelTwoId,page,pageSize, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                if (homeView != null) homeView.onSuccess(result);
            }

            @Override
            public void failure(String msg) {
                if (homeView != null) homeView.onFailure(msg);
            }
        });
    }
}
