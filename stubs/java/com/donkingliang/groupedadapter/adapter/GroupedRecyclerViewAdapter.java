// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), not served by any registry: a RecyclerView adapter of groups, each an optional header, its children, then an optional footer.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    private Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * The structure is read from the group methods on every call, so this only asks the list to
     * rebind.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private int groupItemCount(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /**
     * Maps a flat position to {type, groupPosition, childPosition}.
     */
    private int[] locate(int position) {
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            int size = groupItemCount(group);
            if (position < size) {
                if (hasHeader(group)) {
                    if (position == 0) {
                        return new int[]{TYPE_HEADER, group, -1};
                    }
                    position--;
                }
                if (position < getChildrenCount(group)) {
                    return new int[]{TYPE_CHILD, group, position};
                }
                return new int[]{TYPE_FOOTER, group, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("no item at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            count += groupItemCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // This stub always returns the fixed constant for the item's kind, whereas the library
        // returns getHeaderViewType, getFooterViewType or getChildViewType for the group, which
        // subclasses can override to give several layouts and which return these constants by
        // default.
        return locate(position)[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] item = locate(position);
        final int groupPosition = item[1];
        final int childPosition = item[2];
        if (item[0] == TYPE_HEADER) {
            if (mOnHeaderClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, groupPosition);
                    }
                });
            }
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (item[0] == TYPE_FOOTER) {
            if (mOnFooterClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnFooterClickListener.onFooterClick(GroupedRecyclerViewAdapter.this, holder, groupPosition);
                    }
                });
            }
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            if (mOnChildClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, groupPosition, childPosition);
                    }
                });
            }
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
