/*
 * Binds AnswerActivity's title, indicator and pager fields, and its back click, to views under a
 * root view. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup throws if the id is missing or the view has a different type. unbind clears the fields
 * and the click listener, and it may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backImgView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.answerIndicator = Utils.findRequiredViewAsType(source, R.id.answer_indicator, "field 'answerIndicator'", MagicIndicator.class);
    target.answerViewpager = Utils.findRequiredViewAsType(source, R.id.answer_viewpager, "field 'answerViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind throws instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.answerIndicator = null;
    target.answerViewpager = null;

    // Removing the listener stops the back view from referring to the activity after unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
