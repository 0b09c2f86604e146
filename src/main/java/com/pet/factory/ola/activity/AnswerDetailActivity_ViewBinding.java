/*
 * Looks up twenty views of AnswerDetailActivity under a root view and assigns them to its fields.
 * It also attaches one debounced click listener to each of ten of those views. Every one of those
 * listeners calls the same onViewClicked(View) with the clicked view, so the activity has to tell
 * them apart by id. One field per clickable view is kept so that unbind can remove its listener.
 * unbind nulls every field and listener, and it throws if called twice.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sendtion.xrichtext.RichTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  /**
   * Each of these fields holds one clickable view, set in the constructor: 2131230800 is
   * answer_tv, 2131231198 is invitees_anwser, 2131231690 is write_answer, 2131231092 is
   * follow_btn, 2131230896 is comment_input, 2131231228 is like_ll, 2131231076 is favorite_ll,
   * 2131231532 is single_answer_menu, 2131230813 is back_img, and 2131230809 is avatar_img.
   */
  private View view2131230800View;
  private View view2131231198View;
  private View view2131231690View;
  private View view2131231092View;
  private View view2131230896View;
  private View view2131231228View;
  private View view2131231076View;
  private View view2131231532View;
  private View view2131230813View;
  private View view2131230809View;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Uses the whole window as the search root, so the ids can be anywhere in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    // The target is kept so that unbind can clear its fields later.
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain all twenty ids.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", Button.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    // The question content is a RichTextView rather than a plain TextView, so the layout must
    // declare that class for this id.
    target.QNAContentTv = Utils.findRequiredViewAsType(source, R.id.QNA_content_tv, "field 'QNAContentTv'", RichTextView.class);
    target.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", TextView.class);
    target.inviteesAnwser = Utils.findRequiredViewAsType(source, R.id.invitees_anwser, "field 'inviteesAnwser'", TextView.class);
    target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favorite_img, "field 'favoriteImg'", ImageView.class);
    target.favoriteLl = Utils.findRequiredViewAsType(source, R.id.favorite_ll, "field 'favoriteLl'", LinearLayout.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg'", ImageView.class);
    target.likeLl = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'likeLl'", LinearLayout.class);
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", LinearLayout.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'releaseTimeTv'", TextView.class);
    // The field and id names use the spelling smartRefresj and smart_refresj; they have to match
    // the layout exactly.
    target.smartRefresj = Utils.findRequiredViewAsType(source, R.id.smart_refresj, "field 'smartRefresj'", SmartRefreshLayout.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", TextView.class);
    target.answerRecycler = Utils.findRequiredViewAsType(source, R.id.answer_recycler, "field 'answerRecycler'", RecyclerView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.singleAnswerMenu = Utils.findRequiredViewAsType(source, R.id.single_answer_menu, "field 'singleAnswerMenu'", ImageView.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", TextView.class);
    // The root LinearLayout is bound too; unlike back_img, it gets no click listener.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // answer_tv is both a bound field and a click target. This second lookup gets the same view
    // again so a listener can be attached.
    view = Utils.findRequiredView(source, R.id.answer_tv, "method 'onViewClicked'");
    view2131230800View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the single onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Every remaining clickable view follows the same three steps: find it, store it for unbind,
    // and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.invitees_anwser, "method 'onViewClicked'");
    view2131231198View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_answer, "method 'onViewClicked'");
    view2131231690View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_btn, "method 'onViewClicked'");
    view2131231092View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // comment_input is a TextView that opens input on click; it is not an editable field.
    view = Utils.findRequiredView(source, R.id.comment_input, "method 'onViewClicked'");
    view2131230896View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For likes and favorites, the listener sits on the surrounding LinearLayout, so a tap on the
    // icon or its margin both count.
    view = Utils.findRequiredView(source, R.id.like_ll, "method 'onViewClicked'");
    view2131231228View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_ll, "method 'onViewClicked'");
    view2131231076View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // single_answer_menu is bound as a field as well as a click target.
    view = Utils.findRequiredView(source, R.id.single_answer_menu, "method 'onViewClicked'");
    view2131231532View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img is clickable but has no field, so the activity reaches it only through the click.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is clickable as well as bound.
    view = Utils.findRequiredView(source, R.id.avatar_img, "method 'onViewClicked'");
    view2131230809View = view;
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
    AnswerDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call fails the check above.
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.avatarImg = null;
    target.usernameTv = null;
    target.followBtn = null;
    target.signatureTv = null;
    target.QNAContentTv = null;
    target.writeAnswer = null;
    target.inviteesAnwser = null;
    target.favoriteImg = null;
    target.favoriteLl = null;
    target.likeImg = null;
    target.likeLl = null;
    target.buttom = null;
    target.releaseTimeTv = null;
    target.smartRefresj = null;
    target.answerTv = null;
    target.answerRecycler = null;
    target.commentRecycler = null;
    target.singleAnswerMenu = null;
    target.commentInput = null;
    target.layout = null;

    // Each stored view has its listener removed before its field is cleared, so no view keeps a
    // reference to the activity.
    view2131230800View.setOnClickListener(null);
    view2131230800View = null;
    view2131231198View.setOnClickListener(null);
    view2131231198View = null;
    view2131231690View.setOnClickListener(null);
    view2131231690View = null;
    view2131231092View.setOnClickListener(null);
    view2131231092View = null;
    view2131230896View.setOnClickListener(null);
    view2131230896View = null;
    view2131231228View.setOnClickListener(null);
    view2131231228View = null;
    view2131231076View.setOnClickListener(null);
    view2131231076View = null;
    view2131231532View.setOnClickListener(null);
    view2131231532View = null;
    view2131230813View.setOnClickListener(null);
    view2131230813View = null;
    view2131230809View.setOnClickListener(null);
    view2131230809View = null;
  }
}
