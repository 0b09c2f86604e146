/*
 * Callback with no arguments; the listener receives no banner position.
 */
package com.pet.factory.ola.callback;

/**
 * 首页banner点击事件监听器
 *
 */ public interface OnHomeBannerClickListener {
    void onClick();
}
