/*
 * Shows a full-screen popup where the user ticks the tools a foster home supports, split into a
 * cat grid and a dog grid. showPop builds the view, creates both adapters over the shared catTools
 * and dogTools lists, then starts an async request whose success fills those lists and refreshes
 * the grids. Tick state comes from each adapter's map, catMap and dogMap, keyed by list position.
 * Save turns the true entries into tool content strings for OnFosterCareToolsListener. Back asks
 * for confirmation, then resets the tick state and closes without reporting.
 */
package com.pet.factory.ola.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.FosterToolsAdapter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.entities.FosterCareToolsBean;
import com.pet.factory.ola.model.FosterCareModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FosterCareToolsPopView {

    private View mPopView;
    private PopupWindow mPopupWindow;
    private Activity mActivity;

    private RecyclerView catToolsList;
    private RecyclerView dogToolsList;
    /**
     * Lists the two adapters display; initData fills them in place, and the keys of catMap and
     * dogMap index into them.
     */
    private List<FosterCareToolsBean.PetTools> catTools = new ArrayList<>();
    private List<FosterCareToolsBean.PetTools> dogTools = new ArrayList<>();
    private FosterToolsAdapter catAdapter;
    private FosterToolsAdapter dogAdapter;
    private Button saveBtn;
    private ImageView backImg;

    /**
     * Replaced in initAdapter by catAdapter.getmMap(); saveTools treats each key as a position in
     * catTools and a true value as ticked.
     */
    private Map<Integer,Boolean> catMap = new HashMap<>();

    private Map<Integer,Boolean> dogMap = new HashMap<>();

    private List<String> catList = new ArrayList<>();

    private List<String> dogList = new ArrayList<>();

    private FosterCareBean.FosterCare mFosterCare;

    private OnFosterCareToolsListener onFosterCareToolsListener;

    public FosterCareToolsPopView(Activity mActivity){
        this.mActivity = mActivity;
    }

    public void setOnFosterCareToolsListener(OnFosterCareToolsListener onFosterCareToolsListener){
        this.onFosterCareToolsListener = onFosterCareToolsListener;
    }

    /**
     * Each call makes a new view, window and adapters. initView must run first because it finds
     * the RecyclerViews initAdapter uses, and initAdapter must run before initData because the
     * success callback notifies both adapters.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPop(View parent, FosterCareBean.FosterCare fosterCare){
        this.mFosterCare = fosterCare;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mPopView = inflater.inflate(R.layout.pop_foster_care_tools_popview_layout,null);
        mPopupWindow=new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
        initAdapter();
        initData();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        // Touches outside the window do not close it; with focusable set, the popup takes key and
        // input focus.
        mPopupWindow.setOutsideTouchable(false);
        mPopView.setFocusableInTouchMode(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER,0,0);
    }

    private void initData(){
        // The lists are cleared before the request, so reopening the popup does not stack the new
        // load on top of the old one.
        if(!catTools.isEmpty()){
            catTools.clear();
        }
        if(!dogTools.isEmpty()){
            dogTools.clear();
        }
        FosterCareModel fosterCareModel = new FosterCareModel();
        fosterCareModel.queryFosterHomeSuportTools(new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                try{
                    Gson gson = new Gson();
                    // The response must hold a "data" object, or a JSONException is printed and
                    // both grids stay empty; Gson parses it only when it has at least one of the
                    // two lists.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                    if(jsonObject.has("catList") || jsonObject.has("dogList")){
                        FosterCareToolsBean.FosterCareToolsData data = gson.fromJson(jsonObject.toString(), FosterCareToolsBean.FosterCareToolsData.class);
                        List<FosterCareToolsBean.PetTools> tmpCatList = data.getCatList();
                        // A missing list leaves its grid empty, but both adapters are still
                        // notified.
                        if(tmpCatList != null){
                            catTools.addAll(tmpCatList);
                        }
                        catAdapter.notifyDataSetChanged();

                        List<FosterCareToolsBean.PetTools> tmpDogList = data.getDogList();
                        if(tmpDogList != null){
                            dogTools.addAll(tmpDogList);
                        }
                        dogAdapter.notifyDataSetChanged();
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String error) {

            }
        });
    }

    private void initView(){
        backImg = mPopView.findViewById(R.id.back_img);
        saveBtn = mPopView.findViewById(R.id.save_btn);
        catToolsList = mPopView.findViewById(R.id.cat_tools_list);
        dogToolsList = mPopView.findViewById(R.id.dog_tools_list);

        // Back opens a confirmation dialog. The negative button only closes the dialog; the
        // positive one resets every tick and closes the popup without calling the listener.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
                alertDialog.setTitle("提示");
                alertDialog.setMessage("是否放弃所有选择？");
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearMap();
                        dismiss();
                    }
                });
                alertDialog.show();

            }
        });

        // The lists are reported before the window closes, so the listener always sees the ticks
        // as they stand at save time.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTools();
                dismiss();
            }
        });

    }

    /**
     * New lists are built on every call. For example, catMap {0=true, 2=false, 3=true} yields the
     * content of catTools[0] and catTools[3]. The order follows HashMap iteration, not necessarily
     * position order. The listener is called even when both lists come out empty.
     */
    private void saveTools(){
        catList = new ArrayList<>();
        dogList = new ArrayList<>();
        if(catMap != null){
            Set<Map.Entry<Integer,Boolean>> set = catMap.entrySet();
            for(Map.Entry<Integer,Boolean> entry:set){
                int pos = entry.getKey();
                boolean chk = entry.getValue();
                if(chk){
                    catList.add(catTools.get(pos).getContent());
                }
            }
        }

        if(dogMap != null){
            Set<Map.Entry<Integer,Boolean>> set = dogMap.entrySet();
            for(Map.Entry<Integer,Boolean> entry:set){
                int pos = entry.getKey();
                boolean chk = entry.getValue();
                if(chk){
                    dogList.add(dogTools.get(pos).getContent());
                }
            }
        }

        if(onFosterCareToolsListener != null){
            onFosterCareToolsListener.onFosterTools(catList,dogList);
        }
    }

    /**
     * Each value is set to false instead of being removed, so the keys stay in place. Putting a
     * new value for an existing key during iteration does not change the map's structure, so the
     * loop keeps running. Each adapter's own clearMap is called afterwards.
     */
    private void clearMap(){
        if(catMap != null){
            Set<Map.Entry<Integer,Boolean>> set = catMap.entrySet();
            for(Map.Entry<Integer,Boolean> entry:set){
                int pos = entry.getKey();
                boolean chk = entry.getValue();
                catMap.put(pos,false);
            }
        }

        if(dogMap != null){
            Set<Map.Entry<Integer,Boolean>> set = dogMap.entrySet();
            for(Map.Entry<Integer,Boolean> entry:set){
                int pos = entry.getKey();
                boolean chk = entry.getValue();
                dogMap.put(pos,false);
            }
        }

        catAdapter.clearMap();
        dogAdapter.clearMap();

    }

    /**
     * Both grids use three columns. Each adapter wraps the same list instance that initData fills,
     * which is why notifyDataSetChanged alone brings the loaded tools on screen.
     */
    private void initAdapter(){
        catAdapter = new FosterToolsAdapter(mActivity,catTools);
        GridLayoutManager manager = new GridLayoutManager(mActivity,3);
        catToolsList.setLayoutManager(manager);
        catToolsList.setAdapter(catAdapter);
        catMap = catAdapter.getmMap();

        dogAdapter = new FosterToolsAdapter(mActivity,dogTools);
        GridLayoutManager manager2 = new GridLayoutManager(mActivity,3);
        dogToolsList.setLayoutManager(manager2);
        dogToolsList.setAdapter(dogAdapter);
        dogMap = dogAdapter.getmMap();
    }

    public void dismiss(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }

    /**
     * Receives the content strings of the ticked cat tools and then of the ticked dog tools.
     */
    public interface OnFosterCareToolsListener{
        void onFosterTools(List<String> catList,List<String> dogList);
    }


}
