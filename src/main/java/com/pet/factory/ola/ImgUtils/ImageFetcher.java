package com.pet.factory.ola.ImgUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images (urls or paths) into ImageViews off the main thread, through Glide's memory and
 * disk cache. Each image is sampled down to about imageWidth x imageHeight; the ImageView scales
 * it as its scaleType says. The loading image shows until it is ready, and stays on failure.
 */
public class ImageFetcher {

    private Context mContext;
    private int mImageWidth;
    private int mImageHeight;
    private int mLoadingImage;
    private ImageCache.ImageCacheParams mCacheParams;

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        mContext = context;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    public void setLoadingImage(int resId) {
        mLoadingImage = resId;
    }

    public void addImageCache(ImageCache.ImageCacheParams cacheParams) {
        mCacheParams = cacheParams;
    }

    public void loadImage(Object data, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .override(mImageWidth, mImageHeight)
                .downsample(DownsampleStrategy.AT_LEAST)
                .dontTransform();
        if (mLoadingImage != 0) {
            options = options.placeholder(mLoadingImage);
        }
        Glide.with(mContext).load(data).apply(options).into(imageView);
    }
}
