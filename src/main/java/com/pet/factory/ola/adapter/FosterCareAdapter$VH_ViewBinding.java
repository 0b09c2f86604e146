/*
 * Wires a FosterCareAdapter.VH to the views inside its row layout and later releases them. The
 * constructor runs once per holder. It looks up each of the eight view ids in the given source
 * view and stores the typed result in the matching holder field. unbind drops those references
 * again. The calls must come in that order, and unbind may run only once per binding.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustomImageView;

public class FosterCareAdapter$VH_ViewBinding implements Unbinder {
  private FosterCareAdapter.VH target;

  @UiThread
  public FosterCareAdapter$VH_ViewBinding(FosterCareAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the source view or
    // the view found is not of the requested class, so a layout mismatch surfaces when the holder
    // is created rather than as a null later.
    target.fosterShopBackground = Utils.findRequiredViewAsType(source, R.id.foster_shop_background, "field 'fosterShopBackground'", CustomImageView.class);
    target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", TextView.class);
    target.lowestPrice = Utils.findRequiredViewAsType(source, R.id.lowest_price, "field 'lowestPrice'", TextView.class);
    target.operationTime = Utils.findRequiredViewAsType(source, R.id.operation_time, "field 'operationTime'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.fosterCareName = Utils.findRequiredViewAsType(source, R.id.foster_care_name, "field 'fosterCareName'", TextView.class);
    target.fosterCareAddress = Utils.findRequiredViewAsType(source, R.id.foster_care_address, "field 'fosterCareAddress'", TextView.class);
    target.addressDistance = Utils.findRequiredViewAsType(source, R.id.address_distance, "field 'addressDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FosterCareAdapter.VH target = this.target;
    // A second unbind on the same binding fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call reaches the check above.
    this.target = null;

    target.fosterShopBackground = null;
    target.familyName = null;
    target.lowestPrice = null;
    target.operationTime = null;
    target.avatarImg = null;
    target.fosterCareName = null;
    target.fosterCareAddress = null;
    target.addressDistance = null;
  }
}
