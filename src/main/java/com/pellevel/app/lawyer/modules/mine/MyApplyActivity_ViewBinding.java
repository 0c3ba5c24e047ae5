/*
 * Butter Knife binding for MyApplyActivity. The constructor looks up each view id in the inflated
 * source view and stores it in the matching activity field, and unbind clears those fields again.
 * The constructor must run before the activity touches any bound field, and unbind may run only
 * once for each binding.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private MyApplyActivity target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the field when an id is absent from
   * source or belongs to another view type. A layout missing any of these twenty-one views
   * therefore fails at bind time rather than later with a null.
   */
  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvPeoplecount = Utils.findRequiredViewAsType(source, R.id.tv_peoplecount, "field 'tvPeoplecount'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvIncomecount = Utils.findRequiredViewAsType(source, R.id.tv_incomecount, "field 'tvIncomecount'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.tvRestcount = Utils.findRequiredViewAsType(source, R.id.tv_restcount, "field 'tvRestcount'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tvText4'", TextView.class);
    // The divider lines are plain View fields, so findRequiredView checks only that the view is
    // present and does no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
    target.tvText5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tvText5'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivTakemoney = Utils.findRequiredViewAsType(source, R.id.iv_takemoney, "field 'ivTakemoney'", ImageView.class);
    target.tvText6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tvText6'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.iv_qcode = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'iv_qcode'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // clearing fields again.
    MyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected once the activity is gone; from
    // here on the fields read null.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvText1 = null;
    target.tvPeoplecount = null;
    target.tvText2 = null;
    target.tvIncomecount = null;
    target.tvText3 = null;
    target.tvRestcount = null;
    target.rlHeader = null;
    target.ivApply = null;
    target.tvText4 = null;
    target.line1 = null;
    target.ivDetails = null;
    target.tvText5 = null;
    target.line2 = null;
    target.ivTakemoney = null;
    target.tvText6 = null;
    target.line3 = null;
    target.iv_qcode = null;
    target.tvSave = null;
  }
}
