package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_BankCard;
import com.pellevel.app.lawyer.utils.LogUtils;

import java.util.List;

public class RecylvBankCardAdapter extends BaseQuickAdapter {

    public RecylvBankCardAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBankCard(helper, (Entity_BankCard) item);
    }

    protected void bindBankCard(BaseViewHolder helper, Entity_BankCard bankCard) {
        helper.setText(R.id.tv_title, bankCard.getBankName())
                .setText(R.id.tv_content, bankCard.getBankCard())
                .addOnClickListener(R.id.tv_setdefault);

        LogUtils.e("RecylvBankCardAdapter>>>>>>>>>>>>>>", bankCard.getIsDefault());

        g_2.b(mContext).a(bankCard.getBankImage()).a(100, 100).a(b_2.NONE).b(R.mipmap.icon_pay_wy).a((ImageView) helper.getView(R.id.iv_pic));
        if ("1".equals(bankCard.getIsDefault())) {
            helper.setVisible(R.id.tv_setdefault, false);
        } else if ("0".equals(bankCard.getIsDefault())) {
            helper.setVisible(R.id.tv_setdefault, true);
        }
    }
}
