// Stand-in for ImageSelector (com.donkingliang.imageselector), not served by any registry: a builder that opens the system's image picker or camera through ImageSelectorActivity and returns local file paths under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera;
        private boolean single;
        private int maxSelectCount;
        private boolean crop;
        private float cropRatio = 1.0f;

        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * The system picker shows its own enlarged preview, so nothing is kept for this.
         */
        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_USE_CAMERA, useCamera);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxSelectCount);
            intent.putExtra(ImageSelectorActivity.EXTRA_CROP, crop);
            intent.putExtra(ImageSelectorActivity.EXTRA_CROP_RATIO, cropRatio);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
