/*
 * Item click callback that passes an order message string rather than a position.
 */
package com.pet.factory.ola.callback;

/**
 *  消息列表的item 点击事件
 *
 */
public interface OnOrderMessageItemClickListener {

    void onItemClick(String orderMsg);
}
