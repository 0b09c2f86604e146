/*
 * Builds a grouped comment list in which each comment is one group: its header shows the author,
 * text, time and like count, its children show the replies, and its footer holds a look-all
 * control. Header and reply taps are forwarded through the library's click listener types, while
 * avatar taps open OtherUserDetail for a user id. The look-all control shows for at most one
 * group, chosen through setHidefooter, which rebinds everything; tapping it hides it and notifies
 * the footer listener.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.OtherUserDetail;
import com.pet.factory.ola.entities.CommentBean;

import java.util.List;

/**
 *  包含头部+尾部，隐藏尾部GONE
 */
public class CommentAdapter extends GroupedRecyclerViewAdapter {
    private List<CommentBean.Comment> mList;
    private Context mContext;
    /**
     * Together with mGroupPosition decides the footer: while true, the look-all control may show
     * for the single group named there.
     */
    private boolean hidefooter = true;
    /**
     * -1 matches no group, so no look-all control appears until setHidefooter names one.
     */
    private int mGroupPosition = -1;
    public CommentAdapter(Context context, List<CommentBean.Comment> list) {
        super(context);
        mContext = context;
        mList = list;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_comment_header_adapter;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.item_comment_footer_adapter;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_comment_child_adapter;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every comment gets a header row.
        return true;
    }

    private OnHeaderClickListener mOnHeaderClickListener;

    @Override
    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Every group also gets a footer row; only its look-all control is shown or hidden, so the
        // row itself always stays in the list.
        return true;
    }

    private OnFooterClickListener mOnFooterClickListener;

    /**
     * 设置尾部的点击监听
     *
     * @param listener
     */
    @Override
    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    /**
     * 设置隐藏尾部
     *
     * @param hidefooter
     */
    public void setHidefooter(boolean hidefooter, int gPosition) {
        this.hidefooter = hidefooter;
        this.mGroupPosition = gPosition;
        // Rebinds all groups so the previously named group's control hides and the newly named
        // one's shows.
        notifyDataChanged();
    }

    private OnChildClickListener mOnChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on mList being non-null, which holds whenever getGroupCount reported this group;
        // a comment without a reply list has no child rows.
        List<CommentBean.PetReplyVos> list = mList.get(groupPosition).getPetReplyVos();
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder, final int groupPosition) {
        CommentBean.Comment comment = mList.get(groupPosition);

        //获取头部
        holder.setText(R.id.header_username, comment.getName());
        holder.setText(R.id.header_comment_txt, comment.getComtent());
        holder.setText(R.id.header_date, comment.getCreateTime());
        holder.setText(R.id.header_agree_number, "" + comment.getGivelike());

        // The comment text and its surrounding layout both report the same header click.
        holder.setOnClickListener(R.id.header_comment_txt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(CommentAdapter.this, holder, groupPosition);
                }
            }
        });
        holder.setOnClickListener(R.id.header_comment_rl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(CommentAdapter.this, holder, groupPosition);
                }
            }
        });

        ImageView img = (ImageView) holder.get(R.id.header_avatar_img);
        Glide.with(mContext).load(comment.getUserImage()).into(img);
        holder.setOnClickListener(R.id.header_avatar_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment author's profile, passing isFlag as false to the detail
                // screen.
                Intent intent = new Intent(mContext, OtherUserDetail.class);
                intent.putExtra("userid", mList.get(groupPosition).getFromUserid());
                intent.putExtra("isFlag", false);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(final BaseViewHolder holder, final int groupPosition) {
        int length = getChildrenCount(groupPosition);
        // Example: after setHidefooter(true, 2), group 2 with three replies shows the control,
        // while group 2 with no replies, or any other group, hides it.
        if (hidefooter && length > 0 && mGroupPosition == groupPosition) {
            holder.setVisible(R.id.footer_look_all, true);
        } else {
            holder.setVisible(R.id.footer_look_all, false);
        }
        //设置查看全部点击事件
        holder.setOnClickListener(R.id.footer_look_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFooterClickListener != null) {
                    // The control is hidden only when a listener exists, so without one the tap
                    // changes nothing.
                    holder.setVisible(R.id.footer_look_all, false);
                    mOnFooterClickListener.onFooterClick(CommentAdapter.this, holder, groupPosition);
                }
            }
        });
    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // Any exception while binding a reply is printed, and the fields not yet set keep whatever
        // values the view held before, possibly from a recycled row.
        try{
            //获取子View
            final List<CommentBean.PetReplyVos> list = mList.get(groupPosition).getPetReplyVos();
            // getChildrenCount already reports no children for a null reply list, so this return
            // only covers a list that became null after counting.
            if(list==null){
                return;
            }

            CommentBean.PetReplyVos vos = list.get(childPosition);

            // The name line reads sender▸recipient, so a reply from A to B shows as A▸B.
            String fromName=vos.getFromUserName();
            String toName=vos.getToUserName();
            String message=vos.getReplyMsg();
            String replyTime=vos.getCreateTime();

            //设置回复人
            holder.setText(R.id.child_username, fromName+"▸"+toName);

            //回复内容
            holder.setText(R.id.child_comment_txt, message);

            //设置评论时间
            holder.setText(R.id.child_date, replyTime);

            //设置点赞数量
            holder.setText(R.id.child_agree_number, ""+vos.getGivelike());
            //点击事件
            holder.setOnClickListener(R.id.child_comment_txt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChildClickListener != null) {
                        // The reply text and its surrounding layout both report the same group and
                        // child positions captured at bind time.
                        mOnChildClickListener.onChildClick(CommentAdapter.this, holder, groupPosition, childPosition);
                    }
                }
            });
            holder.setOnClickListener(R.id.child_comment_rl, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(CommentAdapter.this, holder, groupPosition, childPosition);
                    }
                }
            });

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            ImageView img = (ImageView) holder.get(R.id.child_avatar_img);
            // The avatar shows the reply recipient's picture, while a tap on it opens the profile
            // for the reply's sender id.
            Glide.with(mContext).load(vos.getToUserImage()).apply(options).into(img);
            holder.setOnClickListener(R.id.child_avatar_img, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OtherUserDetail.class);
                    intent.putExtra("userid", list.get(childPosition).getFromUserId());
                    intent.putExtra("isFlag", false);
                    mContext.startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
