/*
 * Binds the 23 views of WriteContractActivity's layout into the activity's package-visible fields
 * and releases them in unbind. Construction resolves each id in order against the given root view.
 * unbind takes the stored target once, throws on a repeated call, then nulls the same 23 fields.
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

public class WriteContractActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; its null value is the guard against
   * unbinding twice.
   */
  private WriteContractActivity target;

  /**
   * Call this on the main thread with a root view that contains every id below. Any missing id or
   * wrong class throws, naming the field through its quoted description, and stops binding
   * partway.
   */
  @UiThread
  public WriteContractActivity_ViewBinding(WriteContractActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // line1 through line4 are fetched untyped and kept as plain View objects, so only their
    // presence is checked.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvClientsel = Utils.findRequiredViewAsType(source, R.id.tv_clientsel, "field 'tvClientsel'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvClassifysel = Utils.findRequiredViewAsType(source, R.id.tv_classifysel, "field 'tvClassifysel'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // tvComdate and tvComdatesel follow the same id pattern as the client and classify pairs, one
    // id without and one with a sel suffix.
    target.tvComdate = Utils.findRequiredViewAsType(source, R.id.tv_comdate, "field 'tvComdate'", TextView.class);
    target.tvComdatesel = Utils.findRequiredViewAsType(source, R.id.tv_comdatesel, "field 'tvComdatesel'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
    // The ll_cb containers must be LinearLayout or a subclass, or the typed lookup throws.
    target.llCb01 = Utils.findRequiredViewAsType(source, R.id.ll_cb_01, "field 'llCb01'", LinearLayout.class);
    target.llCb02 = Utils.findRequiredViewAsType(source, R.id.ll_cb_02, "field 'llCb02'", LinearLayout.class);
    target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text04, "field 'tvText04'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so it can still be cleared after the stored reference is
    // dropped.
    WriteContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in constructor order so the activity holds no views after unbinding. The
    // two lists must stay in step whenever a view is added or removed.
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
    target.tvComdate = null;
    target.tvComdatesel = null;
    target.line4 = null;
    target.tvText = null;
    target.edtDetails = null;
    target.tvLength = null;
    target.tvText02 = null;
    target.llCb01 = null;
    target.llCb02 = null;
    target.tvText04 = null;
    target.edtMoney = null;
    target.tvSubmit = null;
  }
}
