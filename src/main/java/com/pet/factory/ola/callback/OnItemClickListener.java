package com.pet.factory.ola.callback;

/**
 *  RecyclerView item点击事件
 *
 */
public interface OnItemClickListener {
    /**
     * 点击的回调方法
     *
     * @param pos recycleview的position
     */
    void onItemClick(int pos);

    /**
     * Long press gets its own callback, separate from the plain click.
     */
    void onLongItemClick(int position);
}
