/*
 * Binds withdrawal history records into list rows. BaseQuickAdapter calls convert once for each
 * item it shows, and convert hands the row's view holder and record to fillHistory. fillHistory
 * then sets the amount, bank name, date and a status label.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_PromotionHis;

import java.util.List;

/**
 * 提现历史记录
 */

public class RecylvPromotionHistoryAdapter extends BaseQuickAdapter<Entity_PromotionHis,BaseViewHolder> {

    public RecylvPromotionHistoryAdapter(int layoutResId, @Nullable List<Entity_PromotionHis> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Entity_PromotionHis entity) {
        fillHistory(baseViewHolder,entity);
    }


    /**
     * The amount becomes text by appending an empty string. Status code 0, 1 or 2 picks one of
     * three fixed labels for tv_text04.
     */
    protected void fillHistory(BaseViewHolder helper, Entity_PromotionHis entity){
        //提现金额,银行类型,日期,状态
        helper.setText(R.id.tv_text01,entity.getAmount()+"")
                .setText(R.id.tv_text02,entity.getBankName())
                .setText(R.id.tv_text03,entity.getCreatedAt());
        if (entity.getStatus() == 0){
            helper.setText(R.id.tv_text04,"审核中");
        }else if (entity.getStatus() == 1){
            helper.setText(R.id.tv_text04,"通过");
        }else if (entity.getStatus() == 2){
            helper.setText(R.id.tv_text04,"拒绝");
        }
    }
}
