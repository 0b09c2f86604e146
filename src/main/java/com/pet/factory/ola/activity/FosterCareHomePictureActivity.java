/*
 * Lets the user edit a foster home's cover picture and its gallery of home pictures, then hands
 * both back to the caller. Starting values arrive as the cover_image and images extras. Tapping
 * the cover or its label opens a single-choice image selector, and tapping any gallery item opens
 * a multi-choice one. onActivityResult folds each selection into mCoverImage or mImageList. Saving
 * returns both under the same extra names through setResult, while the back image asks for
 * confirmation and then closes without setting a result.
 */
package com.pet.factory.ola.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.ImgUtils.MyDividerDecoration;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.FosterCareHomeImageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class FosterCareHomePictureActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.add_cover_img)
    TextView addCoverImg;
    @BindView(R.id.home_image_list)
    RecyclerView homeImageList;
    private FosterCareHomeImageAdapter fosterCareHomeImageAdapter;
    /**
     * Path of the cover picture; replaced by the pick from the single-choice selector.
     */
    private String mCoverImage;
    /**
     * Shared with FosterCareHomeImageAdapter, which is notified after every change to it.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Request codes that tell the cover selection apart from the gallery selection in
     * onActivityResult.
     */
    private final int COVER_REQUEST_CODE = 100;
    private final int LIFE_REQUEST_CODE = 101;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_home_picture);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mCoverImage = intent.getStringExtra("cover_image");
        ArrayList<String> extra = intent.getStringArrayListExtra("images");
        // A missing images extra leaves the gallery empty rather than null.
        if (extra != null) {
            mImageList.addAll(extra);
        }
        initCover();
        initAdapter();
    }

    private void initCover() {
        // The banner placeholder is shown while loading and on failure, and disk caching is off.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(mCoverImage).apply(options).into(coverImage);
    }

    private void initAdapter() {
        // The fetcher is sized to two thirds of the screen with integer division; for example, a
        // 1080 x 1920 screen gives 720 x 1280.
        int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        LogUtil.e("屏幕宽度：" + width + "  " + height);
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        cacheParams.setMemCacheSizePercent(0.25f);
        ImageFetcher imageFetcher = new ImageFetcher(this, width, height);
        imageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        imageFetcher.addImageCache(cacheParams);
        fosterCareHomeImageAdapter = new FosterCareHomeImageAdapter(mImageList, this, imageFetcher);
        // Two vertical columns of staggered height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        homeImageList.addItemDecoration(new MyDividerDecoration());
        homeImageList.setLayoutManager(staggeredGridLayoutManager);
        homeImageList.setAdapter(fosterCareHomeImageAdapter);
        fosterCareHomeImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is ignored: any item opens a multi-choice selector with
                // camera and preview, capped at nine picks. The picks are appended to the gallery
                // in onActivityResult.
                ImageSelector.builder().useCamera(true).setMaxSelectCount(9).canPreview(true)
                        .start(FosterCareHomePictureActivity.this, LIFE_REQUEST_CODE);
            }

            @Override
            public void onLongItemClick(int position) {
            }
        });
    }

    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String successJson) {

            }

            @Override
            public void onFailure(String failureJson) {

            }
        };
    }

    @OnClick({R.id.back_img, R.id.save_btn, R.id.cover_image, R.id.add_cover_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                showBackAlertDialog();
                break;
            case R.id.save_btn:
                save();
                break;
            case R.id.cover_image:
            // Both the cover image and its add label start the same single-choice selection.
            case R.id.add_cover_img:
                ImageSelector.builder()
                        .useCamera(true)  //显示照相机
                        .setSingle(true)  //设置为单选模式
                        .canPreview(true) //点击放大
                        .start(this, COVER_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void showBackAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定放弃此次编辑吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the screen without calling setResult, so the edits are not
                // handed back.
                FosterCareHomePictureActivity.this.finish();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result with data changes anything. A cancelled selector leaves both
        // the cover and the gallery as they were.
        if (resultCode == RESULT_OK && requestCode == COVER_REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (images != null) {
                    // Only the first path is taken, since the cover selector runs in single mode.
                    mCoverImage = images.get(0);
                }
                initCover();
            }
        }
        if (resultCode == RESULT_OK && requestCode == LIFE_REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (images != null) {
                    // For example, a gallery of [a, b] plus picks [b, c] becomes [a, b, b, c] and
                    // then [a, b, c].
                    mImageList.addAll(images);
                    // The LinkedHashSet removes duplicate paths and keeps the earlier order of
                    // mImageList.
                    HashSet<String> listSet = new LinkedHashSet<>(mImageList);
                    mImageList.clear();
                    mImageList.addAll(listSet);
                }
                fosterCareHomeImageAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void save() {
        // The extras use the same names onCreate reads, so the caller can reopen this screen with
        // the returned values.
        Intent intent = new Intent(this, CreateFosterHomeActivity.class);
        intent.putExtra("cover_image", mCoverImage);
        // The cast holds because mImageList was created as an ArrayList.
        intent.putStringArrayListExtra("images", (ArrayList<String>) mImageList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
