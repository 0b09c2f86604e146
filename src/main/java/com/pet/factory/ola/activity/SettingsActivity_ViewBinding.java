/*
 * Connects SettingsActivity to its layout. The constructor finds seven views under a root view and
 * stores six of them in the activity's fields. It makes a click on any of the seven call the
 * activity's single onViewClicked method, which tells them apart by id. The binder keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. Binding must
 * happen after the activity's content view is set, and unbind may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Each clickable view is held here apart from the activity's fields, because back_img has no
   * field on the activity and unbind still has to clear its listener.
   */
  private View editDataView;
  private View feedbackRlView;
  private View privicyRlView;
  private View protocolRlView;
  private View aboutRlView;
  private View loginOutBtnView;
  private View backImgView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated by
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout, and the description text appears in the error
    // message.
    view = Utils.findRequiredView(source, R.id.edit_data, "field 'editData' and method 'onViewClicked'");
    // Fails with a descriptive error if the view is not a RelativeLayout, rather than a bare
    // ClassCastException later on.
    target.editData = Utils.castView(view, R.id.edit_data, "field 'editData'", RelativeLayout.class);
    editDataView = view;
    // The debouncing listener filters a rapid second tap so onViewClicked is not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl, "field 'feedbackRl' and method 'onViewClicked'");
    target.feedbackRl = Utils.castView(view, R.id.feedback_rl, "field 'feedbackRl'", RelativeLayout.class);
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privicy_rl, "field 'privicyRl' and method 'onViewClicked'");
    target.privicyRl = Utils.castView(view, R.id.privicy_rl, "field 'privicyRl'", RelativeLayout.class);
    privicyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_rl, "field 'protocolRl' and method 'onViewClicked'");
    target.protocolRl = Utils.castView(view, R.id.protocol_rl, "field 'protocolRl'", RelativeLayout.class);
    protocolRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rl, "field 'aboutRl' and method 'onViewClicked'");
    target.aboutRl = Utils.castView(view, R.id.about_rl, "field 'aboutRl'", RelativeLayout.class);
    aboutRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
    loginOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img is used only for its click, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    SettingsActivity target = this.target;
    // Guards against a double unbind; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds these views after
    // unbinding.
    target.editData = null;
    target.feedbackRl = null;
    target.privicyRl = null;
    target.protocolRl = null;
    target.aboutRl = null;
    target.loginOutBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and then
    // the binder's own view reference is released.
    editDataView.setOnClickListener(null);
    editDataView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    privicyRlView.setOnClickListener(null);
    privicyRlView = null;
    protocolRlView.setOnClickListener(null);
    protocolRlView = null;
    aboutRlView.setOnClickListener(null);
    aboutRlView = null;
    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
