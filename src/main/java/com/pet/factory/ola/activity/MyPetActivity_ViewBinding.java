/*
 * Fills MyPetActivity's four view fields from a root view. Clicks on the back image and the two
 * tiles go to onViewClicked through debouncing listeners. unbind removes those listeners and nulls
 * the fields. It must be built after the layout is set, because each lookup needs the view to
 * exist.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class MyPetActivity_ViewBinding implements Unbinder {
    private MyPetActivity target;

    /**
     * These hold the three clickable views so that unbind can remove their click listeners later.
     */
    private View view2131231223;
    private View view2131231128;
    private View view2131231137;

    @UiThread
    public MyPetActivity_ViewBinding(MyPetActivity target) {
        // With no root given, it searches the activity window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPetActivity_ViewBinding(final MyPetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
        view2131231223 = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first one has
        // been handled, so a double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.growth_photo_ll, "field 'growthPhotoLl' and method 'onViewClicked'");
        target.growthPhotoLl = Utils.castView(view, R.id.growth_photo_ll, "field 'growthPhotoLl'", LinearLayout.class);
        view2131231128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.health_manager_ll, "field 'healthManagerLl' and method 'onViewClicked'");
        target.healthManagerLl = Utils.castView(view, R.id.health_manager_ll, "field 'healthManagerLl'", LinearLayout.class);
        view2131231137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid gets no click listener here; the activity sets its item and edit listeners in
        // initAdapter.
        target.petGrid = Utils.findRequiredViewAsType(source, R.id.pet_grid, "field 'petGrid'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPetActivity target = this.target;
        if (target == null) {
            // A second unbind call fails loudly instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.leftBack = null;
            target.growthPhotoLl = null;
            target.healthManagerLl = null;
            target.petGrid = null;

            // The anonymous listeners capture target, so removing them stops these views from
            // keeping the activity reachable.
            view2131231223.setOnClickListener(null);
            this.view2131231223 = null;
            view2131231128.setOnClickListener(null);
            this.view2131231128 = null;
            view2131231137.setOnClickListener(null);
            this.view2131231137 = null;
        }
    }
}
