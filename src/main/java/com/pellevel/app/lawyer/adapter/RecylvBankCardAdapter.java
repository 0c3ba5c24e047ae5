/*
 * Binds bank card entries to rows: the bank name, the card number, a bank image, and a set-default
 * button whose visibility follows the card's default flag. Clicks on that button are registered as
 * child clicks, so the screen that owns the adapter handles them through the BaseQuickAdapter
 * child-click listener.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_BankCard;
import com.pellevel.app.lawyer.utils.LogUtils;

import java.util.List;

public class RecylvBankCardAdapter extends BaseQuickAdapter<Entity_BankCard, BaseViewHolder> {

    public RecylvBankCardAdapter(int layoutResId, @Nullable List<Entity_BankCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_BankCard item) {
        bindBankCard(helper, item);
    }

    protected void bindBankCard(BaseViewHolder helper, Entity_BankCard bankCard) {
        helper.setText(R.id.tv_title, bankCard.getBankName())
                .setText(R.id.tv_content, bankCard.getBankCard())
                .addOnClickListener(R.id.tv_setdefault);

        LogUtils.e("RecylvBankCardAdapter>>>>>>>>>>>>>>", bankCard.getIsDefault());

        // The bank image is loaded at 100 by 100 with no disk caching, and the generic payment
        // icon shows until it arrives.
        Glide.with(mContext).load(bankCard.getBankImage()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_pay_wy).into((ImageView) helper.getView(R.id.iv_pic));
        // The literal comes first, so a null flag matches neither branch; "1" hides the button,
        // "0" shows it, and any other value keeps the visibility a recycled holder already had.
        if ("1".equals(bankCard.getIsDefault())) {
            helper.setVisible(R.id.tv_setdefault, false);
        } else if ("0".equals(bankCard.getIsDefault())) {
            helper.setVisible(R.id.tv_setdefault, true);
        }
    }
}
