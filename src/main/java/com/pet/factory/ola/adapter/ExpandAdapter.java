/*
 * Feeds an expandable list in which each group is a string key and its children are the GrowthBean
 * entries mapped to that key. Group views show the key. Child views show the title, the child's
 * creation time with the group key and a dash removed, and an image grid built from a
 * comma-separated URL string. Each child lookup goes through map.get on the group key and writes
 * the result into mChildList, which serves as scratch state between calls.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.GrowthBean;
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandAdapter extends BaseExpandableListAdapter {

    private List<String> mParentList;
    /**
     * Every method that reads this field assigns it first, so it only ever holds the list of the
     * group most recently asked about.
     */
    private List<GrowthBean> mChildList;
    private Context context;
    /**
     * Maps each group key to its children. A key with no entry gives null, which getChildrenCount
     * counts as zero children.
     */
    private Map<String, List<GrowthBean>> map;

    public ExpandAdapter(Context context, List<String> mParentList, Map<String, List<GrowthBean>> map, ImageFetcher ImageFetcher) {
        this.context = context;
        this.mParentList = mParentList;
        this.map = map;
    }

    @Override
    public int getGroupCount() {
        return mParentList == null ? 0 : mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        mChildList = map.get(mParentList.get(groupPosition));
        return mChildList == null ? 0 : mChildList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        mChildList = map.get(mParentList.get(groupPosition));
        return mChildList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder = null;
        // A new row is inflated and its holder stored as the view's tag, while a recycled row gets
        // its holder back from that tag and skips the view searches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_parent_adapter, parent, false);
            holder = new ViewHolderGroup(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        holder.parent_title.setText(mParentList.get(groupPosition));


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_child_adapter_layout, parent, false);
            holder = new ViewHolderChild(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        mChildList = map.get(mParentList.get(groupPosition));
        // Guards keys with no map entry. In that case nothing is bound and the view is returned as
        // it is.
        if (null != mChildList) {

            holder.child_title.setText(mChildList.get(childPosition).getTitle());

            String childDate = mChildList.get(childPosition).getReleCreateTime();
            String groupDate = mParentList.get(groupPosition);

            // drop the group's date prefix from the child's date
            childDate = childDate.replace(groupDate + "-", "");
            // Example: group key "G" and child time "G-rest" display as "rest". A time without
            // that prefix is shown unchanged, and replace removes every occurrence, not just a
            // leading one.
            holder.child_date.setText(childDate);


            // The grid is set to show all images here, where the community list passes false.
            holder.nine_grid.setIsShowAll(true);

            String images = mChildList.get(childPosition).getImage();
            String[] imageUrls = null;
            List<String> imgs = new ArrayList<>();
            // Example: "a,b" gives two URLs, "a" gives one, and null or empty gives none.
            // String.split drops trailing empty strings, so "a,b," also gives two, but "a,,b"
            // keeps an empty entry in the middle.
            if (!TextUtils.isEmpty(images)) {
                if (images.contains(",")) {
                    imageUrls = images.split(",");
                } else {
                    imageUrls = new String[]{images};
                }
            }

            if (null != imageUrls) {
                for (int i = 0; i < imageUrls.length; i++) {
                    imgs.add(imageUrls[i]);
                }
            }

            // The grid always receives a fresh list, empty when there are no images, so a recycled
            // child view does not keep the previous child's pictures.
            holder.nine_grid.setUrlList(imgs);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on child rows.
        return true;
    }


    class ViewHolderGroup {
        TextView parent_title;

        public ViewHolderGroup(View itemView) {
            parent_title = itemView.findViewById(R.id.parent_title);
        }
    }

    class ViewHolderChild {
        TextView child_date, child_title;
        NineGridViewLayout nine_grid;

        public ViewHolderChild(View rootView) {
            child_date = rootView.findViewById(R.id.child_date);
            child_title = rootView.findViewById(R.id.child_title);
            nine_grid = rootView.findViewById(R.id.nine_grid);
        }
    }

}
