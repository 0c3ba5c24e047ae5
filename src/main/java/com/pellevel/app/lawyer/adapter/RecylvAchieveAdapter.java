/*
 * Binds money log entries to BaseQuickAdapter rows: convert hands each item to bindMoneyLog, which
 * fills the title from the note, the date, the balance and a signed amount.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_MoneyLog;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.util.List;

public class RecylvAchieveAdapter extends BaseQuickAdapter<Entity_MoneyLog, BaseViewHolder> {

    public RecylvAchieveAdapter(int layoutResId, @Nullable List<Entity_MoneyLog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_MoneyLog item) {
        bindMoneyLog(helper, item);
    }

    protected void bindMoneyLog(BaseViewHolder helper, Entity_MoneyLog moneyLog) {
        LogUtils.e("convert", "money=" + moneyLog.getMoney() + ",amount=" + moneyLog.getAmount());
        if (StringUtils.isEmpty(moneyLog.getNote())) {
            helper.setText(R.id.tv_title, "");
        } else {
            helper.setText(R.id.tv_title, moneyLog.getNote());
        }
        // getMoney goes to the tv_restcount balance field, while getAmount is shown in tv_count
        // below with a sign.
        helper.setText(R.id.tv_title, moneyLog.getNote())
                .setText(R.id.tv_date, moneyLog.getCreatedAt())
                .setText(R.id.tv_restcount, "" + String.valueOf(moneyLog.getMoney()));

        // Type 1 prefixes the amount with "+" and type 2 with "-", so an amount printed as 50
        // shows as "-50" for type 2; any other type leaves tv_count as a recycled holder last had
        // it.
        if (moneyLog.getType() == 1) {
            helper.setText(R.id.tv_count, "+" + String.valueOf(moneyLog.getAmount()));
        } else if (moneyLog.getType() == 2) {
            helper.setText(R.id.tv_count, "-" + String.valueOf(moneyLog.getAmount()));
        }


    }
}
