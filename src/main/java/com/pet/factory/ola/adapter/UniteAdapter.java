/*
 * Lists questions in a RecyclerView, one row per QuestionBean.Question. Each bind splits the
 * question's content into image URLs and the remaining text. The URLs go, with the shared
 * ImageFetcher, to a NineGridViewLayout, and the text is shown with its images cleared. The bind
 * also fills the title, author, like count and comment count, loads the avatar with Glide, and
 * picks the like icon from the question's flag. Taps on the row or on any grid image both report
 * the row's bound position to one OnItemClickListener.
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
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.ArrayList;
import java.util.List;

public class UniteAdapter extends RecyclerView.Adapter<UniteAdapter.ViewHolder>{

    private Context mContext;
    /**
     * The empty list is replaced by whatever the constructor receives, including null;
     * getItemCount treats null as zero rows.
     */
    private List<QuestionBean.Question> mList = new ArrayList<>();
    private ImageFetcher imageFetcher;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public UniteAdapter(Context mContext, List<QuestionBean.Question> mList,ImageFetcher imageFetcher) {
        this.mContext = mContext;
        this.mList = mList;
        this.imageFetcher = imageFetcher;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unite_adapter, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (mList == null | mList.size() == 0) return;

        holder.nine_grid.setIsShowAll(false);

        QuestionBean.Question question = mList.get(position);

        holder.nine_grid.setIsShowAll(false);

        String content = question.getContent();
        // content feeds both filterImages here and clearImg below; when filterImages returns null,
        // setUrlList and setmImageFetcher are skipped and the grid keeps what a previous bind gave
        // it.
        List<String> list = FileUtils.filterImages(content);
        if (list != null) {
            holder.nine_grid.setUrlList(list);

            holder.nine_grid.setmImageFetcher(imageFetcher);
        }
        holder.question_title_tv.setText(question.getTitle());
        holder.nickname_tv.setText(question.getUserName());

        // The placeholder shows while loading and the same icon replaces a failed load;
        // DiskCacheStrategy.NONE keeps avatars out of Glide's disk cache, so they are fetched
        // again once they leave memory.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // Calling into on a recycled ImageView cancels that view's earlier request, so a late
        // avatar for an old row does not land here.
        Glide.with(mContext)
                .load(question.getUserImage())
                .apply(options)
                .into(holder.avatar_img);

        String sub_content_html = FileUtils.clearImg(content);
        holder.QNA_content_tv.setText(sub_content_html);
        // Appending "" makes a String, so setText(CharSequence) is used whatever the getter's
        // type.
        holder.like_number_tv.setText(question.getGivelike() + "");
        holder.comment_number_tv.setText(question.getCounts() + "");

        // Only the background drawable changes with isFlag; the like count text is set above
        // either way.
        if (question.isFlag()) {
            holder.like_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_like_check));
        } else {
            holder.like_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_like_nocheck));
        }

        // Both icons are disabled, so in this list they only display state.
        holder.comment_img.setEnabled(false);
        holder.like_img.setEnabled(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // The grid's own image index pos is ignored: any image tap reports the row position, the
        // same as a tap on the row, and long presses do nothing.
        holder.nine_grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }

            @Override
            public void onLongItemClick(int pos) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_ll;
        TextView question_title_tv;
        TextView nickname_tv;
        TextView QNA_content_tv;
        TextView like_number_tv;
        TextView comment_number_tv;
        CircleImageView avatar_img;
        NineGridViewLayout nine_grid;
        ImageView like_img;
        ImageView comment_img;

        /**
         * Views are looked up by id and cast once per holder; a layout without one of these ids
         * leaves that field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            question_title_tv = (TextView) itemView.findViewById(R.id.question_title_tv);
            nickname_tv = (TextView) itemView.findViewById(R.id.nickname_tv);
            QNA_content_tv = (TextView) itemView.findViewById(R.id.QNA_content_tv);
            like_number_tv = (TextView) itemView.findViewById(R.id.like_number_tv);
            comment_number_tv = (TextView) itemView.findViewById(R.id.comment_number_tv);
            avatar_img = (CircleImageView) itemView.findViewById(R.id.avatar_img);
            nine_grid = (NineGridViewLayout) itemView.findViewById(R.id.nine_grid);
            like_img = (ImageView) itemView.findViewById(R.id.like_img);
            comment_img = (ImageView) itemView.findViewById(R.id.comment_img);
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);
        }
    }
}
