/*
 * Connects the post detail screen's layout to PetDymanicDetailActivity's bound fields and sends
 * taps on six of them to onViewClicked. The constructor looks up and casts every view under a root
 * view and stores each one on the activity. It also keeps the six clickable views in its own
 * fields. unbind reverses this once: it nulls the activity's fields, removes the six listeners and
 * forgets the views.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.banner.BannerLayout;
import com.pet.factory.ola.view.CircleImageView;

public class PetDymanicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private PetDymanicDetailActivity target;

    /**
     * One field per clickable view, held so that unbind can take its listener off again.
     */
    private View view2131230809;
    private View view2131231533;
    private View view2131231031;
    private View view2131231024;
    private View view2131231028;
    private View view2131230901;

    /**
     * Searches the whole window from its decor view, so it must run after the activity has called
     * setContentView.
     */
    @UiThread
    public PetDymanicDetailActivity_ViewBinding(PetDymanicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id, or a view that is not of the field's class, throws
     * with the field named in the message, so the layout must carry all eleven ids.
     */
    @UiThread
    public PetDymanicDetailActivity_ViewBinding(final PetDymanicDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'onViewClicked'");
        target.avatarImg = Utils.castView(view, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
        view2131230809 = view;
        // The listener captures the final target, so the avatar view references the activity until
        // unbind removes the listener. Repeat clicks that arrive before the debouncer re-enables
        // are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.single_dymanic_menu, "field 'singleDymanicMenu' and method 'onViewClicked'");
        target.singleDymanicMenu = Utils.castView(view, R.id.single_dymanic_menu, "field 'singleDymanicMenu'", ImageView.class);
        view2131231533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner takes no listener, so it is found and cast in a single step.
        target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", BannerLayout.class);
        view = Utils.findRequiredView(source, R.id.dynamic_like, "field 'dynamicLike' and method 'onViewClicked'");
        target.dynamicLike = Utils.castView(view, R.id.dynamic_like, "field 'dynamicLike'", ImageView.class);
        view2131231031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dynamic_comment, "field 'dynamicComment' and method 'onViewClicked'");
        target.dynamicComment = Utils.castView(view, R.id.dynamic_comment, "field 'dynamicComment'", ImageView.class);
        view2131231024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dynamic_favorite, "field 'dynamicFavorite' and method 'onViewClicked'");
        target.dynamicFavorite = Utils.castView(view, R.id.dynamic_favorite, "field 'dynamicFavorite'", ImageView.class);
        view2131231028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // comment_tatol is a TextView, yet it is clickable, so it follows the same fetch, cast,
        // store and listen sequence as the icons.
        view = Utils.findRequiredView(source, R.id.comment_tatol, "field 'commentTatol' and method 'onViewClicked'");
        target.commentTatol = Utils.castView(view, R.id.comment_tatol, "field 'commentTatol'", TextView.class);
        view2131230901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PetDymanicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImg = null;
        target.userName = null;
        target.dateTv = null;
        target.singleDymanicMenu = null;
        target.imageBanner = null;
        target.dynamicLike = null;
        target.dynamicComment = null;
        target.dynamicFavorite = null;
        target.titleTv = null;
        target.commentTatol = null;
        target.commentRecycler = null;

        // Each listener holds the activity, so it is cleared before the view reference is
        // released.
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
        view2131231533.setOnClickListener(null);
        view2131231533 = null;
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        view2131231024.setOnClickListener(null);
        view2131231024 = null;
        view2131231028.setOnClickListener(null);
        view2131231028 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
    }
}
