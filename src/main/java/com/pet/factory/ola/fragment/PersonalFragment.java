/*
 * Shows the user's profile page: follow and fan counts, avatar, nickname, signature and a
 * horizontal list of pets, plus buttons that open order, social, pet, feedback, foster, trainer
 * and settings screens. User data comes from the app-wide cache read in onCreate. When that cache
 * has no data, initViewData fetches it by the stored uuid and redraws once the reply arrives. The
 * adapter is built in onActivityCreated, before onResume calls initViewData, because both share
 * mList and initViewData notifies the adapter. All order screens open through startActivity(int),
 * which passes a tab index.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.CreateFosterHomeActivity;
import com.pet.factory.ola.activity.EditPetInfoActivity;
import com.pet.factory.ola.activity.FansOrFollowigActivity;
import com.pet.factory.ola.activity.FeedBackActivity;
import com.pet.factory.ola.activity.MyOrderActivity;
import com.pet.factory.ola.activity.MyPetActivity;
import com.pet.factory.ola.activity.PersonalHistoryRecordActivity;
import com.pet.factory.ola.activity.PetDetailActivity;
import com.pet.factory.ola.activity.SettingsActivity;
import com.pet.factory.ola.activity.TrainerListActivity;
import com.pet.factory.ola.adapter.PetAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.widget.TrainProtocolDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.concerns_number)
    TextView concernsNumber;
    @BindView(R.id.fans_number)
    TextView fansNumber;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    @BindView(R.id.pet_recycler)
    RecyclerView petRecycler;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.setting_btn)
    ImageView settingBtn;


    /**
     * Created in initAdapter around the same mList instance, so changes to mList show up after
     * notifyDataSetChanged.
     */
    private PetAdapter petAdapter;
    private ImageFetcher mImageFetcher;
    /**
     * Refilled on every initViewData call; it is cleared first, so pets are not duplicated across
     * resumes.
     */
    private List<UserInfo.Pet> mList = new ArrayList<>();

    private UserInfo userInfo;
    /**
     * Read from preferences with an empty default; an empty value disables the network refetch in
     * initViewData.
     */
    private String uuid;
    /**
     * No presenter or view is supplied; the only network call goes through a BaseModel created
     * inside initViewData.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the cached user info, which may be null or have no data; initViewData handles both
        // cases.
        userInfo = MyApp.getMyApp().getUserInfo();
        // The JSON is built only for the log line below.
        String json = new Gson().toJson(userInfo);
        uuid = Preferences.get().getString("uuid", "");
        LogUtil.e("personal userinfo json " + json);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fills the views from userInfo. When there is no data it starts an async fetch and, for this
     * pass, draws only what is already present.
     */
    private void initViewData() {

        if (!mList.isEmpty()) {
            mList.clear();
        }
        // Replacing null with an empty UserInfo lets the getData checks below run without a null
        // check on userInfo itself.
        if (userInfo == null) userInfo = new UserInfo();
        /**
         * 用户数据为空时，重新获取用户信息
         */
        if (userInfo.getData() == null) {
            BaseModel baseModel = new BaseModel();
            if (!TextUtils.isEmpty(uuid)) {
                // The callback can arrive after the view is gone. It still updates the app-wide
                // cache, but redraws only if getView is non-null. It recurses only when the result
                // has data, so a reply with no data cannot loop.
                baseModel.getUserAll(uuid, new OnHttpListener<UserInfo>() {
                    @Override
                    public void success(UserInfo result) {
                        userInfo = result;
                        MyApp.getMyApp().setUserInfo(userInfo);
                        if (userInfo.getData() != null && getView() != null) initViewData();
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
            }
        }

        if (userInfo.getData() != null) {
            // The two counts are concatenated with an empty string to turn them into text; this
            // avoids setText(int), which would treat the number as a resource id.
            concernsNumber.setText(userInfo.getData().getS() + "");
            fansNumber.setText(userInfo.getData().getFs() + "");

            List<UserInfo.Pet> pet = userInfo.getData().getPet();
            if (pet != null) {
                mList.addAll(pet);
                // Requires petAdapter to exist, which holds only because initAdapter runs in
                // onActivityCreated, before onResume.
                petAdapter.notifyDataSetChanged();
            }

            // With no profile object, the counts and pets are shown but avatar, nickname and
            // signature keep their previous or layout values.
            if (userInfo.getData().getPetUserVos() == null) return;
            // The disk cache is turned off, so an avatar changed on the server is downloaded again
            // rather than read from disk.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getContext()).load(userInfo.getData().getPetUserVos().getUserImage())
                    .apply(options).into(avatarImg);
            nicknameTv.setText(userInfo.getData().getPetUserVos().getName());
            signatureTv.setText(userInfo.getData().getPetUserVos().getSignature());
        }



    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in screens opened from here show up when the user
        // returns.
        initViewData();
    }


    /**
     * Sets up the image loader and the horizontal pet list. It uses getActivity and petRecycler,
     * so it needs both the activity and the bound view.
     */
    public void initAdapter() {
        // Decoded images are capped at two thirds of the screen, e.g. a 1080 by 1920 display gives
        // 720 by 1280.
        int dw = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int dh = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
        mImageFetcher = new ImageFetcher(getContext(), dw, dh);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        petAdapter = new PetAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        petRecycler.setLayoutManager(layoutManager);
        petRecycler.setAdapter(petAdapter);
        petAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A position equal to the list size lies one past the last pet. With 3 pets,
                // positions 0 to 2 open that pet's detail screen, and position 3 opens the edit
                // screen with position -1.
                if (position == mList.size()) {
                    Intent intent = new Intent(PersonalFragment.this.getContext(), EditPetInfoActivity.class);
                    intent.putExtra("position", -1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalFragment.this.getContext(), PetDetailActivity.class);
                    // Only the index is passed, so the detail screen must resolve the pet from its
                    // own data source.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views must not be touched; the fetch callback guards this with
        // its getView check.
        unbinder.unbind();
    }

    @OnClick({R.id.all_order_img, R.id.avatar_img, R.id.concerns_number_ll, R.id.fans_number_ll, R.id.my_pet_rl, R.id.feedback_rl, R.id.trainer_rl, R.id.confirming_img, R.id.conplating_img, R.id.pet_foster_rl, R.id.setting_btn, R.id.evalating_img, R.id.verified_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_order_img:
                // Order tabs are passed by index: 0 for all orders, 1 for confirming, 2 for
                // conplating and 3 for evalating.
                startActivity(0);
                break;
            case R.id.avatar_img:
                startActivity(new Intent(getActivity(), PersonalHistoryRecordActivity.class));
                break;
            case R.id.fans_number_ll:
                Intent intent = new Intent(getContext(), FansOrFollowigActivity.class);
                // The same activity serves both lists; "1" asks for fans and "0" for the users
                // being followed.
                intent.putExtra("is", "1");
                startActivity(intent);
                break;
            case R.id.concerns_number_ll:
                Intent concernIntent = new Intent(getContext(), FansOrFollowigActivity.class);
                concernIntent.putExtra("is", "0");
                startActivity(concernIntent);
                break;
            case R.id.trainer_rl:
                showProtocolDialog();
                break;
            case R.id.my_pet_rl:
                Intent petIntent = new Intent(getContext(), MyPetActivity.class);
                startActivity(petIntent);
                break;
            case R.id.feedback_rl:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.pet_foster_rl:
                startActivity(new Intent(getActivity(), CreateFosterHomeActivity.class));
                break;
            case R.id.confirming_img:
                startActivity(1);
                break;
            case R.id.conplating_img:
                startActivity(2);
                break;
            case R.id.setting_btn:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.evalating_img:
                startActivity(3);
                break;
        }
    }

    /**
     * This overload of startActivity takes an int, so calls with an Intent still reach the
     * framework method.
     */
    public void startActivity(int index) {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * Opens the trainer list only after the user agrees to the protocol; refusing just closes the
     * dialog with no further action.
     */
    private void showProtocolDialog() {
        TrainProtocolDialog dialog = new TrainProtocolDialog(getContext());
        dialog.setOnAgreeClickListener(new TrainProtocolDialog.OnAgreeClickListener() {
            @Override
            public void onAgree() {

                startActivity(new Intent(getContext(), TrainerListActivity.class));
            }
        });
        dialog.setOnRefuseClickListener(new TrainProtocolDialog.OnRefuseClickListener() {
            @Override
            public void onRefuse() {
            }
        });
        dialog.show();
    }

}
