/*
 * Connects a ComplaintActivity to its layout. The constructor looks up the layout, the rich-text
 * editor and the add-image and release buttons by id and stores them in the activity's fields.
 * Clicks on add-image, release and back all go to the activity's single onViewClicked handler. The
 * three clicked views are also kept in this object so unbind can detach their listeners; unbind
 * clears both groups and may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.sendtion.xrichtext.RichTextEditor;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View addImgBtnView;
  private View releaseBtnView;
  private View backImgView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.content_input, "field 'contentInput'", RichTextEditor.class);
    // findRequiredView throws with this description if the id is absent, so a layout without
    // add_img_btn fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.add_img_btn, "field 'addImgBtn' and method 'onViewClicked'");
    target.addImgBtn = Utils.castView(view, R.id.add_img_btn, "field 'addImgBtn'", ImageView.class);
    addImgBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", Button.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // The first unbind nulls target, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.contentInput = null;
    target.addImgBtn = null;
    target.releaseBtn = null;

    addImgBtnView.setOnClickListener(null);
    addImgBtnView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
