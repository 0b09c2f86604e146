/*
 * Shows a bottom popup listing a pet's posts in a two-column staggered grid. Images load through
 * an ImageFetcher that the constructor sets up once and every show reuses. showPop copies the
 * given list into mList and builds a new window and adapter over it. Tapping an item opens
 * AnswerDetailActivity for that post.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.AnswerDetailActivity;
import com.pet.factory.ola.adapter.DynamicAdapter;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物的动态
 */

public class DynamicPopView {
  private Activity mActivity;
  /**
   * Passed to each new adapter. showPop replaces its contents by copying, so the caller's list
   * object itself is never handed to the adapter.
   */
  private List<DymanicBean.PetRelease> mList = new ArrayList<>();
  private View mPopView;
  private PopupWindow mPopupWindow;
  private RecyclerView recyclerView;
  private DynamicAdapter dynamicAdapter;
  private ImageFetcher mImageFetcher;


  public DynamicPopView(Activity activity) {
    this.mActivity = activity;
    initImageFetcher();
  }

  private void initImageFetcher(){
    // The multiplication runs before the integer division; e.g. a 1080-pixel width gives 1080*2/3
    // = 720 as the fetcher's target width.
    int width = mActivity.getResources().getDisplayMetrics().widthPixels * 2/3;
    int height = mActivity.getResources().getDisplayMetrics().heightPixels * 2/3;
    ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mActivity);
    cacheParams.setMemCacheSizePercent(0.25f);
    mImageFetcher = new ImageFetcher(mActivity, width, height);
    mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);

    /*
     * 图片缓存和加载
     */
    mImageFetcher.addImageCache(cacheParams);
  }

  public void showPop(View view,List<DymanicBean.PetRelease> list){
    // Clearing and then copying makes the grid show only the latest list; an empty list gives an
    // empty grid.
    if (!mList.isEmpty()){
      mList.clear();
    }
    mList.addAll(list);
    mPopView = ((LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_favorite_layout, null);
    mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    initView();
    ColorDrawable cd = new ColorDrawable();
    mPopupWindow.setBackgroundDrawable(cd);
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
    mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    // Set after showing, this empty listener replaces the earlier one, so dismissal runs no code
    // of this class.
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
      }
    });

  }
  private void initView(){

    recyclerView = (RecyclerView)mPopView.findViewById(R.id.favorite_list);
    dynamicAdapter = new DynamicAdapter(mActivity,mList,mImageFetcher);
    // Two columns that scroll vertically.
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(staggeredGridLayoutManager);
    recyclerView.setAdapter(dynamicAdapter);
    dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Intent intent = new Intent(mActivity, AnswerDetailActivity.class);
        // position indexes mList, which is the data the adapter was built on. The post's channel
        // id goes in the "topicId" extra.
        intent.putExtra("topicId", mList.get(position).getChannelId());
        intent.putExtra("id", mList.get(position).getId());
        mActivity.startActivity(intent);
      }

      @Override
      public void onLongItemClick(int position) {

      }
    });

  }
  /**
   * 强制关闭
   */
  public void dismiss(){
    // The null check lets this be called before any showPop.
    if (mPopupWindow != null)mPopupWindow.dismiss();
  }
}
