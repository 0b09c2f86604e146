/*
 * Connects the views of an AnswerDetailListAdapter.VH through ButterKnife. The constructor looks
 * up every view the holder declares with @BindView, checks its type and stores it in the holder's
 * field; unbind sets those fields back to null. ButterKnife.bind in the holder's constructor finds
 * this class and calls the constructor with the holder and its row view. The fields set here match
 * the holder's @BindView fields one for one.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.sendtion.xrichtext.RichTextView;

public class AnswerDetailListAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holds the holder from binding until unbind; null afterward marks the binding as cleared.
   */
  private AnswerDetailListAdapter.VH target;

  @UiThread
  public AnswerDetailListAdapter$VH_ViewBinding(AnswerDetailListAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, and the quoted field name goes into that error. A layout missing any of these views
    // therefore fails when the holder is created rather than at first use.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", Button.class);
    target.QNAContentTv = Utils.findRequiredViewAsType(source, R.id.QNA_content_tv, "field 'QNAContentTv'", RichTextView.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'releaseTimeTv'", TextView.class);
    target.commentAvatarImg = Utils.findRequiredViewAsType(source, R.id.comment_avatar_img, "field 'commentAvatarImg'", CircleImageView.class);
    target.commentUser = Utils.findRequiredViewAsType(source, R.id.comment_user, "field 'commentUser'", TextView.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'commentTxt'", TextView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumber'", TextView.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", TextView.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg'", ImageView.class);
    target.likeLl = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'likeLl'", LinearLayout.class);
    target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favorite_img, "field 'favoriteImg'", ImageView.class);
    target.favoriteLl = Utils.findRequiredViewAsType(source, R.id.favorite_ll, "field 'favoriteLl'", LinearLayout.class);
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", LinearLayout.class);
    target.secondAvatarImg = Utils.findRequiredViewAsType(source, R.id.second_avatar_img, "field 'secondAvatarImg'", CircleImageView.class);
    target.secondUsernameTv = Utils.findRequiredViewAsType(source, R.id.second_username_tv, "field 'secondUsernameTv'", TextView.class);
    target.secondSignatureTv = Utils.findRequiredViewAsType(source, R.id.second_signature_tv, "field 'secondSignatureTv'", TextView.class);
    target.secondFollowBtn = Utils.findRequiredViewAsType(source, R.id.second_follow_btn, "field 'secondFollowBtn'", Button.class);
    target.collapContent = Utils.findRequiredViewAsType(source, R.id.collap_content, "field 'collapContent'", TextView.class);
    target.maskPice = Utils.findRequiredViewAsType(source, R.id.mask_pice, "field 'maskPice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailListAdapter.VH target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the holder drop its references to the row's views; any field
    // read after unbind is null.
    target.avatarImg = null;
    target.usernameTv = null;
    target.signatureTv = null;
    target.followBtn = null;
    target.QNAContentTv = null;
    target.releaseTimeTv = null;
    target.commentAvatarImg = null;
    target.commentUser = null;
    target.commentTxt = null;
    target.commentNumber = null;
    target.commentInput = null;
    target.likeImg = null;
    target.likeLl = null;
    target.favoriteImg = null;
    target.favoriteLl = null;
    target.buttom = null;
    target.secondAvatarImg = null;
    target.secondUsernameTv = null;
    target.secondSignatureTv = null;
    target.secondFollowBtn = null;
    target.collapContent = null;
    target.maskPice = null;
  }
}
