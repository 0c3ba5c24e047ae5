/*
 * Binds user comments into list rows. convert passes each CommentBean to fillComment, which fills
 * in the name, date, like count and comment text, marks the like count with a selected or
 * unselected icon, and loads the avatar with Glide. The like-count view is registered as a child
 * click target, so the hosting screen can react to taps on it through the adapter's item-child
 * click listener.
 */
package com.pellevel.app.lawyer.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.CommentBean;

import java.util.List;

/**
 * 用户评价适配器
 */

public class RecylvTotalEvaluAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public RecylvTotalEvaluAdapter(int layoutResId, @Nullable List<CommentBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        fillComment(baseViewHolder, commentBean);
    }

    /**
     * 填充用户评论内容
     */
    protected void fillComment(BaseViewHolder helper, CommentBean entity) {
        helper.setText(R.id.tv_evalu_name, entity.getName())
                .setText(R.id.tv_evalu_date, entity.getCreatedAt())
                .setText(R.id.tv_evalu_vote, entity.getPraise() + "")
                .setText(R.id.tv_evalu_introduce, entity.getComment())
                .addOnClickListener(R.id.tv_evalu_vote);
        if (entity.getIsPraise() == 0) {
            setVoteIcon((TextView) helper.getView(R.id.tv_evalu_vote), false);
        } else if (entity.getIsPraise() == 1) {
            setVoteIcon((TextView) helper.getView(R.id.tv_evalu_vote), true);
        }
        // The avatar is resized to 100 by 100 pixels and is not written to the disk cache. The
        // default header image shows while the request is in progress.
        Glide.with(mContext)
                .load(entity.getHeadimgurl())
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_user_defaultheader)
                .into((ImageView) helper.getView(R.id.iv_evalu_header));
    }

    /**
     * 设置点赞图标
     */
    private void setVoteIcon(TextView tv, boolean isSelect) {
        if (isSelect) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_vote_sel);
            // Bounds must be set because setCompoundDrawables draws a drawable at its current
            // bounds, and without them the icon would have no size. The icon sits to the right of
            // the count text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_vote_unsel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

}
