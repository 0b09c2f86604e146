/*
 * Connects MainActivity's view fields to the views in its layout, and sends clicks on its five
 * clickable RelativeLayouts to the activity. The constructor looks up each id under a root view
 * and stores the result in the matching field of the target. It also keeps the five clickable
 * views in private fields, so that unbind can later clear the same fields and listeners.
 * Construction must run on the UI thread after the activity's content view is set, because every
 * lookup is required. unbind may run only once per instance.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners. The other bound
   * views need no such cleanup.
   */
  private View view2131231150;

  private View view2131230913;

  private View view2131230770;

  private View view2131231296;

  private View view2131231385;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. A layout change therefore fails at bind time instead of as a
    // later null dereference.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.homePageImg = Utils.findRequiredViewAsType(source, R.id.home_page_img, "field 'homePageImg'", ImageView.class);
    target.homePageTv = Utils.findRequiredViewAsType(source, R.id.home_page_tv, "field 'homePageTv'", TextView.class);
    // The description names both the field and the method, so an error for a missing id says which
    // binding needs it.
    view = Utils.findRequiredView(source, R.id.home_page_rl, "field 'homePageRl' and method 'onViewClicked'");
    // The cast is a separate step from the lookup because the same view is also needed untyped for
    // the listener below.
    target.homePageRl = Utils.castView(view, R.id.home_page_rl, "field 'homePageRl'", RelativeLayout.class);
    view2131231150 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onViewClicked method serves all five click
        // targets.
        target.onViewClicked(p0);
      }
    });
    target.communityPageImg = Utils.findRequiredViewAsType(source, R.id.community_page_img, "field 'communityPageImg'", ImageView.class);
    target.communityPageTv = Utils.findRequiredViewAsType(source, R.id.community_page_tv, "field 'communityPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.community_page_rl, "field 'communityPageRl' and method 'onViewClicked'");
    target.communityPageRl = Utils.castView(view, R.id.community_page_rl, "field 'communityPageRl'", RelativeLayout.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_rl, "field 'addRl' and method 'onViewClicked'");
    target.addRl = Utils.castView(view, R.id.add_rl, "field 'addRl'", RelativeLayout.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messagePageImg = Utils.findRequiredViewAsType(source, R.id.message_page_img, "field 'messagePageImg'", ImageView.class);
    target.messagePageTv = Utils.findRequiredViewAsType(source, R.id.message_page_tv, "field 'messagePageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_page_rl, "field 'messagePageRl' and method 'onViewClicked'");
    target.messagePageRl = Utils.castView(view, R.id.message_page_rl, "field 'messagePageRl'", RelativeLayout.class);
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalPageImg = Utils.findRequiredViewAsType(source, R.id.personal_page_img, "field 'personalPageImg'", ImageView.class);
    target.personalPageTv = Utils.findRequiredViewAsType(source, R.id.personal_page_tv, "field 'personalPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_page_rl, "field 'personalPageRl' and method 'onViewClicked'");
    target.personalPageRl = Utils.castView(view, R.id.personal_page_rl, "field 'personalPageRl'", RelativeLayout.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners. Like the others they must exist, or binding
    // fails.
    target.buttomLl = Utils.findRequiredViewAsType(source, R.id.buttom_ll, "field 'buttomLl'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.messageNotification = Utils.findRequiredViewAsType(source, R.id.message_notification, "field 'messageNotification'", ImageView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Code that touches them
    // after unbind sees null.
    target.fragmentContainer = null;
    target.homePageImg = null;
    target.homePageTv = null;
    target.homePageRl = null;
    target.communityPageImg = null;
    target.communityPageTv = null;
    target.communityPageRl = null;
    target.addTv = null;
    target.addRl = null;
    target.messagePageImg = null;
    target.messagePageTv = null;
    target.messagePageRl = null;
    target.personalPageImg = null;
    target.personalPageTv = null;
    target.personalPageRl = null;
    target.buttomLl = null;
    target.layout = null;
    target.messageNotification = null;
    target.iconImg = null;
    target.errorMsgTv = null;
    target.noMessagePice = null;

    // Removing each listener breaks the chain from view to listener to activity, so the views no
    // longer keep the activity reachable.
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
  }
}
