/*
 * Binds four views of an EvaluationActivity to its fields and sends clicks on back_img and
 * evaluation_btn to its onViewClicked method. It keeps its own references to those two clickable
 * views, because the activity has no fields for them and unbind must still remove their listeners.
 * unbind clears the fields and listeners once; a second call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Unbinder whose single unbind call releases every binding made in the constructor.
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Holds the back image so that unbind can detach its listener.
   */
  private View view2131230813;

  /**
   * Holds the evaluation button for the same cleanup.
   */
  private View view2131231055;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given field description if an id is absent or its view is not of the stated
    // type.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.evaluationList = Utils.findRequiredViewAsType(source, R.id.evaluation_list, "field 'evaluationList'", RecyclerView.class);
    target.evaluationRefresh = Utils.findRequiredViewAsType(source, R.id.evaluation_refresh, "field 'evaluationRefresh'", SmartRefreshLayout.class);
    // Back image and evaluation button are bound only as click targets, both forwarding to
    // onViewClicked, which branches on the view's id.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_btn, "method 'onViewClicked'");
    view2131231055 = view;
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
    EvaluationActivity target = this.target;
    // Guards against a second unbind; target is cleared on the next line before any cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.userName = null;
    target.evaluationList = null;
    target.evaluationRefresh = null;

    // Listeners are removed through the kept references, because the activity holds no fields for
    // these two views.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
