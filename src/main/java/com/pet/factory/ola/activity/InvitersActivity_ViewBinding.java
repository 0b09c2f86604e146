/*
 * Connects InvitersActivity's layout views to its fields and its click handler. The constructor
 * looks up each view by id under a root view and casts it into the matching activity field. It
 * attaches debounced listeners that forward clicks on the search, cancel, submit and back views to
 * onViewClicked. The click views are also kept in this object's own fields so unbind can detach
 * their listeners. Binding needs the activity's layout to exist already, and unbind may run only
 * once, since a second call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already released.
   */
  private InvitersActivity target;

  /**
   * Held only so unbind can remove the listener. The submit and back click-view fields exist for
   * the same reason, since those views have no activity field.
   */
  private View searchBtnClickView;

  private View cancelBtnClickView;

  private View submitBtnClickView;

  private View backImgClickView;

  @UiThread
  public InvitersActivity_ViewBinding(InvitersActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitersActivity_ViewBinding(final InvitersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view is not the expected class, so a layout mismatch fails here rather than later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    searchBtnClickView = view;
    // The debouncing listener drops further clicks until the current one is handled. All four
    // listeners call the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_recycler, "field 'inviteRecycler'");
    target.inviteRecycler = Utils.castView(view, R.id.invite_recycler, "field 'inviteRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invite_refresh, "field 'inviteRefresh'");
    target.inviteRefresh = Utils.castView(view, R.id.invite_refresh, "field 'inviteRefresh'", SmartRefreshLayout.class);
    // Submit and back are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitersActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchBtn = null;
    target.cancelBtn = null;
    target.inviteRecycler = null;
    target.inviteRefresh = null;

    // Removing each listener drops the view's reference to the activity captured by the anonymous
    // listener.
    searchBtnClickView.setOnClickListener(null);
    searchBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
