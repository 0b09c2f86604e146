package com.pet.factory.ola.callback;

/**
 * Edit action on a RecyclerView row, identified by its position.
 */
public interface OnEditClickLitener {
    /**
     * 点击的回调方法
     *
     * @param pos recycleview的position
     */
    void onEdit(int pos);
}
