/*
 * Connects the views of SuixingLawyerActivity's form layout to that activity's fields, and
 * releases them again. The constructor resolves 28 ids against the root view and writes each
 * result straight into a package-visible field. unbind reads the stored target once, rejects a
 * repeated call, and sets every one of those fields back to null.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class SuixingLawyerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; a null value marks the binding as spent.
   */
  private SuixingLawyerActivity target;

  /**
   * Main thread only. Lookups run top to bottom and each is required, so the first absent id or
   * mismatched class throws and leaves the remaining fields unset.
   */
  @UiThread
  public SuixingLawyerActivity_ViewBinding(SuixingLawyerActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // line1 through line6 use the untyped lookup and are stored as plain View, so no cast check
    // applies to them; only their presence is required.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvClientsel = Utils.findRequiredViewAsType(source, R.id.tv_clientsel, "field 'tvClientsel'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvClassifysel = Utils.findRequiredViewAsType(source, R.id.tv_classifysel, "field 'tvClassifysel'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The start and end time fields read the ids tv_starttimesel and tv_endtimesel, which are
    // spelled without camel case. The quoted description is what appears in the error if either id
    // is absent.
    target.tvStartTimeSel = Utils.findRequiredViewAsType(source, R.id.tv_starttimesel, "field 'tvStartTimeSel'", TextView.class);
    target.tvEndTimeSel = Utils.findRequiredViewAsType(source, R.id.tv_endtimesel, "field 'tvEndTimeSel'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    // Both ll_cb containers are cast to LinearLayout, so the layout must declare them as that
    // class or a subclass.
    target.llCb01 = Utils.findRequiredViewAsType(source, R.id.ll_cb_01, "field 'llCb01'", LinearLayout.class);
    target.llCb02 = Utils.findRequiredViewAsType(source, R.id.ll_cb_02, "field 'llCb02'", LinearLayout.class);
    target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text04, "field 'tvText04'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCitysel = Utils.findRequiredViewAsType(source, R.id.tv_citysel, "field 'tvCitysel'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the stored field is
    // cleared.
    SuixingLawyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, so the activity
    // keeps no view references once unbound. A field added to one list must also be added to the
    // other.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tablayout = null;
    target.line1 = null;
    target.tvClient = null;
    target.tvClientsel = null;
    target.line2 = null;
    target.tvClassify = null;
    target.tvClassifysel = null;
    target.line3 = null;
    target.tvStartTimeSel = null;
    target.tvEndTimeSel = null;
    target.line4 = null;
    target.tvText = null;
    target.edtDetails = null;
    target.tvLength = null;
    target.llCb01 = null;
    target.llCb02 = null;
    target.tvText04 = null;
    target.edtMoney = null;
    target.tvSubmit = null;
    target.tvCity = null;
    target.tvCitysel = null;
    target.line5 = null;
    target.tvAddress = null;
    target.edtAddress = null;
    target.line6 = null;
  }
}
