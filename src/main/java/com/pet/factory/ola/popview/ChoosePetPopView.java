/*
 * Bottom popup that lets the user pick pets from the pet list held in MyApp's user info, shown in
 * a horizontal RecyclerView, and passes the picked pets to an OnPopChoosePetListener. The
 * constructor copies that pet list into mList once, and mList is filled nowhere else. Pressing
 * confirm calls sendPet on ChoosePetAdapter and then dismisses. The adapter reports selections
 * through onChoosePet as a map from list position to a selected flag, which is turned into
 * mChooseList and forwarded.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.ChoosePetAdapter;
import com.pet.factory.ola.callback.OnChoosePetListener;
import com.pet.factory.ola.callback.OnPopChoosePetListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;

public class ChoosePetPopView {
    private PopupWindow mPopupWindow;
    private View mPopCommentView;
    private RecyclerView pet_recycler;
    private ChoosePetAdapter choosePetAdapter;
    private List<UserInfo.Pet> mList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each onChoosePet call, so it holds only the latest selection.
     */
    private List<UserInfo.Pet> mChooseList = new ArrayList<>();
    private Activity mActivity;
    private Button confirm_btn;
    private OnPopChoosePetListener onPopChoosePetListener;
    public void setOnPopChoosePetListener(OnPopChoosePetListener onPopChoosePetListener){
        this.onPopChoosePetListener = onPopChoosePetListener;
    }
    public ChoosePetPopView(Activity activity){
        mActivity = activity;
        // Throws if the user info or its data is null; a null pet list just leaves mList empty.
        List<UserInfo.Pet> list = MyApp.getMyApp().getUserInfo().getData().getPet();
        if (!mList.isEmpty()){
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }

    }
    public void showPop(View parent){
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(
                LAYOUT_INFLATER_SERVICE);
        mPopCommentView = mLayoutInflater.inflate(R.layout.pop_choose_pet_layout, null);
        mPopupWindow = new PopupWindow(mPopCommentView, MATCH_PARENT,WRAP_CONTENT);
        initView();
        mPopupWindow.setAnimationStyle(R.style.animTranslate);
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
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
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Replaces the listener set above; PopupWindow keeps only the last listener, so closing
        // runs this empty one.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    public void initView(){
        // The adapter is created before the views are found; it needs only mList.
        choosePetAdapter = new ChoosePetAdapter(mActivity,mList);
        confirm_btn = mPopCommentView.findViewById(R.id.confirm_btn);
        pet_recycler = mPopCommentView.findViewById(R.id.pet_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Pets scroll horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pet_recycler.setLayoutManager(linearLayoutManager);
        pet_recycler.setAdapter(choosePetAdapter);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection reaches the caller only through the adapter's onChoosePet
                // callback, not from this click handler.
                choosePetAdapter.sendPet();
                dismiss();
            }
        });
        choosePetAdapter.setOnChoosePetListener(new OnChoosePetListener() {
            @Override
            public void onChoosePet(Map map) {
                LogUtil.e("onChoosePet  map  "+map);
                // A null map sends nothing to the caller; an empty map sends an empty list.
                if (map != null) {
                    mChooseList.clear();
                    Set set = map.entrySet();
                    Iterator it = set.iterator();
                    int location;
                    while (it.hasNext()){
                        Map.Entry entry = (Map.Entry)it.next();
                        // Keys must be Integer positions within mList and values Boolean, or the
                        // casts or get throw; for example, {0=true, 2=false, 3=true} yields pets 0
                        // and 3, in the map's iteration order.
                        location = (int)entry.getKey();
                        boolean selected = (boolean)entry.getValue();
                        if (selected){
                            mChooseList.add(mList.get(location));
                        }
                    }
                    LogUtil.e("onChoosePet  onPopChoosePetListener  "+onPopChoosePetListener);
                    if (onPopChoosePetListener != null) {
                        LogUtil.e("onChoosePet  mChooseList  "+mChooseList);
                        // The same mChooseList instance is passed each time and cleared on the
                        // next call, so a listener that keeps it will see later changes.
                        onPopChoosePetListener.onChooseResult(mChooseList);
                    }
                }
            }
        });
    }

    /**
     * Needs showPop to have run first; mPopupWindow is null before then.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
