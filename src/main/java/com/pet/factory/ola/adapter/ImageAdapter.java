/*
 * Feeds a grid with one cell per image path in mList. Each cell reuses its holder through the view
 * tag and loads its path with Glide, cropped to fill, with the launcher icon shown while loading
 * and on error.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;

import java.util.List;

/**
 * Thumbnails of the picked photos (local file paths) for a MyGridView. The grid's own item click
 * removes a photo, so there is no add cell here.
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public ImageAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list shows no cells, so getView is never asked for one.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled cell already carries its holder in the tag, so inflation happens only for new
        // cells.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image_adapter, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .centerCrop();
        // Glide cancels any earlier load into a recycled ImageView, so a reused cell does not show
        // the previous path's image.
        Glide.with(mContext)
                .load(mList.get(i))
                .apply(options)
                .into(holder.image);
        return view;
    }

    class ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
