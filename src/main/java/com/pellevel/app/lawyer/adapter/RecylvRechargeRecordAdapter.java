/*
 * Binds recharge records into list rows. convert hands each item to fillRecord, which shows the
 * amount with a yuan sign, the paid date and a payment-method label.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_RechargeRecord;

import java.util.List;

/**
 * 充值记录
 */

public class RecylvRechargeRecordAdapter extends BaseQuickAdapter<Entity_RechargeRecord,BaseViewHolder> {

    public RecylvRechargeRecordAdapter(int layoutResId, @Nullable List<Entity_RechargeRecord> datas) {
        super(layoutResId, datas);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Entity_RechargeRecord entity_rechargeRecord) {
        fillRecord(baseViewHolder,entity_rechargeRecord);
    }


    protected void fillRecord(BaseViewHolder helper, Entity_RechargeRecord entity){
        //充值金额
        //充值日期
        //支付方式
        helper.setText(R.id.tv_money,"¥"+entity.getAmount())
                .setText(R.id.tv_date,entity.getPaidAt());
        // The payment type is compared with the constant string first, so a null type matches
        // neither branch instead of throwing. Only the exact strings alipay and wxPay are
        // recognised.
        if ("alipay".equals(entity.getPayType())){
            helper.setText(R.id.tv_type,"支付宝支付");
        }else if ("wxPay".equals(entity.getPayType())){
            helper.setText(R.id.tv_type,"微信支付");
        }
    }
}
