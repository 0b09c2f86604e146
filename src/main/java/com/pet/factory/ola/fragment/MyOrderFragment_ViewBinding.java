/*
 * Binds MyOrderFragment's order RecyclerView, main LinearLayout and empty-state RelativeLayout
 * from the given root view by id, and clears those three fields in unbind.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the constructor
    // either binds all three fields or fails.
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'orderRecyclerView'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, and a second one throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecyclerView = null;
    target.mainView = null;
    target.noMessagePice = null;
  }
}
