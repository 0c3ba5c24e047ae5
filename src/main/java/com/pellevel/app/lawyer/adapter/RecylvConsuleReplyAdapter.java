/*
 * Binds consultation replies to rows and decides for each row whether a cooperate action is
 * offered. Two values given at construction steer this: replyType, where 1 hides the cooperate
 * view, and lawyerId, which is compared with each reply's lawyer id. Header and communicate clicks
 * are always registered as child clicks for the owning screen, and the cooperate click is
 * registered only when offered.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.OrderReplyBean02;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.util.List;

public class RecylvConsuleReplyAdapter extends BaseQuickAdapter<OrderReplyBean02, BaseViewHolder> {

    /**
     * Compared with each reply's lawyer id; setLawyerId changes it, but rows already on screen
     * only reflect the new value once they are bound again.
     */
    private int lawyerId;
    private int replyType;

    public RecylvConsuleReplyAdapter(int layoutResId, @Nullable List<OrderReplyBean02> data, int lawyerId, int replyType) {
        super(layoutResId, data);
        this.lawyerId = lawyerId;
        this.replyType = replyType;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReplyBean02 item) {
        bindReply(helper, item);
    }

    protected void bindReply(BaseViewHolder helper, OrderReplyBean02 orderReplyBean) {
        Glide.with(mContext).load(orderReplyBean.getHeadimgurl()).
                override(100, 100).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                placeholder(R.mipmap.icon_user_defaultheader).
                into((ImageView) helper.getView(R.id.iv_header));
        if (StringUtils.isEmpty(orderReplyBean.getRealName())) {
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, orderReplyBean.getRealName());
        }
        helper.addOnClickListener(R.id.iv_header);

        helper.setText(R.id.tv_time, orderReplyBean.getTime());

        // INVISIBLE keeps the cooperate view's space in the layout, so rows line up the same for
        // both reply types.
        if (replyType == 1) {
            helper.getView(R.id.tv_cooperate).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_cooperate).setVisibility(View.VISIBLE);

            // With lawyerId 7, a reply by lawyer 7 gets an empty label and no cooperate click,
            // while a reply by lawyer 9 gets the click listener.
            if (lawyerId == orderReplyBean.getLawyerId()) {
                helper.setText(R.id.tv_cooperate, "");
            } else {
                helper.addOnClickListener(R.id.tv_cooperate);
            }
        }

        helper.setText(R.id.tv_content, orderReplyBean.getAnswer())
                .addOnClickListener(R.id.tv_communicate);


    }
}
