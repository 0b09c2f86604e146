/*
 * Connects the pet detail screen's layout to the PetDetailActivity fields it declares and routes
 * taps on five of those views to the activity's onViewClicked. The constructor looks up each view
 * by id under a root view, casts it to the field's type and stores it on the activity. The five
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run once only, after which the activity's view fields are null.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;

public class PetDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind reads it to tell whether it has already run, then sets
     * it to null so that a second call throws.
     */
    private PetDetailActivity target;

    /**
     * One field per view that calls onViewClicked, kept only so that unbind can remove the
     * listener set on it.
     */
    private View view2131230813;
    private View view2131231041;
    private View view2131231137;
    private View view2131231128;
    private View view2131231416;

    /**
     * Uses the window's decor view as the search root, so every view in the activity's content can
     * be found. It has to run after setContentView, or the required lookups fail.
     */
    @UiThread
    public PetDetailActivity_ViewBinding(PetDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id makes findRequiredView throw, and a view of the wrong class makes the cast
     * throw, with the quoted field description in the message. So the layout must contain every id
     * below with a compatible type.
     */
    @UiThread
    public PetDetailActivity_ViewBinding(final PetDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are first fetched untyped, so that the same View can be both cast into
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        view2131230813 = view;
        // target is a final parameter captured by this listener, so the view holds a reference to
        // the activity until unbind clears the listener. The debouncing listener drops a repeat
        // click that arrives before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and get no listener.
        target.petNameTitle = Utils.findRequiredViewAsType(source, R.id.pet_name_title, "field 'petNameTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onViewClicked'");
        target.editImg = Utils.castView(view, R.id.edit_img, "field 'editImg'", CircleImageView.class);
        view2131231041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
        target.petName = Utils.findRequiredViewAsType(source, R.id.pet_name, "field 'petName'", TextView.class);
        target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
        target.petBreed = Utils.findRequiredViewAsType(source, R.id.pet_breed, "field 'petBreed'", TextView.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.petAge = Utils.findRequiredViewAsType(source, R.id.pet_age, "field 'petAge'", TextView.class);
        target.petSigner = Utils.findRequiredViewAsType(source, R.id.pet_signer, "field 'petSigner'", TextView.class);
        target.myPetItem = Utils.findRequiredViewAsType(source, R.id.my_pet_item, "field 'myPetItem'", RelativeLayout.class);
        target.petTypeTv = Utils.findRequiredViewAsType(source, R.id.pet_type_tv, "field 'petTypeTv'", TextView.class);
        target.sterilizationTv = Utils.findRequiredViewAsType(source, R.id.sterilization_tv, "field 'sterilizationTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
        target.birthDayTv = Utils.findRequiredViewAsType(source, R.id.birth_day_tv, "field 'birthDayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.health_manager_ll, "field 'healthManagerLl' and method 'onViewClicked'");
        target.healthManagerLl = Utils.castView(view, R.id.health_manager_ll, "field 'healthManagerLl'", LinearLayout.class);
        view2131231137 = view;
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
        view = Utils.findRequiredView(source, R.id.photo_album_rl, "field 'photoAlbumRl' and method 'onViewClicked'");
        target.photoAlbumRl = Utils.castView(view, R.id.photo_album_rl, "field 'photoAlbumRl'", RelativeLayout.class);
        view2131231416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.photoAlbumGrid = Utils.findRequiredViewAsType(source, R.id.photo_album_grid, "field 'photoAlbumGrid'", GridView.class);
        target.footprintList = Utils.findRequiredViewAsType(source, R.id.footprint_list, "field 'footprintList'", ExpandableListView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the field clears below
        // can still reach the activity.
        PetDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.petNameTitle = null;
        target.editImg = null;
        target.avatarImg = null;
        target.petName = null;
        target.sexImg = null;
        target.petBreed = null;
        target.titleLl = null;
        target.petAge = null;
        target.petSigner = null;
        target.myPetItem = null;
        target.petTypeTv = null;
        target.sterilizationTv = null;
        target.weightTv = null;
        target.birthDayTv = null;
        target.healthManagerLl = null;
        target.growthPhotoLl = null;
        target.photoAlbumRl = null;
        target.photoAlbumGrid = null;
        target.footprintList = null;
        target.topView = null;

        // Removing each listener breaks the view-to-activity link made by the captured target, and
        // then the stored view is dropped as well.
        view2131230813.setOnClickListener(null);
        view2131230813 = null;
        view2131231041.setOnClickListener(null);
        view2131231041 = null;
        view2131231137.setOnClickListener(null);
        view2131231137 = null;
        view2131231128.setOnClickListener(null);
        view2131231128 = null;
        view2131231416.setOnClickListener(null);
        view2131231416 = null;
    }
}
