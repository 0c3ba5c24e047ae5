/*
 * Twenty-four lookups run in the constructor and assign ForOneLawyerSuixinglawyerActivity's
 * fields: two EditText, five plain View separators, and the rest ImageView or TextView. unbind
 * nulls the same twenty-four fields in the same order, so the activity must stop reading them once
 * it has run.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

/**
 * Binds the one-to-one accompanying lawyer form's views by id. unbind clears them and may
 * run only once.
 */
public class ForOneLawyerSuixinglawyerActivity_ViewBinding implements Unbinder {
  private ForOneLawyerSuixinglawyerActivity target;

  /**
   * Must run on the UI thread, as UiThread marks. Each required lookup throws if its id is not
   * under source or the view has another class, with the quoted field name in the message.
   */
  @UiThread
  public ForOneLawyerSuixinglawyerActivity_ViewBinding(ForOneLawyerSuixinglawyerActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvItem01 = Utils.findRequiredViewAsType(source, R.id.tv_item01, "field 'tvItem01'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvClientsel = Utils.findRequiredViewAsType(source, R.id.tv_clientsel, "field 'tvClientsel'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvClassifysel = Utils.findRequiredViewAsType(source, R.id.tv_classifysel, "field 'tvClassifysel'", TextView.class);
    // The end-time selector is bound before the start-time one, which comes last; the order has no
    // effect, since each lookup is independent.
    target.tvEndTimeSel = Utils.findRequiredViewAsType(source, R.id.tv_endtimesel, "field 'tvEndTimeSel'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
    // The separators are untyped, so a view of any class under these ids is accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCitysel = Utils.findRequiredViewAsType(source, R.id.tv_citysel, "field 'tvCitysel'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // edtAddress and edtDetails must be EditText; a plain TextView under either id fails the type
    // check.
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    target.tvStartTimeSel = Utils.findRequiredViewAsType(source, R.id.tv_starttimesel, "field 'tvStartTimeSel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForOneLawyerSuixinglawyerActivity target = this.target;
    // Reads the field into a local so the activity can still be reached for clearing after the
    // binding forgets it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A binding added above without a matching
    // line here would leave that view referenced after unbind.
    target.ivBack = null;
    target.ivSetting = null;
    target.tvTile = null;
    target.tvText = null;
    target.tvItem01 = null;
    target.tvClient = null;
    target.tvClientsel = null;
    target.tvClassify = null;
    target.tvClassifysel = null;
    target.tvEndTimeSel = null;
    target.tvLength = null;
    target.tvText02 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.tvAddress = null;
    target.tvSubmit = null;
    target.tvCitysel = null;
    target.tvCity = null;
    target.edtAddress = null;
    target.edtDetails = null;
    target.tvStartTimeSel = null;
  }
}
