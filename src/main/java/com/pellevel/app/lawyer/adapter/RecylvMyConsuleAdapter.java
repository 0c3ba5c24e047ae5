package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_MyConsule;

import java.util.List;

/**
 * 我的咨询
 */
public class RecylvMyConsuleAdapter extends BaseQuickAdapter<Entity_MyConsule, BaseViewHolder>{
    public RecylvMyConsuleAdapter(int layoutResId, @Nullable List<Entity_MyConsule> data) {
        super(layoutResId, data);
    }

    /**
     * The consult id fills tv_name. String.valueOf turns the id and the amount into text so setText
     * does not read them as resource ids.
     */
    protected void bindConsule(BaseViewHolder helper, Entity_MyConsule item) {
        helper.setText(R.id.tv_name,String.valueOf(item.getConsultId()))
                .setText(R.id.tv_date,item.getCreatedAt())
                .setText(R.id.tv_casecate,item.getCaseCate())
                .setText(R.id.tv_price,"金额:"+String.valueOf(item.getAmount()));
    }
    /**
     * Items must be Entity_MyConsule, or the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_MyConsule item ) {
        bindConsule(baseViewHolder,item );
    }
}
