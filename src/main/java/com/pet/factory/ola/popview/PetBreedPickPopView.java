/*
 * Shows a popup for picking a pet breed from a list, with a text box that filters it as the user
 * types. showPop stores two copies of the given list: mList, which the adapter displays, and
 * mListCache, the full set. Every text change either filters the cache into mList or restores all
 * of it. Tapping a row sends the string at that position in mList to OnPetBreedPickListener.
 */
package com.pet.factory.ola.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;

import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.PetBreedPickAdapter;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PetBreedPickPopView {

    private View mPopView;
    private PopupWindow mPopupWindow;
    private Activity mActivity;

    /**
     * The list on screen, possibly filtered; mListCache below keeps the full set that every filter
     * starts from.
     */
    private List<String> mList = new ArrayList<>();

    private List<String> mListCache = new ArrayList<>();

    private AutoCompleteTextView autoCompleteTextView;

    private RecyclerView recyclerView;

    private PetBreedPickAdapter petBreedPickAdapter;


    private OnPetBreedPickListener onPetBreedPickListener;

    public PetBreedPickPopView(Activity mActivity){
        this.mActivity = mActivity;
    }

    public void setOnPetBreedPickListener(OnPetBreedPickListener onPetBreedPickListener){
        this.onPetBreedPickListener = onPetBreedPickListener;
    }

    /**
     * The list must be non-null, or addAll throws a NullPointerException. Both copies are taken
     * before initView, so the adapter starts with the full list.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPop(View parent, List<String> list){

        if(!mList.isEmpty()){
            mList.clear();
        }
        mList.addAll(list);
        if(!mListCache.isEmpty()){
            mListCache.clear();
        }
        mListCache.addAll(list);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mPopView = inflater.inflate(R.layout.pop_pet_breed_pick,null);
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
        // Shown at the top of parent's window; picking a breed does not close it, only dismiss()
        // does.
        mPopupWindow.showAtLocation(parent, Gravity.TOP,0,0);
    }

    private void initView(){


        //初始化适配器
        petBreedPickAdapter = new PetBreedPickAdapter(mActivity,mList);

        //初始化文本输入框
        autoCompleteTextView = mPopView.findViewById(R.id.search_input);
        autoCompleteTextView.addTextChangedListener(textWatcher);

        //初始化列表
        recyclerView = mPopView.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(petBreedPickAdapter);
        petBreedPickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                if(onPetBreedPickListener != null){
                    // The position indexes the filtered mList, so the reported string is the one
                    // actually shown in that row.
                    onPetBreedPickListener.onPickBreed(mList.get(positon));
                }
            }

            @Override
            public void onLongItemClick(int positon) {

            }
        });

    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String txt = autoCompleteTextView.getText().toString();
            if(!TextUtils.isEmpty(txt)){
                search(txt);
            }else{
                if(!mList.isEmpty()){
                    mList.clear();
                }
                mList.addAll(mListCache);
                petBreedPickAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Matching is a case-sensitive substring test. With the cache ["Husky", "Shiba Inu"], the
     * input "Hu" keeps only "Husky", while "in" matches nothing because "Inu" starts with a
     * capital letter. Matches are collected first and then copied into mList, so the adapter keeps
     * the same list instance.
     */
    private void search(String input){
        List<String> filterList = new ArrayList<>();
        for(String str:mListCache){
            if(str.contains(input)){
                filterList.add(str);
            }
        }
        if(!mList.isEmpty()){
            mList.clear();
        }
        mList.addAll(filterList);
        petBreedPickAdapter.notifyDataSetChanged();
    }

    public void dismiss(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }

    public interface OnPetBreedPickListener{
        void onPickBreed(String str);
    }
}
