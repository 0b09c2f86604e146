/*
 * Connects CreateFosterHomeActivity's annotated fields to the views found under a source view, and
 * wires ten of those views to forward clicks to onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. The ten clickable views are also kept in
 * fields of this class, so unbind can later take their listeners off. unbind clears the activity's
 * view fields and those listeners, and it can succeed only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class CreateFosterHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared first in unbind, which is how a
   * second unbind is detected.
   */
  private CreateFosterHomeActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; there is one per
   * click target, including back_img, which has no field in the activity.
   */
  private View view2131231423;

  private View view2131231143;

  private View view2131231156;

  private View view2131231106;

  private View view2131230930;

  private View view2131231382;

  private View view2131231109;

  private View view2131231669;

  private View view2131231565;

  private View view2131230813;

  @UiThread
  public CreateFosterHomeActivity_ViewBinding(CreateFosterHomeActivity target) {
    // With no source given, the search starts at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFosterHomeActivity_ViewBinding(final CreateFosterHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity's field, saved here, then
    // given its listener.
    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the id is absent, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.preview_or_submit_btn, "field 'previewOrSubmitBtn' and method 'onViewClicked'");
    target.previewOrSubmitBtn = Utils.castView(view, R.id.preview_or_submit_btn, "field 'previewOrSubmitBtn'", Button.class);
    view2131231423 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one step; a view of another type
    // throws IllegalStateException.
    target.backgroudRecyclerview = Utils.findRequiredViewAsType(source, R.id.backgroud_recyclerview, "field 'backgroudRecyclerview'", RecyclerView.class);
    target.currentImg = Utils.findRequiredViewAsType(source, R.id.current_img, "field 'currentImg'", TextView.class);
    target.inputHomeName = Utils.findRequiredViewAsType(source, R.id.input_home_name, "field 'inputHomeName'", EditText.class);
    target.homeAddresssTv = Utils.findRequiredViewAsType(source, R.id.home_addresss_tv, "field 'homeAddresssTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_addresss_relative, "field 'homeAddresssRelative' and method 'onViewClicked'");
    target.homeAddresssRelative = Utils.castView(view, R.id.home_addresss_relative, "field 'homeAddresssRelative'", RelativeLayout.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.house_number_tv, "field 'houseNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_number_relative, "field 'houseNumberRelative' and method 'onViewClicked'");
    target.houseNumberRelative = Utils.castView(view, R.id.house_number_relative, "field 'houseNumberRelative'", RelativeLayout.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fosterCareServiceTv = Utils.findRequiredViewAsType(source, R.id.foster_care_service_tv, "field 'fosterCareServiceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foster_care_service_relative, "field 'fosterCareServiceRelative' and method 'onViewClicked'");
    target.fosterCareServiceRelative = Utils.castView(view, R.id.foster_care_service_relative, "field 'fosterCareServiceRelative'", RelativeLayout.class);
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fosterCareToolsTv = Utils.findRequiredViewAsType(source, R.id.foster_care_tools_tv, "field 'fosterCareToolsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foster_care_tools_relative, "field 'fosterCareToolsRelative' and method 'onViewClicked'");
    target.fosterCareToolsRelative = Utils.castView(view, R.id.foster_care_tools_relative, "field 'fosterCareToolsRelative'", RelativeLayout.class);
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personalInformationTv = Utils.findRequiredViewAsType(source, R.id.personal_information_tv, "field 'personalInformationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_information_relative, "field 'personalInformationRelative' and method 'onViewClicked'");
    target.personalInformationRelative = Utils.castView(view, R.id.personal_information_relative, "field 'personalInformationRelative'", RelativeLayout.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactNumberTv = Utils.findRequiredViewAsType(source, R.id.contact_number_tv, "field 'contactNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_number_relative, "field 'contactNumberRelative' and method 'onViewClicked'");
    target.contactNumberRelative = Utils.castView(view, R.id.contact_number_relative, "field 'contactNumberRelative'", RelativeLayout.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verifiedTv = Utils.findRequiredViewAsType(source, R.id.verified_tv, "field 'verifiedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verified_relative, "field 'verifiedRelative' and method 'onViewClicked'");
    target.verifiedRelative = Utils.castView(view, R.id.verified_relative, "field 'verifiedRelative'", RelativeLayout.class);
    view2131231669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputHomeDescription = Utils.findRequiredViewAsType(source, R.id.input_home_description, "field 'inputHomeDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_or_publish, "field 'submitOrPublish' and method 'onViewClicked'");
    target.submitOrPublish = Utils.castView(view, R.id.submit_or_publish, "field 'submitOrPublish'", Button.class);
    view2131231565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", NestedScrollView.class);
    // back_img is bound only for its click, since the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFosterHomeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references into the view tree.
    target.previewOrSubmitBtn = null;
    target.backgroudRecyclerview = null;
    target.currentImg = null;
    target.inputHomeName = null;
    target.homeAddresssTv = null;
    target.homeAddresssRelative = null;
    target.houseNumberTv = null;
    target.houseNumberRelative = null;
    target.fosterCareServiceTv = null;
    target.fosterCareServiceRelative = null;
    target.fosterCareToolsTv = null;
    target.fosterCareToolsRelative = null;
    target.personalInformationTv = null;
    target.personalInformationRelative = null;
    target.contactNumberTv = null;
    target.contactNumberRelative = null;
    target.verifiedTv = null;
    target.verifiedRelative = null;
    target.inputHomeDescription = null;
    target.submitOrPublish = null;
    target.body = null;

    // Listeners are removed through the references saved here, since the activity's own fields
    // were just cleared and back_img never had one.
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
