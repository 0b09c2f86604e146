/*
 * Puts the views of a QuestionDetailActivity layout into that activity's fields and sends clicks
 * on six of them to its onViewClicked method. It implements ButterKnife's Unbinder so these links
 * can be removed later. The constructor finds each view under a root view and stores it in the
 * matching target field. For each clickable view it also keeps a reference in one of the view…
 * fields and attaches a DebouncingOnClickListener. unbind undoes this: it nulls every target
 * field, then removes and forgets the six listeners, and it may run only once per binding.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.JudgeNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private QuestionDetailActivity target;

  /**
   * Each of the six View fields holds a view that got a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View view2131231213;

  private View view2131231595;

  private View view2131231192;

  private View view2131231690;

  private View view2131230806;

  private View view2131231207;

  /**
   * Binds against the window's decor view, which contains the whole content layout, so every id is
   * searched across the full window.
   */
  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired… call throws if the id is missing under source or the view has the wrong
   * type, and the quoted string names the field in that error. The layout must therefore contain
   * all twenty ids bound here.
   */
  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener: it is fetched
    // once untyped, cast for the field, then kept for unbind.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.expandContent = Utils.findRequiredViewAsType(source, R.id.expand_content, "field 'expandContent'", TextView.class);
    target.collapContent = Utils.findRequiredViewAsType(source, R.id.collap_content, "field 'collapContent'", TextView.class);
    target.maskPice = Utils.findRequiredViewAsType(source, R.id.mask_pice, "field 'maskPice'", RelativeLayout.class);
    // A clickable view is fetched and cast in separate steps because the same View object is
    // needed afterwards to attach the listener.
    view = Utils.findRequiredView(source, R.id.toggle_tv, "field 'toggleTv' and method 'onViewClicked'");
    target.toggleTv = Utils.castView(view, R.id.toggle_tv, "field 'toggleTv'", TextView.class);
    view2131231595 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once. It passes on the clicked view, and the
    // activity tells the six sources apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.concernsNumberTv = Utils.findRequiredViewAsType(source, R.id.concerns_number_tv, "field 'concernsNumberTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_answer, "field 'inviteAnswer' and method 'onViewClicked'");
    target.inviteAnswer = Utils.castView(view, R.id.invite_answer, "field 'inviteAnswer'", RelativeLayout.class);
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_answer, "field 'writeAnswer' and method 'onViewClicked'");
    target.writeAnswer = Utils.castView(view, R.id.write_answer, "field 'writeAnswer'", RelativeLayout.class);
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attent_question, "field 'attentQuestion' and method 'onViewClicked'");
    target.attentQuestion = Utils.castView(view, R.id.attent_question, "field 'attentQuestion'", RelativeLayout.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerNumberTv = Utils.findRequiredViewAsType(source, R.id.answer_number_tv, "field 'answerNumberTv'", TextView.class);
    target.magicAnswer = Utils.findRequiredViewAsType(source, R.id.magic_answer, "field 'magicAnswer'", MagicIndicator.class);
    target.answerViewpager = Utils.findRequiredViewAsType(source, R.id.answer_viewpager, "field 'answerViewpager'", ViewPager.class);
    // The back and menu icons follow the same pattern, so all six listeners end in the one
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.viewpagerPice = Utils.findRequiredViewAsType(source, R.id.viewpager_pice, "field 'viewpagerPice'", RelativeLayout.class);
    target.favoriteTv = Utils.findRequiredViewAsType(source, R.id.favorite_tv, "field 'favoriteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.expandContent = null;
    target.collapContent = null;
    target.maskPice = null;
    target.toggleTv = null;
    target.concernsNumberTv = null;
    target.likeTv = null;
    target.inviteAnswer = null;
    target.writeAnswer = null;
    target.attentQuestion = null;
    target.answerNumberTv = null;
    target.magicAnswer = null;
    target.answerViewpager = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.toolbar = null;
    target.scrollView = null;
    target.buttonBarLayout = null;
    target.viewpagerPice = null;
    target.favoriteTv = null;

    // The anonymous listeners capture the final target, so they are removed from the views
    // themselves; otherwise the views would still reach the activity after unbind.
    view2131231595.setOnClickListener(null);
    view2131231595 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
