/*
 * Callback for clicks on a child item in a grouped list, passing the adapter, its view holder, and
 * the group and child indices.
 */
package com.pet.factory.ola.callback;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * 分组列表子View点击事件回调
 *
 */

public interface OnChildClickListener {
    void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
}
