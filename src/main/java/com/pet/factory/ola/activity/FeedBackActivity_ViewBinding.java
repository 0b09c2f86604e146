/*
 * Wires FeedBackActivity to its layout. The constructor looks up the submit button, the text box
 * and the back image, and stores the first two in the activity's fields. It gives all three a
 * debouncing click listener that passes the clicked view to onViewClicked. The three views are
 * kept here only so unbind can detach those listeners. unbind clears the activity fields and
 * listeners and may run once; a second call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131231564;

  private View view2131231569;

  private View view2131230813;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, with the field
    // and method description in the message, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_tv, "field 'suggestTv' and method 'onViewClicked'");
    target.suggestTv = Utils.castView(view, R.id.suggest_tv, "field 'suggestTv'", EditText.class);
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes the guard above reject a second unbind.
    this.target = null;

    target.submitBtn = null;
    target.suggestTv = null;

    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
