package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_LawyerConversation;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.util.List;

public class RecylvCommunicatedLawyerAdapter extends BaseQuickAdapter {
    public RecylvCommunicatedLawyerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLawyer(helper, (Entity_LawyerConversation) item);
    }

    protected void bindLawyer(BaseViewHolder helper, Entity_LawyerConversation lawyerConversation) {
        if (StringUtils.isEmpty(lawyerConversation.getName())) {
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, lawyerConversation.getName());
        }
        helper.setText(R.id.tv_content, lawyerConversation.getName());
        helper.setText(R.id.tv_date, lawyerConversation.getName());

        g_2.b(mContext).a(lawyerConversation.getHeadimgurl()).a(100, 100).a(b_2.NONE).b(R.mipmap.icon_user_defaultheader).a((ImageView) helper.getView(R.id.iv_header));

    }
}
