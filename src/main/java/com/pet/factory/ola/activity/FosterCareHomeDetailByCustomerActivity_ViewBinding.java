/*
 * Connects each annotated field of FosterCareHomeDetailByCustomerActivity to its view in the
 * layout and sends clicks on five views to onViewClicked. The one-argument constructor searches
 * from the window's decor view. The two-argument constructor looks up every id, casts it to the
 * field's type, and keeps the five clickable views in fields so that unbind can detach their
 * listeners. unbind nulls every bound field and listener and may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;

public class FosterCareHomeDetailByCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private FosterCareHomeDetailByCustomerActivity target;

  /**
   * Holds the foster_care_menu view so that unbind can remove its click listener.
   */
  private View view2131231100;

  /**
   * Holds the master_avatar_img view so that unbind can remove its click listener.
   */
  private View view2131231267;

  /**
   * Holds the back_img view, which has no field in the activity and is kept only for listener
   * removal.
   */
  private View view2131230813;

  /**
   * Holds the online_communication_btn view, which is kept only for listener removal.
   */
  private View view2131231351;

  /**
   * Holds the order_now_btn view, which is kept only for listener removal.
   */
  private View view2131231355;

  @UiThread
  public FosterCareHomeDetailByCustomerActivity_ViewBinding(
      FosterCareHomeDetailByCustomerActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterCareHomeDetailByCustomerActivity_ViewBinding(
      final FosterCareHomeDetailByCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has the wrong type.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // Clickable views are first found untyped, so the same View can be kept for unbind and also
    // cast into the typed field.
    view = Utils.findRequiredView(source, R.id.foster_care_menu, "field 'fosterCareMenu' and method 'onViewClicked'");
    target.fosterCareMenu = Utils.castView(view, R.id.foster_care_menu, "field 'fosterCareMenu'", ImageView.class);
    view2131231100 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backgroundRecyclerview = Utils.findRequiredViewAsType(source, R.id.background_recyclerview, "field 'backgroundRecyclerview'", RecyclerView.class);
    target.imageIndex = Utils.findRequiredViewAsType(source, R.id.image_index, "field 'imageIndex'", TextView.class);
    target.shopIntroduction = Utils.findRequiredViewAsType(source, R.id.shop_introduction, "field 'shopIntroduction'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.master_avatar_img, "field 'masterAvatarImg' and method 'onViewClicked'");
    target.masterAvatarImg = Utils.castView(view, R.id.master_avatar_img, "field 'masterAvatarImg'", CircleImageView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopMasterName = Utils.findRequiredViewAsType(source, R.id.shop_master_name, "field 'shopMasterName'", TextView.class);
    target.catPrice = Utils.findRequiredViewAsType(source, R.id.cat_price, "field 'catPrice'", TextView.class);
    target.smallDogPrice = Utils.findRequiredViewAsType(source, R.id.small_dog_price, "field 'smallDogPrice'", TextView.class);
    target.midDogPrice = Utils.findRequiredViewAsType(source, R.id.mid_dog_price, "field 'midDogPrice'", TextView.class);
    target.bigDogPrice = Utils.findRequiredViewAsType(source, R.id.big_dog_price, "field 'bigDogPrice'", TextView.class);
    target.fosterCarePriceLl = Utils.findRequiredViewAsType(source, R.id.foster_care_price_ll, "field 'fosterCarePriceLl'", LinearLayout.class);
    target.catTools = Utils.findRequiredViewAsType(source, R.id.cat_tools, "field 'catTools'", TextView.class);
    target.dogTools = Utils.findRequiredViewAsType(source, R.id.dog_tools, "field 'dogTools'", TextView.class);
    target.commentatorAvatarImg = Utils.findRequiredViewAsType(source, R.id.commentator_avatar_img, "field 'commentatorAvatarImg'", CircleImageView.class);
    target.commentatorName = Utils.findRequiredViewAsType(source, R.id.commentator_name, "field 'commentatorName'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    target.viewAllComments = Utils.findRequiredViewAsType(source, R.id.view_all_comments, "field 'viewAllComments'", TextView.class);
    target.fosterCareRule = Utils.findRequiredViewAsType(source, R.id.foster_care_rule, "field 'fosterCareRule'", TextView.class);
    // Back, phone and order have no field, only a click listener, so only the untyped view is
    // looked up.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_communication_btn, "method 'onViewClicked'");
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_now_btn, "method 'onViewClicked'");
    view2131231355 = view;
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
    FosterCareHomeDetailByCustomerActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail before touching the views.
    this.target = null;

    target.shopName = null;
    target.fosterCareMenu = null;
    target.backgroundRecyclerview = null;
    target.imageIndex = null;
    target.shopIntroduction = null;
    target.shopAddress = null;
    target.shopDistance = null;
    target.shopTime = null;
    target.masterAvatarImg = null;
    target.shopMasterName = null;
    target.catPrice = null;
    target.smallDogPrice = null;
    target.midDogPrice = null;
    target.bigDogPrice = null;
    target.fosterCarePriceLl = null;
    target.catTools = null;
    target.dogTools = null;
    target.commentatorAvatarImg = null;
    target.commentatorName = null;
    target.commentTime = null;
    target.commentText = null;
    target.viewAllComments = null;
    target.fosterCareRule = null;

    // The listeners are removed because each one holds a reference to the activity through target.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
  }
}
