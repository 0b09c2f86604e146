/*
 * Passes the grouped adapter, the header's view holder and the group index; there is no child
 * index, since a header belongs to a whole group.
 */
package com.pet.factory.ola.callback;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * 分组列表Header点击事件回调
 *
 */

public interface OnHeaderClickListener {
    void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
}
