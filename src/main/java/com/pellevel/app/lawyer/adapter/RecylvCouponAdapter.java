/*
 * Binds coupon entries to rows: the threshold amount, the coupon amount with its fractional part
 * dropped, and the range from creation to expiry.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_MyCoupon;

import java.util.List;

public class RecylvCouponAdapter extends BaseQuickAdapter<Entity_MyCoupon, BaseViewHolder> {


    public RecylvCouponAdapter(int layoutResId, @Nullable List<Entity_MyCoupon> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Entity_MyCoupon item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder helper, Entity_MyCoupon myCoupon) {
        helper.setText(R.id.tv_title, "" + myCoupon.getFullMoney() + "")
                .setText(R.id.tv_count, "" + myCoupon.getMoney().split("\\.", 2)[0])
                .setText(R.id.tv_date, "" + myCoupon.getCreatedAt() + "-" + myCoupon.getExpireAt())
        ;
    }
}
