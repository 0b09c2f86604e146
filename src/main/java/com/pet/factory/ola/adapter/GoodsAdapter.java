/*
 * Shows goods in a RecyclerView, each row with a name, lowest price and picture. The picture goes
 * through the ImageFetcher given to the constructor when there is one. Otherwise Glide loads it
 * with a banner placeholder and no disk cache.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.GoodsBean;

import java.util.List;

/**
 * 商品广场adapter
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsBean.Goods> mList;
    /**
     * May be null, which switches every row's image loading to Glide.
     */
    private ImageFetcher mImageFetcher;
    public GoodsAdapter(Context context, List<GoodsBean.Goods> list, ImageFetcher imageFetcher){
        mContext = context;
        mList = list;
        mImageFetcher = imageFetcher;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsAdapter.ViewHolder holder, int position) {
        // With no goods there is nothing to bind, so the row is left as inflated.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        GoodsBean.Goods goods = mList.get(position);
        holder.goods_name_tv.setText(goods.getGoodsName());
        holder.goods_price_tv.setText(goods.getLowPrice());
        // These options apply only on the Glide path below; the ImageFetcher path does not use
        // them.
        RequestOptions op = new RequestOptions()
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (mImageFetcher != null) {
            mImageFetcher.loadImage(goods.getImage(), holder.goods_img);
        }else {
            Glide.with(mContext).load(goods.getImage()).apply(op).into(holder.goods_img);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0:mList.size();
    }

    /**
     * The three views are looked up once per holder and reused on every later bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView goods_name_tv;
        TextView goods_price_tv;
        ImageView goods_img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            goods_price_tv = itemView.findViewById(R.id.goods_price_tv);
            goods_img = itemView.findViewById(R.id.goods_img);
        }
    }
}
