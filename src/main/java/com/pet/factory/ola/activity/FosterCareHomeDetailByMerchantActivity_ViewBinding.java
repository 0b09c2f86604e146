/*
 * Wires the detail activity's eighteen @BindView fields to views in its layout and clears them
 * again on unbind, following ButterKnife's Unbinder contract. The one-argument constructor hands
 * the activity's decor view to the two-argument one. That constructor does every lookup, each
 * checked for presence and type. unbind marks the binding cleared and then nulls every field.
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
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;

public class FosterCareHomeDetailByMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null once unbind has run, and that null is what
   * marks the binding as cleared.
   */
  private FosterCareHomeDetailByMerchantActivity target;

  @UiThread
  public FosterCareHomeDetailByMerchantActivity_ViewBinding(
      FosterCareHomeDetailByMerchantActivity target) {
    // The decor view makes every view in the activity's window searchable. The lookups only find
    // the views after setContentView, which onCreate calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterCareHomeDetailByMerchantActivity_ViewBinding(
      FosterCareHomeDetailByMerchantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.fosterCareMenu = Utils.findRequiredViewAsType(source, R.id.foster_care_menu, "field 'fosterCareMenu'", ImageView.class);
    target.backgroundRecyclerview = Utils.findRequiredViewAsType(source, R.id.background_recyclerview, "field 'backgroundRecyclerview'", RecyclerView.class);
    target.imageIndex = Utils.findRequiredViewAsType(source, R.id.image_index, "field 'imageIndex'", TextView.class);
    target.shopIntroduction = Utils.findRequiredViewAsType(source, R.id.shop_introduction, "field 'shopIntroduction'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.masterAvatarImg = Utils.findRequiredViewAsType(source, R.id.master_avatar_img, "field 'masterAvatarImg'", CircleImageView.class);
    target.shopMasterName = Utils.findRequiredViewAsType(source, R.id.shop_master_name, "field 'shopMasterName'", TextView.class);
    target.catPrice = Utils.findRequiredViewAsType(source, R.id.cat_price, "field 'catPrice'", TextView.class);
    target.smallDogPrice = Utils.findRequiredViewAsType(source, R.id.small_dog_price, "field 'smallDogPrice'", TextView.class);
    target.midDogPrice = Utils.findRequiredViewAsType(source, R.id.mid_dog_price, "field 'midDogPrice'", TextView.class);
    target.bigDogPrice = Utils.findRequiredViewAsType(source, R.id.big_dog_price, "field 'bigDogPrice'", TextView.class);
    target.fosterCarePriceLl = Utils.findRequiredViewAsType(source, R.id.foster_care_price_ll, "field 'fosterCarePriceLl'", LinearLayout.class);
    target.catTools = Utils.findRequiredViewAsType(source, R.id.cat_tools, "field 'catTools'", TextView.class);
    target.dogTools = Utils.findRequiredViewAsType(source, R.id.dog_tools, "field 'dogTools'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FosterCareHomeDetailByMerchantActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbound.
    target.backImg = null;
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
  }
}
