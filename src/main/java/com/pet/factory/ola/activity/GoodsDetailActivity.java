/*
 * Activity whose createPresenter and createView both return null, adding nothing beyond
 * BaseActivity.
 */
package com.pet.factory.ola.activity;

import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;

/**
 * 商品详情页
 */

public class GoodsDetailActivity extends BaseActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

}
