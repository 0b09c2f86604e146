/*
 * Binds StandardBean.Standard records into RecyclerView rows in one of two layouts, chosen by the
 * adapter-wide type field. Type 1 is a question-and-answer row with title, text, image grid,
 * avatar, and like and comment counts. Type 2 is a compact row with name, avatar, first image and
 * like count. The same type value is read in onCreateViewHolder, in the VH constructor to look up
 * views, and in onBindViewHolder, so all three must agree, and only 1 and 2 inflate a layout. Taps
 * are forwarded as the bound position to one optional OnItemClickListener.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.StandardBean;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityChildAdapter extends RecyclerView.Adapter<CommunityChildAdapter.VH> {

    private Context mContext;
    private List<StandardBean.Standard> mList;
    /**
     * Selects both the layout and the binding branch: 1 or 2. Holders keep the view lookups made
     * under the value in force when they were created, while binding reads the current value.
     */
    private int type;
    private OnItemClickListener onItemClickListener;
    /**
     * May be null. The type 2 branch then falls back to Glide, while the type 1 avatar always
     * loads through Glide.
     */
    private ImageFetcher mImageFetcher;

    public CommunityChildAdapter(Context context, List<StandardBean.Standard> mList, int type, ImageFetcher imageFetcher) {
        this.mContext = context;
        this.mList = mList;
        this.type = type;
        this.mImageFetcher = imageFetcher;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Affects only holders created and rows bound after the call. Holders already built keep the
     * views looked up for the old type.
     */
    public void setType(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (type == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_questions_and_answers_adapter, parent, false);
        } else if (type == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_dynamic_adapter, parent, false);
        }
        return new VH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        final StandardBean.Standard d = mList.get(position);
        if (type == 1) {
            // The grid gets its show-all setting and this adapter's fetcher before its URL list is
            // set.
            holder.nine_grid.setIsShowAll(false);
            holder.nine_grid.setmImageFetcher(mImageFetcher);
            String content = d.getContent();
            List<String> list = d.getImagelist();
            String s = FileUtils.clearImg(content);
            holder.QNA_content_tv.setText(s);
            // A null image list becomes an empty one, so the grid always gets a non-null list and
            // a recycled row drops the previous row's images.
            holder.nine_grid.setUrlList(null != list ? list : new ArrayList<String>());
            holder.question_title_tv.setText(d.getTitle());
            holder.nickname_tv.setText(d.getUserName());

            // Placeholder and error both show the launcher icon, and DiskCacheStrategy.NONE keeps
            // Glide from writing the avatar to its disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(d.getUserImage()).apply(requestOptions).into(holder.avatar_img);

            String c = FileUtils.clearImg(content);
            holder.QNA_content_tv.setText(c);
            // Concatenating with an empty string turns the value into text, so setText receives a
            // string whatever the getter's type.
            holder.like_number_tv.setText(d.getGivelike() + "");
            holder.comment_number_tv.setText(d.getCounts() + "");
            // Both branches set an icon, so a recycled row never keeps the like state of the row
            // it showed before.
            if (d.isFlag()) {
                holder.like_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_like_check));
            } else {
                holder.like_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_like_nocheck));
            }
            holder.comment_img.setEnabled(false);
            holder.like_img.setEnabled(false);


            // The listener reports the position captured at bind time, not the holder's current
            // adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("click itemview " + onItemClickListener + "");
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // a tap on any grid image opens the whole item
            holder.nine_grid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int imageIndex) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(position);
                    }
                }

                @Override
                public void onLongItemClick(int imageIndex) {

                }
            });
        } else if (type == 2) {

            // Type 2 shows getName, while type 1 shows getUserName.
            holder.nickname_tv.setText(d.getName());

            // These options serve only the Glide fallback, and both the avatar and first-image
            // loads below share them.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (null != mImageFetcher) {
                mImageFetcher.loadImage(d.getUserImage(), holder.avatar_img);
            } else {
                Glide.with(mContext).load(d.getUserImage()).apply(requestOptions).into(holder.avatar_img);
            }
            // Only the first image is shown. A null or empty list clears the view, and
            // any exception is printed so the rest of the row still binds.
            try {
                List<String> list = d.getImagelist();

                if (null != list && list.size() > 0) {
                    String img = list.get(0);
                    if (null != mImageFetcher) {
                        mImageFetcher.loadImage(img, holder.dynamic_img);
                    } else {
                        Glide.with(mContext).load(img).apply(requestOptions).into(holder.dynamic_img);
                    }
                } else {
                    // Clearing cancels any pending Glide request into this recycled view before
                    // the drawable is emptied, so an older load cannot fill it afterwards.
                    Glide.with(mContext).clear(holder.dynamic_img);
                    holder.dynamic_img.setImageDrawable(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.like_number_tv.setText(d.getGivelike() + "");
            // In this branch the text view shows the title, while DynamicAdapter fills the same
            // layout's text view with post content.
            holder.dynamic_tv.setText(d.getTitle());
            // Only the picture is made clickable for type 2. The row itself gets no listener in
            // this branch.
            holder.dynamic_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up only the views of the layout chosen by type, so the fields that belong to the other
     * type stay null.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView question_title_tv, nickname_tv, comment_number_tv, like_number_tv, QNA_content_tv;
        NineGridViewLayout nine_grid;
        CircleImageView avatar_img;
        ImageView like_img, comment_img;
        TextView dynamic_tv;
        ImageView dynamic_img;
        LinearLayout answer_item;

        public VH(@NonNull View itemView) {
            super(itemView);
            if (type == 1) {
                question_title_tv = itemView.findViewById(R.id.question_title_tv);
                nickname_tv = itemView.findViewById(R.id.nickname_tv);
                QNA_content_tv = itemView.findViewById(R.id.QNA_content_tv);
                like_number_tv = itemView.findViewById(R.id.like_number_tv);
                comment_number_tv = itemView.findViewById(R.id.comment_number_tv);
                avatar_img = itemView.findViewById(R.id.avatar_img);
                nine_grid = itemView.findViewById(R.id.nine_grid);
                like_img = itemView.findViewById(R.id.like_img);
                comment_img = itemView.findViewById(R.id.comment_img);
                answer_item = itemView.findViewById(R.id.answer_item);
            } else if (type == 2) {
                dynamic_img = itemView.findViewById(R.id.dynamic_img);
                avatar_img = itemView.findViewById(R.id.avatar_img);
                dynamic_tv = itemView.findViewById(R.id.dynamic_tv);
                nickname_tv = itemView.findViewById(R.id.nickname_tv);
                like_number_tv = itemView.findViewById(R.id.like_number_tv);
            }
        }
    }
}
