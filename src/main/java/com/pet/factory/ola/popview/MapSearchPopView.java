/*
 * Shows map search tips as a full-width dropdown under an anchor view. setList refills the shared
 * mList that the tips adapter wraps, and a tap on a row reports its index to the
 * OnItemClickListener and closes the popup.
 */
package com.pet.factory.ola.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.services.help.Tip;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.MapSearchTipsAdapter;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MapSearchPopView {

    private View mPopView;
    private PopupWindow mPopupWindow;
    private Activity mActivity;

    private ListView listView;

    private MapSearchTipsAdapter mapSearchTipsAdapter;

    /**
     * The adapter's backing list; setList refills this same instance, so the adapter never needs a
     * new list.
     */
    private List<Tip> mList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;


    public MapSearchPopView(Activity mActivity){
        this.mActivity = mActivity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call makes a new window and adapter, which start from whatever mList already holds, and
     * anchors the popup directly below parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPop(View parent){
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mPopView = inflater.inflate(R.layout.pop_map_search_tip,null);
        mPopupWindow=new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
        mPopupWindow.setAnimationStyle(R.style.animTranslate_top);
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
        mPopupWindow.showAsDropDown(parent);
        // This empty listener replaces the one set before show, so dismissing runs no extra code.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void initView(){
        listView = mPopView.findViewById(R.id.map_search_list);
        mapSearchTipsAdapter = new MapSearchTipsAdapter(mActivity,mList);
        listView.setAdapter(mapSearchTipsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(i);
                }
                dismiss();
            }
        });
    }

    /**
     * Safe to call before showPop: mList is filled and the adapter created later picks it up,
     * while the null checks skip the notify until then. A null tipList just empties the list.
     */
    public void setList(List<Tip> tipList){
        if(!mList.isEmpty()){
            mList.clear();
        }
        if(tipList != null){
            mList.addAll(tipList);
        }
        if(mapSearchTipsAdapter != null && listView!=null){
            mapSearchTipsAdapter.notifyDataSetChanged();
        }
    }

    public void dismiss(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }


}
