/*
 * Connects each view field of the order list's ViewHolder to the view with the matching id in an
 * inflated item layout, and later clears those fields again. ButterKnife.bind(this, itemView) in
 * the holder's constructor finds this class by the holder's binary name plus _ViewBinding and runs
 * its constructor, which fills every field in one pass. The binding keeps the holder in target
 * until unbind(). unbind() must come after construction and at most once: it nulls the holder's
 * fields and forgets the holder, so a second call throws.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustomImageView;

/**
 * Implements Unbinder so the object returned from ButterKnife.bind can later release the holder's
 * view references; it keeps no views of its own, only the holder.
 */
public class MyOrderChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is non-null from construction until the first
   * unbind(), and unbind() uses it as the marker that the bindings are still live.
   */
  private MyOrderChildAdapter.ViewHolder target;

  /**
   * Looks each id up under source, the item's root view, and casts the result to the field's
   * declared class. Every lookup is required, so the layout must contain all these ids with
   * matching view types, or construction fails before the holder can be used. It is annotated for
   * the UI thread because it touches views.
   */
  @UiThread
  public MyOrderChildAdapter$ViewHolder_ViewBinding(MyOrderChildAdapter.ViewHolder target,
      View source) {
    // Stored first; unbind() reads it back to know which holder's fields to clear.
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent, and
    // the quoted description names the field in the message. It also throws when the view cannot
    // be cast to the requested class, so a layout edit that renames or retypes a view fails here,
    // when the holder is created, rather than later as a null.
    target.customerFamilyTitleName = Utils.findRequiredViewAsType(source, R.id.customer_family_title_name, "field 'customerFamilyTitleName'", TextView.class);
    target.customerFamilyTitleNameLl = Utils.findRequiredViewAsType(source, R.id.customer_family_title_name_ll, "field 'customerFamilyTitleNameLl'", LinearLayout.class);
    // The class argument must match the field's declared type, here the app's CustomImageView; a
    // layout that puts a different view class under this id fails the cast.
    target.customerCoverImage = Utils.findRequiredViewAsType(source, R.id.customer_cover_image, "field 'customerCoverImage'", CustomImageView.class);
    target.customerFamilyName = Utils.findRequiredViewAsType(source, R.id.customer_family_name, "field 'customerFamilyName'", TextView.class);
    target.customerCoverImageCv = Utils.findRequiredViewAsType(source, R.id.customer_cover_image_cv, "field 'customerCoverImageCv'", CardView.class);
    target.customerFosterTv = Utils.findRequiredViewAsType(source, R.id.customer_foster_tv, "field 'customerFosterTv'", TextView.class);
    target.customerFosterDays = Utils.findRequiredViewAsType(source, R.id.customer_foster_days, "field 'customerFosterDays'", TextView.class);
    target.customerFosterPetsLl = Utils.findRequiredViewAsType(source, R.id.customer_foster_pets_ll, "field 'customerFosterPetsLl'", LinearLayout.class);
    target.customerFosterMoreOpt = Utils.findRequiredViewAsType(source, R.id.customer_foster_more_opt, "field 'customerFosterMoreOpt'", TextView.class);
    target.customerFosterCancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_foster_cancel_order_btn, "field 'customerFosterCancelOrderBtn'", Button.class);
    target.customerFosterUpdateOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_foster_update_order_btn, "field 'customerFosterUpdateOrderBtn'", Button.class);
    target.customerFosterComplateOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_foster_complate_order_btn, "field 'customerFosterComplateOrderBtn'", Button.class);
    target.customerFosterAgainOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_foster_again_order_btn, "field 'customerFosterAgainOrderBtn'", Button.class);
    target.customerFosterEvaluationOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_foster_evaluation_order_btn, "field 'customerFosterEvaluationOrderBtn'", Button.class);
    target.customerFosterOrderLl = Utils.findRequiredViewAsType(source, R.id.customer_foster_order_ll, "field 'customerFosterOrderLl'", LinearLayout.class);
    // From here the lookups fill the merchant foster section, then the customer training and
    // merchant training sections. Each lookup writes a distinct field, so their order has no
    // effect on the result.
    target.merchantFosterFamilyTitleName = Utils.findRequiredViewAsType(source, R.id.merchant_foster_family_title_name, "field 'merchantFosterFamilyTitleName'", TextView.class);
    target.merchantFosterTv = Utils.findRequiredViewAsType(source, R.id.merchant_foster_tv, "field 'merchantFosterTv'", TextView.class);
    // Merchant title rows are RelativeLayout, while the customer title rows above are
    // LinearLayout. The class argument has to follow the layout, not the pattern of the
    // neighbouring fields.
    target.merchantFosterFamilyTitleNameLl = Utils.findRequiredViewAsType(source, R.id.merchant_foster_family_title_name_ll, "field 'merchantFosterFamilyTitleNameLl'", RelativeLayout.class);
    target.merchantFosterDays = Utils.findRequiredViewAsType(source, R.id.merchant_foster_days, "field 'merchantFosterDays'", TextView.class);
    target.merchantFosterPetsLl = Utils.findRequiredViewAsType(source, R.id.merchant_foster_pets_ll, "field 'merchantFosterPetsLl'", LinearLayout.class);
    target.merchantFosterMoreOpt = Utils.findRequiredViewAsType(source, R.id.merchant_foster_more_opt, "field 'merchantFosterMoreOpt'", TextView.class);
    target.merchantFosterCancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.merchant_foster_cancel_order_btn, "field 'merchantFosterCancelOrderBtn'", Button.class);
    target.merchantFosterConfirmOrderBtn = Utils.findRequiredViewAsType(source, R.id.merchant_foster_confirm_order_btn, "field 'merchantFosterConfirmOrderBtn'", Button.class);
    target.merchantFosterEvaluationOrderBtn = Utils.findRequiredViewAsType(source, R.id.merchant_foster_evaluation_order_btn, "field 'merchantFosterEvaluationOrderBtn'", Button.class);
    target.merchantFosterOrderLl = Utils.findRequiredViewAsType(source, R.id.merchant_foster_order_ll, "field 'merchantFosterOrderLl'", LinearLayout.class);
    target.customerTrainerFamilyTitleNameLl = Utils.findRequiredViewAsType(source, R.id.customer_trainer_family_title_name_ll, "field 'customerTrainerFamilyTitleNameLl'", LinearLayout.class);
    target.customerTrainerTv = Utils.findRequiredViewAsType(source, R.id.customer_trainer_tv, "field 'customerTrainerTv'", TextView.class);
    target.customerPetTrainerTv = Utils.findRequiredViewAsType(source, R.id.customer_pet_trainer_tv, "field 'customerPetTrainerTv'", TextView.class);
    target.customerTrainerDays = Utils.findRequiredViewAsType(source, R.id.customer_trainer_days, "field 'customerTrainerDays'", TextView.class);
    target.customerTrinerPetsLl = Utils.findRequiredViewAsType(source, R.id.customer_triner_pets_ll, "field 'customerTrinerPetsLl'", LinearLayout.class);
    target.customerTrainerMoreOpt = Utils.findRequiredViewAsType(source, R.id.customer_trainer_more_opt, "field 'customerTrainerMoreOpt'", TextView.class);
    target.customerTrainerCancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_trainer_cancel_order_btn, "field 'customerTrainerCancelOrderBtn'", Button.class);
    target.customerTrainerUpdateOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_trainer_update_order_btn, "field 'customerTrainerUpdateOrderBtn'", Button.class);
    target.customerTrainerComplateOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_trainer_complate_order_btn, "field 'customerTrainerComplateOrderBtn'", Button.class);
    target.customerTrainerAgainOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_trainer_again_order_btn, "field 'customerTrainerAgainOrderBtn'", Button.class);
    target.customerTrainerEvaluationOrderBtn = Utils.findRequiredViewAsType(source, R.id.customer_trainer_evaluation_order_btn, "field 'customerTrainerEvaluationOrderBtn'", Button.class);
    target.customerTrainerOrderLl = Utils.findRequiredViewAsType(source, R.id.customer_trainer_order_ll, "field 'customerTrainerOrderLl'", LinearLayout.class);
    target.merchantTrainerTitleName = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_title_name, "field 'merchantTrainerTitleName'", TextView.class);
    target.merchantTrainerTv = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_tv, "field 'merchantTrainerTv'", TextView.class);
    target.merchantTrainerTitleNameLl = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_title_name_ll, "field 'merchantTrainerTitleNameLl'", RelativeLayout.class);
    // These ids carry no section prefix but are required like the rest; the adapter writes
    // petAvatarImg and petName when it shows a merchant training order.
    target.petAvatarImg = Utils.findRequiredViewAsType(source, R.id.pet_avatar_img, "field 'petAvatarImg'", CircleImageView.class);
    target.petName = Utils.findRequiredViewAsType(source, R.id.pet_name, "field 'petName'", TextView.class);
    target.petSex = Utils.findRequiredViewAsType(source, R.id.pet_sex, "field 'petSex'", ImageView.class);
    target.avatarImgLl = Utils.findRequiredViewAsType(source, R.id.avatar_img_ll, "field 'avatarImgLl'", LinearLayout.class);
    target.merchantTrainerPetsNum = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_pets_num, "field 'merchantTrainerPetsNum'", TextView.class);
    target.merchantTrainerTime = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_time, "field 'merchantTrainerTime'", TextView.class);
    target.merchantTrainerAddress = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_address, "field 'merchantTrainerAddress'", TextView.class);
    target.merchantPetsLl = Utils.findRequiredViewAsType(source, R.id.merchant_pets_ll, "field 'merchantPetsLl'", LinearLayout.class);
    target.merchantTrainerMoreOpt = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_more_opt, "field 'merchantTrainerMoreOpt'", TextView.class);
    target.merchantTrainerCancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_cancel_order_btn, "field 'merchantTrainerCancelOrderBtn'", Button.class);
    target.merchantTrainerConfirmOrderBtn = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_confirm_order_btn, "field 'merchantTrainerConfirmOrderBtn'", Button.class);
    target.merchantTrainerEvaluationOrderBtn = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_evaluation_order_btn, "field 'merchantTrainerEvaluationOrderBtn'", Button.class);
    target.merchantTrainerOrderLl = Utils.findRequiredViewAsType(source, R.id.merchant_trainer_order_ll, "field 'merchantTrainerOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the per-field nulling starts.
    MyOrderChildAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is nulled here. A field added to one list must also be
    // added to the other, or the holder keeps that view after unbinding.
    target.customerFamilyTitleName = null;
    target.customerFamilyTitleNameLl = null;
    target.customerCoverImage = null;
    target.customerFamilyName = null;
    target.customerCoverImageCv = null;
    target.customerFosterTv = null;
    target.customerFosterDays = null;
    target.customerFosterPetsLl = null;
    target.customerFosterMoreOpt = null;
    target.customerFosterCancelOrderBtn = null;
    target.customerFosterUpdateOrderBtn = null;
    target.customerFosterComplateOrderBtn = null;
    target.customerFosterAgainOrderBtn = null;
    target.customerFosterEvaluationOrderBtn = null;
    target.customerFosterOrderLl = null;
    target.merchantFosterFamilyTitleName = null;
    target.merchantFosterTv = null;
    target.merchantFosterFamilyTitleNameLl = null;
    target.merchantFosterDays = null;
    target.merchantFosterPetsLl = null;
    target.merchantFosterMoreOpt = null;
    target.merchantFosterCancelOrderBtn = null;
    target.merchantFosterConfirmOrderBtn = null;
    target.merchantFosterEvaluationOrderBtn = null;
    target.merchantFosterOrderLl = null;
    target.customerTrainerFamilyTitleNameLl = null;
    target.customerTrainerTv = null;
    target.customerPetTrainerTv = null;
    target.customerTrainerDays = null;
    target.customerTrinerPetsLl = null;
    target.customerTrainerMoreOpt = null;
    target.customerTrainerCancelOrderBtn = null;
    target.customerTrainerUpdateOrderBtn = null;
    target.customerTrainerComplateOrderBtn = null;
    target.customerTrainerAgainOrderBtn = null;
    target.customerTrainerEvaluationOrderBtn = null;
    target.customerTrainerOrderLl = null;
    target.merchantTrainerTitleName = null;
    target.merchantTrainerTv = null;
    target.merchantTrainerTitleNameLl = null;
    target.petAvatarImg = null;
    target.petName = null;
    target.petSex = null;
    target.avatarImgLl = null;
    target.merchantTrainerPetsNum = null;
    target.merchantTrainerTime = null;
    target.merchantTrainerAddress = null;
    target.merchantPetsLl = null;
    target.merchantTrainerMoreOpt = null;
    target.merchantTrainerCancelOrderBtn = null;
    target.merchantTrainerConfirmOrderBtn = null;
    target.merchantTrainerEvaluationOrderBtn = null;
    target.merchantTrainerOrderLl = null;
  }
}
