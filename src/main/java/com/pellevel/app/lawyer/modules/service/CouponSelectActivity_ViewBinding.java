/*
 * Finds the four views that CouponSelectActivity marks with @BindView inside a given root view and
 * stores them in its fields; unbind sets those fields back to null.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class CouponSelectActivity_ViewBinding implements Unbinder {
    private CouponSelectActivity target;

    @UiThread
    public CouponSelectActivity_ViewBinding(CouponSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.recylvCoupon = Utils.findRequiredViewAsType(source, R.id.recylv_coupon, "field 'recylvCoupon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSelectActivity target = this.target;
        // target is nulled on the first call, so a second unbind() throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTile = null;
        target.ivSetting = null;
        target.recylvCoupon = null;
    }
}
