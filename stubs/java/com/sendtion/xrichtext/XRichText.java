// Stand-in for XRichText (com.sendtion.xrichtext), not served by any registry: holds the app's image loader for RichTextEditor and RichTextView.
package com.sendtion.xrichtext;

public class XRichText {
    private static final XRichText INSTANCE = new XRichText();

    IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
