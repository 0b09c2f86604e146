// Stand-in for XRichText (com.sendtion.xrichtext), not served by any registry: the app's hook that loads each image the rich text views show.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
