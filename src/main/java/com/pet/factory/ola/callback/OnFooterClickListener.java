/*
 * Passes the grouped adapter, the footer's view holder and the group index; there is no child
 * index, since a footer belongs to a whole group.
 */
package com.pet.factory.ola.callback;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * 分组列表Footer点击事件回调
 *
 */

public interface OnFooterClickListener {
    void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
}
