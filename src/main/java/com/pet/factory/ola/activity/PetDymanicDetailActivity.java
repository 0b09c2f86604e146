/*
 * Inflates the post detail layout, binds its views through ButterKnife and attaches a
 * CommentAdapter to the comment list, laid out by a vertical LinearLayoutManager. Taps on six
 * bound views all reach onViewClicked, which dispatches on the view id.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.CommentAdapter;
import com.pet.factory.ola.banner.BannerLayout;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.view.CircleImageView;

public class PetDymanicDetailActivity extends BaseActivity {
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.single_dymanic_menu)
    ImageView singleDymanicMenu;
    @BindView(R.id.image_banner)
    BannerLayout imageBanner;
    @BindView(R.id.dynamic_like)
    ImageView dynamicLike;
    @BindView(R.id.dynamic_comment)
    ImageView dynamicComment;
    @BindView(R.id.dynamic_favorite)
    ImageView dynamicFavorite;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.comment_tatol)
    TextView commentTatol;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;

    private CommentAdapter commentAdapter;

    /**
     * The order matters. The layout must be inflated before ButterKnife.bind looks up the views,
     * and initAdapter reads commentRecycler, which is only set by the bind.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_dynimac_detail);
        ButterKnife.bind(this);
        initAdapter();
    }

    /**
     * No presenter is created for this screen; this method and createView both return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({R.id.avatar_img, R.id.single_dymanic_menu, R.id.dynamic_like, R.id.dynamic_comment, R.id.dynamic_favorite, R.id.comment_tatol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }

    /**
     * The adapter is built with null as its second argument, and the list places comments top to
     * bottom in a single column.
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter(this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(linearLayoutManager);
        commentRecycler.setAdapter(commentAdapter);
    }

    private void initData() {

    }
}
