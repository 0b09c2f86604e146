/*
 * Wires an ImageScanActivity to its layout through Butter Knife. The constructor looks up the
 * required smooth_image view, stores it in the activity's smoothImage field as a SmoothImageView,
 * and sends its debounced clicks to onViewClicked. unbind may run only once after construction; it
 * clears the field and detaches the listener.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.SmoothImageView;

public class ImageScanActivity_ViewBinding implements Unbinder {
  private ImageScanActivity target;

  private View view7f080333;

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageScanActivity_ViewBinding(final ImageScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.smooth_image, "field 'smoothImage' and method 'onViewClicked'");
    target.smoothImage = Utils.castView(view, R.id.smooth_image, "field 'smoothImage'", SmoothImageView.class);
    view7f080333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageScanActivity target = this.target;
    // The first unbind nulls target, so any second call throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothImage = null;

    view7f080333.setOnClickListener(null);
    view7f080333 = null;
  }
}
