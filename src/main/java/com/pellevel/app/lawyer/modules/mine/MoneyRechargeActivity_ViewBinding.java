/*
 * Connects the MoneyRechargeActivity layout to its fifteen view fields. The constructor looks each
 * one up in the root view, and unbind() releases them all so the activity no longer holds its
 * views; unbind() may run only once.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class MoneyRechargeActivity_ViewBinding implements Unbinder {
  private MoneyRechargeActivity target;

  @UiThread
  public MoneyRechargeActivity_ViewBinding(MoneyRechargeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.edtCount = Utils.findRequiredViewAsType(source, R.id.edt_count, "field 'edtCount'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // The field is declared as a plain View, so this lookup skips the type check used for the
    // others.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line1, "field 'ivLine1'");
    target.ivGreenline = Utils.findRequiredViewAsType(source, R.id.iv_greenline, "field 'ivGreenline'", ImageView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_takemoney, "field 'tvTakeMoney'", TextView.class);
    target.tvChargedetails = Utils.findRequiredViewAsType(source, R.id.tv_charge_details, "field 'tvChargedetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the method null the views after the
    // binding already counts as cleared.
    MoneyRechargeActivity target = this.target;
    // Calling unbind() twice throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvCount = null;
    target.edtCount = null;
    target.tvSubmit = null;
    target.tvText1 = null;
    target.llHeader = null;
    target.ivLine1 = null;
    target.ivGreenline = null;
    target.tvText2 = null;
    target.llMiddle = null;
    target.rl = null;
    target.tvTakeMoney = null;
    target.tvChargedetails = null;
  }
}
