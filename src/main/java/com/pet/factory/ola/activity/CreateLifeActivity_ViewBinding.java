/*
 * Connects CreateLifeActivity to its layout: it finds each annotated view under a root view, casts
 * it, stores it in the activity's field, and routes clicks on five ids to onViewClicked. The
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind then clears the activity's fields and this object's references, and a second call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.MyGridView;

public class CreateLifeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateLifeActivity target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener. back_img has no
   * activity field and is reached only through view7f090000.
   */
  private View view7f09012b;

  private View view7f090131;

  private View view7f09017c;

  private View view7f09017d;

  private View view7f090000;

  @UiThread
  public CreateLifeActivity_ViewBinding(CreateLifeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLifeActivity_ViewBinding(final CreateLifeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error ButterKnife raises when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.save_draft_btn, "field 'saveDraftBtn' and method 'onViewClicked'");
    target.saveDraftBtn = Utils.castView(view, R.id.save_draft_btn, "field 'saveDraftBtn'", Button.class);
    view7f09012b = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being handled, so a double tap on release does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", Button.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click bindings are looked up and cast in one call.
    target.petSpecies = Utils.findRequiredViewAsType(source, R.id.pet_species, "field 'petSpecies'", TextView.class);
    target.plateSpinner = Utils.findRequiredViewAsType(source, R.id.plate_spinner, "field 'plateSpinner'", Spinner.class);
    target.petRecycler = Utils.findRequiredViewAsType(source, R.id.pet_recycler, "field 'petRecycler'", RecyclerView.class);
    target.addImgGrid = Utils.findRequiredViewAsType(source, R.id.add_img_grid, "field 'addImgGrid'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.add_img_btn, "field 'addImgBtn' and method 'onViewClicked'");
    target.addImgBtn = Utils.castView(view, R.id.add_img_btn, "field 'addImgBtn'", ImageView.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", LinearLayout.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.content_input, "field 'contentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_pet_btn, "field 'addPetBtn' and method 'onViewClicked'");
    target.addPetBtn = Utils.castView(view, R.id.add_pet_btn, "field 'addPetBtn'", ImageView.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Only the listener is bound here, because the activity declares no field for back_img.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090000 = view;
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
    CreateLifeActivity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views after unbinding.
    target.saveDraftBtn = null;
    target.releaseBtn = null;
    target.petSpecies = null;
    target.plateSpinner = null;
    target.petRecycler = null;
    target.addImgGrid = null;
    target.addImgBtn = null;
    target.buttom = null;
    target.contentInput = null;
    target.addPetBtn = null;
    target.layout = null;

    // Removing each listener drops the anonymous listener that holds the activity as target.
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f090000.setOnClickListener(null);
    view7f090000 = null;
  }
}
