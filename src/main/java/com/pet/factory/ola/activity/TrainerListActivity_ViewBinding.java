/*
 * Binds TrainerListActivity's views the Butter Knife way. It looks up the RecyclerView and the
 * back image under a root view, puts the RecyclerView in the activity field, and routes debounced
 * back clicks to onViewClicked. unbind clears the field and the listener.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class TrainerListActivity_ViewBinding implements Unbinder {
  private TrainerListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back image.
   */
  private View view2131230813;

  @UiThread
  public TrainerListActivity_ViewBinding(TrainerListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainerListActivity_ViewBinding(final TrainerListActivity target, View source) {
    this.target = target;

    View view;
    target.trainerRv = Utils.findRequiredViewAsType(source, R.id.trainer_rv, "field 'trainerRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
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
    TrainerListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainerRv = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
