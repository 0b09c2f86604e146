/*
 * Shows a bottom-anchored popup that lists answers and opens AnswerDetailActivity with the tapped
 * answer's id, questionId and title. The constructor builds one ImageFetcher, sized to two thirds
 * of the screen and backed by a memory cache, and every AnswerAdapter created later receives that
 * same fetcher. showPop replaces mList with the given answers, inflates a new layout and
 * PopupWindow, and calls initView before it configures and shows the window.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.AnswerDetailActivity;
import com.pet.factory.ola.adapter.AnswerAdapter;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.AnswerBean;

import java.util.ArrayList;
import java.util.List;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;

public class AnswerPopView {
    private PopupWindow mPopupWindow;
    private RecyclerView recyclerView;
    private AnswerAdapter answerAdapter;
    private View mPopView;
    private List<AnswerBean.Answer> mList = new ArrayList<>();
    private Activity mActivity;
    private ImageFetcher mImageFetcher;
    public AnswerPopView(Activity activity) {
        mActivity = activity;
        initImageFetcher();
    }
    private void initImageFetcher() {
        // Target decode size is two thirds of each screen dimension, with the multiply done before
        // the integer divide; for example, a 1080x1920 display gives 720x1280.
        int width = (mActivity.getResources().getDisplayMetrics().widthPixels)*2/3;
        int height  = (mActivity.getResources().getDisplayMetrics().heightPixels)*2/3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mActivity);
        // 设置最大缓存站手机运行内存的比例
        cacheParams.setMemCacheSizePercent(0.25f);

        // The fetcher shows the launcher icon while an image loads and caches results through
        // cacheParams.
        mImageFetcher = new ImageFetcher(mActivity,width,height);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
    }
    /**
     * Replaces the contents of mList with list; a null list throws at addAll before anything is
     * shown.
     */
    public void showPop(View parent, List<AnswerBean.Answer> list){
        if (!mList.isEmpty()){
            mList.clear();
        }
        mList.addAll(list);
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(
                LAYOUT_INFLATER_SERVICE);
        // Uses the favorite layout, so initView expects a RecyclerView with id favorite_list in
        // it.
        mPopView = mLayoutInflater.inflate(R.layout.pop_favorite_layout, null);
        mPopupWindow = new PopupWindow(mPopView, MATCH_PARENT,WRAP_CONTENT);
        initView();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        // Taps outside the window do not close this popup.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // This second listener replaces the one set above, because PopupWindow keeps only the last
        // listener, so the listener active while the popup is shown does nothing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
    private void initView(){
        recyclerView = mPopView.findViewById(R.id.favorite_list);
        // The adapter receives mList and the single ImageFetcher built in the constructor.
        answerAdapter = new AnswerAdapter(mActivity,mList,mImageFetcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                Intent intent = new Intent(mActivity, AnswerDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("questionId", mList.get(position).getQuestionId());
                intent.putExtra("title", mList.get(position).getTitle());
                mActivity.startActivity(intent);
            }
            @Override
            public void onLongItemClick(int position) {
            }
        });
    }

    /**
     * Does nothing if showPop has never run, since mPopupWindow is still null then.
     */
    public void dismiss() {
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
}
