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
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.List;

/**
 * Question rows: title, author and avatar, the text of the content, its images in a nine-grid,
 * and the like and answer counts. A tap on the row or on an image reports the row position.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.VH> {

    private Context mContext;
    private List<QuestionBean.Question> mList;
    private ImageFetcher imageFetcher;
    private OnItemClickListener onItemClickListener;

    public QuestionsAdapter(Context mContext, List<QuestionBean.Question> mList, ImageFetcher imageFetcher) {
        this.mContext = mContext;
        this.mList = mList;
        this.imageFetcher = imageFetcher;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unite_adapter, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        QuestionBean.Question question = mList.get(position);

        holder.nine_grid.setIsShowAll(false);
        String content = question.getContent();
        List<String> list = FileUtils.filterImages(content);
        if (list != null) {
            holder.nine_grid.setUrlList(list);
            holder.nine_grid.setmImageFetcher(imageFetcher);
        }
        holder.question_title_tv.setText(question.getTitle());
        holder.nickname_tv.setText(question.getUserName());

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(question.getUserImage())
                .apply(options)
                .into(holder.avatar_img);

        holder.QNA_content_tv.setText(FileUtils.clearImg(content));
        holder.like_number_tv.setText(question.getGivelike() + "");
        holder.comment_number_tv.setText(question.getCounts() + "");

        if (question.isFlag()) {
            holder.like_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_like_check));
        } else {
            holder.like_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_like_nocheck));
        }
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

    class VH extends RecyclerView.ViewHolder {
        TextView question_title_tv;
        TextView nickname_tv;
        TextView QNA_content_tv;
        TextView like_number_tv;
        TextView comment_number_tv;
        CircleImageView avatar_img;
        NineGridViewLayout nine_grid;
        ImageView like_img;
        ImageView comment_img;

        public VH(@NonNull View itemView) {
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
        }
    }
}
