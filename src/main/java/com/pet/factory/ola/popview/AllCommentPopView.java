/*
 * Shows a bottom-anchored popup that lists comments in a RecyclerView, with paging driven by a
 * SmartRefreshLayout whose pull-down refresh is turned off. showCommentPop must be called first.
 * It stores the target id, resets page to 1, inflates a fresh layout and PopupWindow, and then
 * runs initView, initAdapter and initData in that order, because the later two steps use views
 * that initView looks up. mList is handed to CommentAdapter when the adapter is built. Each
 * load-more gesture raises page by one before loadMore builds its request object from page,
 * pagesize and id.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.CommentAdapter;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.model.CommentModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;

public class AllCommentPopView {
    private PopupWindow mPopupWindow;
    private View mPopCommentView;
    private CommentModel commentModel;
    private RecyclerView comment_recycler;
    private SmartRefreshLayout comment_refresh;
    private CommentAdapter commentAdapter;
    private TextView comment_number_tv,hot_comment_number;
    /**
     * Page index for load-more; it is reset to 1 by each showCommentPop call and raised by one on
     * every load-more event before loadMore reads it.
     */
    private int page = 1;
    /**
     * Fixed page size, used by both the first-page parameters and the load-more request.
     */
    private int pagesize = 10;
    private String id;
    /**
     * Comment list passed to CommentAdapter; initData clears it whenever it is non-empty.
     */
    private List<CommentBean.Comment> mList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Only stores the activity and creates the CommentModel; the views and the window exist only
     * after showCommentPop has run.
     */
    public AllCommentPopView(Activity activity){
        mActivity = activity;
        commentModel = new CommentModel();
    }
    /**
     * Each call builds a new view hierarchy and a new PopupWindow, replacing the references held
     * in the fields; id is set here before initData reads it.
     */
    public void showCommentPop(View parent,String id){
        this.id = id;
        page = 1;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(
                LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the root's layout params, so the window size comes
        // from the PopupWindow constructor: full width and content height.
        mPopCommentView = mLayoutInflater.inflate(R.layout.pop_all_commemt_layout, null);
        mPopupWindow = new PopupWindow(mPopCommentView, MATCH_PARENT,WRAP_CONTENT);
        // Order matters: initAdapter and initData rely on the views that initView finds.
        initView();
        initAdapter(parent);
        initData();
        mPopupWindow.setAnimationStyle(R.style.animTranslate);
        ColorDrawable dw = new ColorDrawable();
        // A background drawable, together with outside-touchable, lets a tap outside the window
        // close it.
        mPopupWindow.setBackgroundDrawable(dw);
        // INPUT_METHOD_NEEDED lets the popup work with the soft keyboard.
        mPopupWindow.setInputMethodMode(INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        // Anchored to the bottom of the window that holds parent, with zero offset.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
    public void initView(){
        comment_number_tv = mPopCommentView.findViewById(R.id.comment_number_tv);
        hot_comment_number = mPopCommentView.findViewById(R.id.hot_comment_number);
        comment_recycler = mPopCommentView.findViewById(R.id.comment_recycler);
        comment_refresh = mPopCommentView.findViewById(R.id.comment_refresh);
        // Only load-more gestures are enabled here; onRefresh would re-run initData only if
        // refresh were turned back on.
        comment_refresh.setEnableRefresh(false);
        comment_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before loadMore runs, so the first load-more uses page 2; after
                // two load-more events page is 3.
                page = page + 1;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }
    /**
     * Binds CommentAdapter over mList with a vertical LinearLayoutManager and registers child,
     * footer and header click listeners on it.
     */
    private void initAdapter(View view){
        commentAdapter = new CommentAdapter(mActivity,mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        comment_recycler.setLayoutManager(linearLayoutManager);
        comment_recycler.setAdapter(commentAdapter);
        commentAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {

            }
        });
        commentAdapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

            }
        });
        commentAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

            }
        });
    }
    /**
     * Builds first-page parameters as strings, always page "1" whatever the page field holds, plus
     * pagesize and id, then empties mList; any exception is caught and ignored.
     */
    private void initData(){
        try{
            Map<String, String> params = new HashMap<>();
            params.put("page","1");
            params.put("pagesize",pagesize+"");
            params.put("id",id);
            if (!mList.isEmpty()){
                mList.clear();
            }
        }catch (Exception e){
        }
    }
    /**
     * Builds a JSONObject from the current page, pagesize and id, stored as JSON numbers and a
     * string rather than all strings; a JSONException from put is caught and ignored.
     */
    private void loadMore(){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page",page);
            jsonObject.put("pagesize",pagesize);
            jsonObject.put("id",id);
        }catch (Exception e){
        }
    }

    /**
     * Requires showCommentPop to have run, because mPopupWindow is created only there.
     */
    public void dismiss(){
        mPopupWindow.dismiss();
    }
}
