/*
 * Shows the signed-in user's pets in a grid, taken from the UserInfo that MyApp holds. onCreate
 * binds the views, builds the adapter over mList, then fills that list. onResume refills the same
 * list and tells the adapter to redraw. Tapping a cell opens PetDetailActivity, and the adapter's
 * edit callback opens EditPetInfoActivity. Both receive only the grid index, as the "position"
 * extra.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.MyPetListAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnEditClickLitener;
import com.pet.factory.ola.entities.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyPetActivity extends BaseActivity {


    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.growth_photo_ll)
    LinearLayout growthPhotoLl;
    @BindView(R.id.health_manager_ll)
    LinearLayout healthManagerLl;
    @BindView(R.id.pet_grid)
    GridView petGrid;

    private UserInfo userInfo;
    private MyPetListAdapter myPetListAdapter;
    /**
     * The adapter keeps this exact list, so initViewData clears and refills it in place rather
     * than assigning a new list; a new list would leave the grid showing the old one.
     */
    private List<UserInfo.Pet> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pet_list);
        ButterKnife.bind(this);
        // Read once here; onResume reloads from this same reference and does not call getUserInfo
        // again.
        userInfo = MyApp.getMyApp().getUserInfo();
        // The adapter is built before any data is loaded so that onResume, which runs right after
        // onCreate, can already call notifyDataSetChanged on it.
        initAdapter();
        initViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the editor, the grid shows the pets as they now are.
        initViewData();
        myPetListAdapter.notifyDataSetChanged();
    }

    /**
     * Empties mList and copies in the pets from userInfo in their order; a null userInfo or a null
     * pet list leaves the grid empty. It does not notify the adapter, so the caller must do that.
     */
    private void initViewData() {
        if (!mList.isEmpty()){
            mList.clear();
        }
        if (userInfo != null) {
            List<UserInfo.Pet> petList = userInfo.getData().getPet();
            if (petList != null) {
                mList.addAll(petList);
            }
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({R.id.left_back, R.id.growth_photo_ll, R.id.health_manager_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.growth_photo_ll:
                break;
            case R.id.health_manager_ll:
                break;
        }
    }

    private void initAdapter() {
        myPetListAdapter = new MyPetListAdapter(MyPetActivity.this, mList);
        petGrid.setAdapter(myPetListAdapter);
        petGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyPetActivity.this, PetDetailActivity.class);
                // The grid index matches the index in mList and in the user's pet list, because
                // the pets are copied in order; index 2 means the third pet.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        myPetListAdapter.setOnEditClickLitener(new OnEditClickLitener() {
            @Override
            public void onEdit(int position) {
                Intent intent = new Intent(MyPetActivity.this, EditPetInfoActivity.class);
                // Like the detail screen, the editor gets only the index, so it has to find the
                // pet by that index in the user's pet list.
                intent.putExtra("position", position);
                startActivity(intent);
            }

        });
    }
}
