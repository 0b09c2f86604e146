/*
 * Shows one image over the whole screen, animating in from a size and position passed in the
 * launching intent, and closes on a tap. onCreate reads the URL and the origin rectangle, hands
 * the rectangle to the image view, starts its entry animation and then loads the image into it.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.view.SmoothImageView;

public class ImageScanActivity extends BaseActivity {

    @BindView(R.id.smooth_image)
    SmoothImageView smoothImage;

    String mUrl;
    private int mLocationY;
    private int mLocationX;
    private int mWidth;
    private int mHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_scan);
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("image_url");
        // Missing position or size extras default to 0.
        mLocationX = getIntent().getIntExtra("locationX", 0);
        mLocationY = getIntent().getIntExtra("locationY", 0);
        mWidth = getIntent().getIntExtra("width", 0);
        mHeight = getIntent().getIntExtra("height", 0);

        // The origin rectangle is given to the view before its entry animation starts.
        smoothImage.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        smoothImage.transformIn();//执行动画
        smoothImage.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        smoothImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads the image at mUrl into the view through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(mUrl,smoothImage);
    }

    /**
     * A tap on the image closes the screen.
     */
    @OnClick(R.id.smooth_image)
    public void onViewClicked() {
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
