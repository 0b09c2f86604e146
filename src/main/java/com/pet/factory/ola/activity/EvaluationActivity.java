/*
 * Shows the current user's name and avatar above a list of evaluations, which it loads page by
 * page through FosterCarePresenter. onCreate binds the views, creates and attaches the presenter,
 * fills the header, builds the adapter, and then asks for the first page. Requests go out from
 * initData (refresh) and loadMore (next page), and answers arrive in the view from createView,
 * whose onSuccess appends parsed rows to mList and ends whichever refresh or load animation is
 * running. The page field is shared by the load-more listener and the failure handler.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.FosterEvaluationAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.EvaluationBean;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that pairs FosterCareView with FosterCarePresenter through BaseActivity and sends all
 * of its list requests through that presenter.
 */
public class EvaluationActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {


    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.evaluation_list)
    RecyclerView evaluationList;
    private String uuid;
    /**
     * Page number for the last load-more request; the load listener increments it before loadMore,
     * and onFailure decrements it when that request fails.
     */
    private int page=1;
    private int pagesize=10;
    @BindView(R.id.evaluation_refresh)
    SmartRefreshLayout evaluationRefresh;
    private FosterCarePresenter present;
    private FosterEvaluationAdapter fosterEvaluationAdapter;
    /**
     * Rows passed to the adapter; jsonParse appends to this list and then notifies the adapter.
     */
    private List<EvaluationBean.Evaluation> mList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        present = createPresenter();
        // The presenter must be attached before initData runs below, because initData sends its
        // request through it.
        present.attach(createView());
        uuid= Preferences.get().getString("uuid","");
        // Expects the app to already hold user info with its data object; only the nested user is
        // null-checked, and when it is null the name and avatar are left unset.
        UserInfo.PetUserVos petUser = MyApp.getMyApp().getUserInfo().getData().getPetUserVos();
        if (petUser!=null){
            String userImage = petUser.getUserImage();
            String name = petUser.getName();
            userName.setText(name);
            // Shows the launcher icon while loading and on error, and skips Glide's disk cache for
            // this avatar.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(userImage).apply(requestOptions).into(avatarImg);
        }

        // initAdapter must come first, because the response handler calls notifyDataSetChanged on
        // the adapter it creates.
        initAdapter();
        initData();
    }
    private void initAdapter() {
        fosterEvaluationAdapter = new FosterEvaluationAdapter(this,mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        evaluationList.setLayoutManager(layoutManager);
        evaluationList.setAdapter(fosterEvaluationAdapter);
        fosterEvaluationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
        evaluationRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request so that loadMore asks for the next page; onFailure
                // takes it back if the request fails.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes through initData, which keeps the number of rows already shown, as
                // described there.
                initData();
            }
        });
    }
    private void initData() {
        // Reload from page 1 with enough rows to cover what was already shown
        int pageSize=mList.size();
        // On the first load the list is empty, so the normal size of 10 is requested. Otherwise
        // the list is emptied here and refilled by jsonParse. For example, 25 rows shown leads to
        // a request for page 1 with pagesize 25.
        if (mList.size()==0){
            pageSize=pagesize;
        }else {
            mList.clear();
        }
        Map<String,Object> params=new HashMap<>();
        params.put("userId",uuid);
        params.put("page",1);
        params.put("pagesize",pageSize);
        present.queryFosterOrderEvaluation(params);
    }

    /**
     * Requests the page just advanced by the load-more listener; jsonParse appends its rows after
     * the existing ones.
     */
    private void loadMore() {
        Map<String,Object> params=new HashMap<>();
        params.put("userId",uuid);
        params.put("page",page);
        params.put("pagesize",pagesize);
        present.queryFosterOrderEvaluation(params);
    }

    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String result) {
                jsonParse(result);
                evaluationRefresh.finishRefresh();
                evaluationRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                // Only a failed load-more rolls page back, so the next load-more asks for the same
                // page again; a failed refresh leaves page unchanged.
                if (evaluationRefresh.isLoading()){
                    page--;
                }
                evaluationRefresh.finishRefresh();
                evaluationRefresh.finishLoadMore();
            }
        };
    }

    /**
     * Reads the data field as a JSON string, maps it with Gson to EvaluationData, and appends its
     * list; a null list adds nothing.
     */
    private void jsonParse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.get("data").toString();
            EvaluationBean.EvaluationData evaluationData = new Gson().fromJson(data,EvaluationBean.EvaluationData.class);
            List<EvaluationBean.Evaluation> data1 = evaluationData.getList();
            if (data1!=null){
                mList.addAll(data1);
            }
            // Notifies even when no rows were added, so that a list emptied by initData is
            // redrawn.
            fosterEvaluationAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing data field lands here; notifying still redraws a list that initData may
            // already have cleared.
            fosterEvaluationAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back_img, R.id.evaluation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.evaluation_btn:
                // The evaluation button opens MyOrderActivity with an index extra of 3.
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("index",3);
                startActivity(intent);
                break;
        }
    }
}
