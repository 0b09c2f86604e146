/*
 * Lists question-and-answer posts by binding each AnswerBean.Answer to an item_unite_adapter row.
 * Each row shows the title, the author's name and avatar, and the body text with image tags
 * stripped by FileUtils.clearImg, plus the like and comment counts and an image grid when the post
 * has images. The like and comment icons are disabled, and a tap on the row or on any grid image
 * reports the row's position to the listener set with setOnItemClickListener. A tap on the avatar
 * instead starts OtherUserDetail for that post's author. The ImageFetcher passed to the
 * constructor is handed to each row's grid for loading its images.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pet.factory.ola.activity.OtherUserDetail;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.ArrayList;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {
    private List<AnswerBean.Answer> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Shared by every row's NineGridViewLayout; the adapter only passes it on.
     */
    private ImageFetcher imageFetcher;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AnswerAdapter(Context mContext, List<AnswerBean.Answer> mList, ImageFetcher imageFetcher) {
        this.mContext = mContext;
        this.mList = mList;
        this.imageFetcher = imageFetcher;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unite_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Returns early on an empty list, which leaves a recycled row showing its previous
        // content.
        if (mList == null | mList.isEmpty()) {
            return;
        }
        // Because getItemCount returns the list size, i stays below it and the modulo gives i
        // back: for 5 items and i = 3, position is 3. The click handlers below capture this value,
        // so they act on the item this row was bound to.
        final int position = i % mList.size();
        AnswerBean.Answer item = mList.get(position);
        viewHolder.nine_grid.setIsShowAll(false);
        viewHolder.nine_grid.setIsShowAll(false);
        // 帖子内容 单独提取出文字 和 图片的连接
        String content = item.getContent();
        List<String> list = item.getImages();
        // A recycled row must have its grid hidden again when the new item has no images, or the
        // previous post's pictures would stay visible.
        if (list != null && !list.isEmpty()) {
            // 设置图片网格布局
            viewHolder.nine_grid.setUrlList(list);
            viewHolder.nine_grid.setmImageFetcher(imageFetcher);
            viewHolder.nine_grid.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nine_grid.setVisibility(View.GONE);
        }

        viewHolder.question_title_tv.setText(item.getTitle());
        viewHolder.nickname_tv.setText(item.getName());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(item.getUserImage()).apply(options).into(viewHolder.avatar_img);
        String editcontent = FileUtils.clearImg(content);
        viewHolder.QNA_content_tv.setText(editcontent);
        // Prefixing an empty string turns the number into text; passing an int straight to setText
        // would be taken as a string resource id.
        viewHolder.like_number_tv.setText("" + item.getGivelike());
        viewHolder.comment_number_tv.setText("" + item.getCommentCount());


            // The like icon only reflects isFlag; because both icons are disabled just below, the
            // list offers no way to change it.
            if (item.isFlag()) {
                viewHolder.like_img.setImageResource(R.mipmap.ic_like_check);
            } else {
                viewHolder.like_img.setImageResource(R.mipmap.ic_like_nocheck);
            }
            viewHolder.comment_img.setEnabled(false);
            viewHolder.like_img.setEnabled(false);

        /**
         * 设置点击事件 (包括中间item的所有控件)
         * */
        //RecyclerView item 点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // 图片gridView的点击事件
        viewHolder.nine_grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });

        viewHolder.avatar_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherUserDetail.class);
                // Reads the author id from the list at the captured position when clicked, so it
                // uses whatever item is at that index at click time.
                intent.putExtra("userid", mList.get(position).getUserId());
                intent.putExtra("isFlag", false);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView question_title_tv, nickname_tv, QNA_content_tv, like_number_tv, comment_number_tv;
        CircleImageView avatar_img;
        NineGridViewLayout nine_grid;
        ImageView like_img, comment_img;
        LinearLayout item_ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question_title_tv = itemView.findViewById(R.id.question_title_tv);
            nickname_tv = itemView.findViewById(R.id.nickname_tv);
            QNA_content_tv = itemView.findViewById(R.id.QNA_content_tv);
            like_number_tv = itemView.findViewById(R.id.like_number_tv);
            comment_number_tv = itemView.findViewById(R.id.comment_number_tv);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            nine_grid = itemView.findViewById(R.id.nine_grid);
            like_img = itemView.findViewById(R.id.like_img);
            comment_img = itemView.findViewById(R.id.comment_img);
            item_ll = itemView.findViewById(R.id.item_ll);
        }
    }
}
