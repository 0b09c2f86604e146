/*
 * Callback that receives the clicked banner's position as an int.
 */
package com.pet.factory.ola.callback;

/**
 *
 *  banner点击事件
 *
 */
public interface OnBannerItemListener {
    void onBannerClick(int pos);
}
