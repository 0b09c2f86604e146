/*
 * Fills a RecyclerView with foster evaluations taken from the list given to the constructor.
 * onCreateViewHolder inflates item_evaluation_adapter, and VH fills its fields through
 * ButterKnife. onBindViewHolder then copies one Evaluation's time, family name, text, pictures and
 * rating into those views. The rating drives both a read-only five-star bar and a text label. A
 * tap on a row reports its position to the listener set through setOnItemClickListener, if one is
 * set.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.EvaluationBean;
import com.pet.factory.ola.view.CustomImageView;
import com.pet.factory.ola.view.NineGridViewLayout;
import com.pet.factory.ola.view.StarBar;

import java.util.List;

/**
 * 寄养评论的adapter
 */

public class FosterEvaluationAdapter extends RecyclerView.Adapter<FosterEvaluationAdapter.VH>{
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference as passed in. getItemCount reads its size on every call, and a null list
     * shows no rows.
     */
    private List<EvaluationBean.Evaluation> mList;
    private Context mContext;
    public FosterEvaluationAdapter(Context context, List<EvaluationBean.Evaluation> List){
        mContext = context;
        mList = List;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FosterEvaluationAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation_adapter, parent, false);
        return new FosterEvaluationAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FosterEvaluationAdapter.VH holder, int position) {

        EvaluationBean.Evaluation evaluation = mList.get(position);
        // Images are never written to the disk cache, and the launcher icon shows while loading
        // and when loading fails.
        RequestOptions op = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(evaluation.getCoverImage()).apply(op).into(holder.coverImage);
        holder.timeTv.setText(evaluation.getCreateTime());
        holder.familyName.setText(evaluation.getFamilyName());
        holder.evaluationContent.setText(evaluation.getContent());
        List<String> evaluationImgList = evaluation.getCoverImage();
        holder.nineGrid.setIsShowAll(false);
        // A null image list hides the grid, so a recycled holder shows no pictures from another row.
        if (evaluationImgList != null){
            holder.nineGrid.setVisibility(View.VISIBLE);
            holder.nineGrid.setUrlList(evaluationImgList);
        } else {
            holder.nineGrid.setVisibility(View.GONE);
        }
        // The stars are display-only and always out of five, and the bar takes the rating straight
        // from getGoodReputation.
        holder.evaluationStar.setClickAble(false);
        holder.evaluationStar.setStarCount(5);
        holder.evaluationStar.setRating(evaluation.getGoodReputation());
        // Maps the integer rating to a label. For example, 0 or below gives 暂无评价, 1 to 3 give 差, 4
        // gives 一般, and 5 or more gives 完美.
        int rate = evaluation.getGoodReputation();
        if (rate <= 0) {
            holder.evaluationLevelTv.setText("暂无评价");
        } else if (rate > 0 && rate <= 3) {
            holder.evaluationLevelTv.setText("差");
        } else if (rate > 3 && rate <= 4) {
            holder.evaluationLevelTv.setText("一般");
        } else if (rate > 4 && rate < 5) {
            holder.evaluationLevelTv.setText("很好");
        } else if (rate >= 5) {
            holder.evaluationLevelTv.setText("完美");
        }else {
            holder.evaluationLevelTv.setText("暂无评价");
        }
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The reported position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0:mList.size();
    }

    /**
     * Fields are not private because the generated FosterEvaluationAdapter$VH_ViewBinding assigns
     * them directly.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.nine_grid)
        NineGridViewLayout nineGrid;
        @BindView(R.id.cover_image)
        CustomImageView coverImage;
        @BindView(R.id.evaluation_star)
        StarBar evaluationStar;
        @BindView(R.id.evaluation_level_tv)
        TextView evaluationLevelTv;
        @BindView(R.id.family_name)
        TextView familyName;
        @BindView(R.id.evaluation_content)
        TextView evaluationContent;
        /**
         * ButterKnife.bind fills the annotated fields. The returned Unbinder is not kept, so the
         * views stay assigned for the holder's whole life.
         */
        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
