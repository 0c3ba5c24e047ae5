/*
 * Binds lawyer conversation entries to rows with a name, the content, the date and a head image
 * loaded through Glide. Only the name goes through an empty check; content and date are set as
 * returned.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_LawyerConversation;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.util.List;

public class RecylvCommunicatedLawyerAdapter extends BaseQuickAdapter<Entity_LawyerConversation, BaseViewHolder> {
    public RecylvCommunicatedLawyerAdapter(int layoutResId, @Nullable List<Entity_LawyerConversation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_LawyerConversation item) {
        bindLawyer(helper, item);
    }

    protected void bindLawyer(BaseViewHolder helper, Entity_LawyerConversation lawyerConversation) {
        // Both branches write the name field, so a recycled row never keeps the previous lawyer's
        // name.
        if (StringUtils.isEmpty(lawyerConversation.getName())) {
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, lawyerConversation.getName());
        }
        helper.setText(R.id.tv_content, lawyerConversation.getContent());
        helper.setText(R.id.tv_date, lawyerConversation.getCreatedAt());

        // The head image is requested at 100 by 100 without disk caching, with the default user
        // header shown while it loads.
        Glide.with(mContext).load(lawyerConversation.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into((ImageView) helper.getView(R.id.iv_header));

    }
}
