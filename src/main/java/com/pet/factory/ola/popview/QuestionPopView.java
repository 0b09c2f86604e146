/*
 * Shows a bottom popup listing questions, with images loaded through an ImageFetcher that the
 * constructor sets up once. showPop copies the given questions into mList and builds a new adapter
 * over it with that fetcher. Tapping a row opens QuestionDetailActivity for that question.
 */
package com.pet.factory.ola.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.QuestionDetailActivity;
import com.pet.factory.ola.adapter.QuestionsAdapter;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionPopView {

    private View mPopView;
    private PopupWindow mPopupWindow;
    private Activity mActivity;

    private RecyclerView recyclerView;

    private QuestionsAdapter questionsAdapter;

    private List<QuestionBean.Question> mList = new ArrayList<>();

    /**
     * Created once in the constructor and passed to every adapter that showPop builds.
     */
    private ImageFetcher mImageFetcher;

    public QuestionPopView(Activity mActivity){
        this.mActivity = mActivity;
        initImageFetcher();
    }

    /**
     * Images are decoded at two-thirds of the screen size, multiplied before the integer division;
     * a 1080x1920 screen gives 720x1280. The memory cache share is set to 0.25, and the launcher
     * icon shows while an image loads.
     */
    private void initImageFetcher(){
        int w = mActivity.getResources().getDisplayMetrics().widthPixels;
        int h = mActivity.getResources().getDisplayMetrics().heightPixels;

        int f_w = w * 2/3;
        int f_h = h * 2/3;

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mActivity);
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(mActivity,f_w,f_h);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);

    }

    /**
     * The list must be non-null. Its items are copied into mList, so later changes to the caller's
     * list do not reach the adapter.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPop(View parent, List<QuestionBean.Question> list){

        if(!mList.isEmpty()){
            mList.clear();
        }
        mList.addAll(list);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mPopView = inflater.inflate(R.layout.pop_favorite_layout,null);
        mPopupWindow=new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
        // Replaces the listener set before show, so dismissing runs no extra code.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void initView(){

        recyclerView = mPopView.findViewById(R.id.favorite_list);
        questionsAdapter = new QuestionsAdapter(mActivity,mList,mImageFetcher);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(questionsAdapter);
        questionsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
                intent.putExtra("id",mList.get(positon).getId());
                intent.putExtra("title",mList.get(positon).getTitle());
                mActivity.startActivity(intent);
            }

            @Override
            public void onLongItemClick(int positon) {

            }
        });
    }

    public void dismiss(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
}
