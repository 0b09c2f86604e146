/*
 * Connects FosterCareOrderDetailByCustomerActivity's annotated fields and its click handler to the
 * views of its layout. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view by id, throws when a required view is missing, fills
 * the seven fields, and sends clicks on seven views to onViewClicked through
 * DebouncingOnClickListener. Each clicked view is kept in its own field so that unbind can detach
 * its listener later. unbind clears the target and every stored reference, and a second call
 * throws IllegalStateException.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustomImageView;

public class FosterCareOrderDetailByCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private FosterCareOrderDetailByCustomerActivity target;

  /**
   * Each of these fields keeps a view whose click listener was set, only so that unbind can remove
   * that listener.
   */
  private View view2131230813;

  private View view2131231310;

  private View view2131230855;

  private View view2131231652;

  private View view2131230918;

  private View view2131230778;

  private View view2131231059;

  @UiThread
  public FosterCareOrderDetailByCustomerActivity_ViewBinding(
      FosterCareOrderDetailByCustomerActivity target) {
    // Searching from the decor view lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterCareOrderDetailByCustomerActivity_ViewBinding(
      final FosterCareOrderDetailByCustomerActivity target, View source) {
    this.target = target;

    // The same local is reused for each lookup, and each result is copied into its own field
    // before the next lookup.
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.fosterCareOrderState = Utils.findRequiredViewAsType(source, R.id.foster_care_order_state, "field 'fosterCareOrderState'", TextView.class);
    target.fosterShopBackground = Utils.findRequiredViewAsType(source, R.id.foster_shop_background, "field 'fosterShopBackground'", CustomImageView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.fosterCareName = Utils.findRequiredViewAsType(source, R.id.foster_care_name, "field 'fosterCareName'", TextView.class);
    target.fosterCareAddress = Utils.findRequiredViewAsType(source, R.id.foster_care_address, "field 'fosterCareAddress'", TextView.class);
    target.petList = Utils.findRequiredViewAsType(source, R.id.pet_list, "field 'petList'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    // The clicked view is forwarded so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_opt, "method 'onViewClicked'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "method 'onViewClicked'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_order_btn, "method 'onViewClicked'");
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complate_order_btn, "method 'onViewClicked'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_order_btn, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_order_btn, "method 'onViewClicked'");
    view2131231059 = view;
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
    FosterCareOrderDetailByCustomerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call reaches the guard above.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.fosterCareOrderState = null;
    target.fosterShopBackground = null;
    target.avatarImg = null;
    target.fosterCareName = null;
    target.fosterCareAddress = null;
    target.petList = null;
    target.mainView = null;

    // Removing the listeners stops these views from calling back into the activity.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
