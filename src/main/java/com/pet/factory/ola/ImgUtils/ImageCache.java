package com.pet.factory.ola.ImgUtils;

import android.content.Context;

/**
 * Holds the cache settings an ImageFetcher is given. The caching itself is Glide's memory and
 * disk cache.
 */
public class ImageCache {

    public static class ImageCacheParams {
        public Context context;
        public float memCacheSizePercent = 0.1f;

        public ImageCacheParams(Context context) {
            this.context = context;
        }

        public void setMemCacheSizePercent(float percent) {
            memCacheSizePercent = percent;
        }
    }
}
