/*
 * Attaches BreedActivity's recycler and refresh views to its fields when bound and clears those
 * fields again on unbind.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BreedActivity_ViewBinding implements Unbinder {
  private BreedActivity target;

  @UiThread
  public BreedActivity_ViewBinding(BreedActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreedActivity_ViewBinding(BreedActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view has a
    // different type.
    target.breedRecycler = Utils.findRequiredViewAsType(source, R.id.breed_recycler, "field 'breedRecycler'", RecyclerView.class);
    target.breedRefresh = Utils.findRequiredViewAsType(source, R.id.breed_refresh, "field 'breedRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreedActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breedRecycler = null;
    target.breedRefresh = null;
  }
}
