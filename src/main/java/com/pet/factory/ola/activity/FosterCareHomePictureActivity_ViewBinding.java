/*
 * Binds the picture activity's five views and routes clicks on four of them to onViewClicked,
 * following ButterKnife's Unbinder contract. Each clickable view is kept in its own field, so
 * unbind can remove its listener as well as null the activity's fields. home_image_list is only
 * looked up, with no click binding.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class FosterCareHomePictureActivity_ViewBinding implements Unbinder {
  private FosterCareHomePictureActivity target;

  /**
   * These four fields hold the back image, save button, cover image and add-cover label, in that
   * order, so unbind can detach their listeners.
   */
  private View view2131230813;

  private View view2131231471;

  private View view2131230938;

  private View view2131230761;

  @UiThread
  public FosterCareHomePictureActivity_ViewBinding(FosterCareHomePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterCareHomePictureActivity_ViewBinding(final FosterCareHomePictureActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type; the quoted
    // names appear in either error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131230813 = view;
    // DebouncingOnClickListener debounces clicks posted in the same frame, then doClick forwards
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_image, "field 'coverImage' and method 'onViewClicked'");
    target.coverImage = Utils.castView(view, R.id.cover_image, "field 'coverImage'", ImageView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cover_img, "field 'addCoverImg' and method 'onViewClicked'");
    target.addCoverImg = Utils.castView(view, R.id.add_cover_img, "field 'addCoverImg'", TextView.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeImageList = Utils.findRequiredViewAsType(source, R.id.home_image_list, "field 'homeImageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FosterCareHomePictureActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.saveBtn = null;
    target.coverImage = null;
    target.addCoverImg = null;
    target.homeImageList = null;

    // Removing the listeners drops the anonymous listeners' references to the activity after
    // unbinding.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
