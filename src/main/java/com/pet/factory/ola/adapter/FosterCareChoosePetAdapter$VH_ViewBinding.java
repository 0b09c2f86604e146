/*
 * Attaches the thirteen views of a FosterCareChoosePetAdapter.VH row to the holder's fields and
 * detaches them again. The constructor finds each id in the source view and checks it against its
 * expected class. The views form two parallel sets of avatar, name, sex icon and label, one for
 * the selectable layout and one for the disabled layout, plus the two price texts and the avatar
 * frame. unbind is the one-time reverse step and must follow the constructor.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;

public class FosterCareChoosePetAdapter$VH_ViewBinding implements Unbinder {
  private FosterCareChoosePetAdapter.VH target;

  @UiThread
  public FosterCareChoosePetAdapter$VH_ViewBinding(FosterCareChoosePetAdapter.VH target,
      View source) {
    this.target = target;

    // Any id missing from the source view, or pointing at a view of another class, throws here
    // with the quoted field name in the message.
    target.petAvatarImg = Utils.findRequiredViewAsType(source, R.id.pet_avatar_img, "field 'petAvatarImg'", CircleImageView.class);
    target.petName = Utils.findRequiredViewAsType(source, R.id.pet_name, "field 'petName'", TextView.class);
    // The sex fields are ImageViews because the adapter shows an icon for sex rather than text.
    target.petSex = Utils.findRequiredViewAsType(source, R.id.pet_sex, "field 'petSex'", ImageView.class);
    target.fosterCareTv = Utils.findRequiredViewAsType(source, R.id.foster_care_tv, "field 'fosterCareTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // These two LinearLayouts are the containers the adapter toggles between by visibility.
    target.petChooseLl = Utils.findRequiredViewAsType(source, R.id.pet_choose_ll, "field 'petChooseLl'", LinearLayout.class);
    target.petAvatarImgDisable = Utils.findRequiredViewAsType(source, R.id.pet_avatar_img_disable, "field 'petAvatarImgDisable'", CircleImageView.class);
    target.petNameDisable = Utils.findRequiredViewAsType(source, R.id.pet_name_disable, "field 'petNameDisable'", TextView.class);
    target.petSexDisable = Utils.findRequiredViewAsType(source, R.id.pet_sex_disable, "field 'petSexDisable'", ImageView.class);
    target.fosterCareTvDisable = Utils.findRequiredViewAsType(source, R.id.foster_care_tv_disable, "field 'fosterCareTvDisable'", TextView.class);
    // Each field is looked up separately, so the disabled set must carry ids distinct from the
    // selectable set in the row layout.
    target.petChooseDisableLl = Utils.findRequiredViewAsType(source, R.id.pet_choose_disable_ll, "field 'petChooseDisableLl'", LinearLayout.class);
    target.avatarImgLl = Utils.findRequiredViewAsType(source, R.id.avatar_img_ll, "field 'avatarImgLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FosterCareChoosePetAdapter.VH target = this.target;
    // Calling unbind twice on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes every later unbind hit the check above.
    this.target = null;

    // Dropping each field reference leaves the holder pointing at none of the row's views.
    target.petAvatarImg = null;
    target.petName = null;
    target.petSex = null;
    target.fosterCareTv = null;
    target.unitPriceTv = null;
    target.totalPriceTv = null;
    target.petChooseLl = null;
    target.petAvatarImgDisable = null;
    target.petNameDisable = null;
    target.petSexDisable = null;
    target.fosterCareTvDisable = null;
    target.petChooseDisableLl = null;
    target.avatarImgLl = null;
  }
}
