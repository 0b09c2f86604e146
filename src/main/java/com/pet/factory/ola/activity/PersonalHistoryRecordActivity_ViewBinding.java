/*
 * Connects PersonalHistoryRecordActivity to its layout. The constructor finds indicator_view and
 * viewpager by id, type-checks them into the activity's fields, and attaches a click handler to
 * back_img that calls onViewClicked. unbind undoes all of this and can run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalHistoryRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private PersonalHistoryRecordActivity target;

  private View view7f08005d;

  @UiThread
  public PersonalHistoryRecordActivity_ViewBinding(
      PersonalHistoryRecordActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHistoryRecordActivity_ViewBinding(
      final PersonalHistoryRecordActivity target, View source) {
    this.target = target;

    View view;
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f08005d = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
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
    PersonalHistoryRecordActivity target = this.target;
    // A second call throws here, so the fields below are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.viewpager = null;

    // Removing the listener drops its reference to the activity.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
  }
}
