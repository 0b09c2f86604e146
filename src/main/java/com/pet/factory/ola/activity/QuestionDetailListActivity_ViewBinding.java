/*
 * Wires QuestionDetailListActivity's view fields to views found under a root view, sends clicks on
 * four of those views to the activity's onViewClicked, and undoes all of this in unbind. The
 * constructor looks up each id, checks the view's class and stores the view on the target. For
 * each clickable view it also keeps the found View in its own field, so unbind can remove the
 * listener later. The constructor must run before unbind, and unbind may run only once because it
 * leaves target null.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionDetailListActivity_ViewBinding implements Unbinder {
  private QuestionDetailListActivity target;

  /**
   * The clickable views are kept here instead of being read back from target because unbind nulls
   * the target's fields before it removes these listeners.
   */
  private View toggleTvView;
  private View inviteAnswerView;
  private View writeAnswerView;
  private View attentQuestionView;

  @UiThread
  public QuestionDetailListActivity_ViewBinding(QuestionDetailListActivity target) {
    // The window's decor view is the search root, so setContentView must already have run and
    // every id below must exist in that content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailListActivity_ViewBinding(final QuestionDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.concernsNumberTv = Utils.findRequiredViewAsType(source, R.id.concerns_number_tv, "field 'concernsNumberTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.answerNumberTv = Utils.findRequiredViewAsType(source, R.id.answer_number_tv, "field 'answerNumberTv'", TextView.class);
    target.magicAnswer = Utils.findRequiredViewAsType(source, R.id.magic_answer, "field 'magicAnswer'", MagicIndicator.class);
    target.answerViewpager = Utils.findRequiredViewAsType(source, R.id.answer_viewpager, "field 'answerViewpager'", ViewPager.class);
    target.collapContent = Utils.findRequiredViewAsType(source, R.id.collap_content, "field 'collapContent'", TextView.class);
    target.expandContent = Utils.findRequiredViewAsType(source, R.id.expand_content, "field 'expandContent'", TextView.class);
    target.maskImg = Utils.findRequiredViewAsType(source, R.id.mask_img, "field 'maskImg'", ImageView.class);
    target.maskPice = Utils.findRequiredViewAsType(source, R.id.mask_pice, "field 'maskPice'", RelativeLayout.class);
    // A clickable view is found once, cast for the field, kept for unbind and given a listener;
    // the description names both the field and the method, so a missing id points to both.
    view = Utils.findRequiredView(source, R.id.toggle_tv, "field 'toggleTv' and method 'onViewClicked'");
    target.toggleTv = Utils.castView(view, R.id.toggle_tv, "field 'toggleTv'", TextView.class);
    toggleTvView = view;
    // The debouncing listener ignores clicks on any bound view until the main thread has handled
    // the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, which has to tell them apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_answer, "field 'inviteAnswer' and method 'onViewClicked'");
    target.inviteAnswer = Utils.castView(view, R.id.invite_answer, "field 'inviteAnswer'", RelativeLayout.class);
    inviteAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_answer, "field 'writeAnswer' and method 'onViewClicked'");
    target.writeAnswer = Utils.castView(view, R.id.write_answer, "field 'writeAnswer'", RelativeLayout.class);
    writeAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attent_question, "field 'attentQuestion' and method 'onViewClicked'");
    target.attentQuestion = Utils.castView(view, R.id.attent_question, "field 'attentQuestion'", RelativeLayout.class);
    attentQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idNestedLayoutTop = Utils.findRequiredViewAsType(source, R.id.id_nested_layout_top, "field 'idNestedLayoutTop'", LinearLayout.class);
    target.idNestedLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_nested_layout_indicator, "field 'idNestedLayoutIndicator'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailListActivity target = this.target;
    // A second unbind finds target already null and throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null.
    target.titleTv = null;
    target.concernsNumberTv = null;
    target.likeTv = null;
    target.answerNumberTv = null;
    target.magicAnswer = null;
    target.answerViewpager = null;
    target.collapContent = null;
    target.expandContent = null;
    target.maskImg = null;
    target.maskPice = null;
    target.toggleTv = null;
    target.inviteAnswer = null;
    target.writeAnswer = null;
    target.attentQuestion = null;
    target.idNestedLayoutTop = null;
    target.idNestedLayoutIndicator = null;

    // Removing the listeners lets go of the anonymous listeners, which hold the target activity.
    toggleTvView.setOnClickListener(null);
    toggleTvView = null;
    inviteAnswerView.setOnClickListener(null);
    inviteAnswerView = null;
    writeAnswerView.setOnClickListener(null);
    writeAnswerView = null;
    attentQuestionView.setOnClickListener(null);
    attentQuestionView = null;
  }
}
