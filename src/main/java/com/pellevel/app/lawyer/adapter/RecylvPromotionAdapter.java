/*
 * Binds one promoted user per row into three text views. A mode fixed when the adapter is built
 * chooses which values fill them.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_PromotionUserDetails;

import java.util.List;

/**
 * 推广用户
 */
public class RecylvPromotionAdapter extends BaseQuickAdapter<Entity_PromotionUserDetails, BaseViewHolder> {
    /**
     * This mode applies to every row and never changes after construction. 0 fills the name,
     * registration time and last login time; 1 fills the name, recharge count and recharge amount.
     */
    private int type;
    public RecylvPromotionAdapter(int layoutResId, @Nullable List<Entity_PromotionUserDetails> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    protected void bindDetails(BaseViewHolder helper, Entity_PromotionUserDetails item) {
            // Any type other than 0 or 1 binds nothing, so the three views keep their layout or
            // reused text.
            if(type==0){
                helper.setText(R.id.tv_text01,item.getName())//用户名
                        .setText(R.id.tv_text02,item.getRegisterTime())//注册时间
                        .setText(R.id.tv_text03,item.getLastLoginTime());//最近登录时间
            }else if(type==1){
                helper.setText(R.id.tv_text01,item.getName())//用户名
                        .setText(R.id.tv_text02,item.getTimes())//充值次数
                        .setText(R.id.tv_text03,item.getMoney());//充值金额
            }
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_PromotionUserDetails item ) {
        bindDetails(baseViewHolder,item );
    }
}
