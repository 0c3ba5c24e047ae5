/*
 * Connects SendRedPacketActivity's view fields to the views in its layout using ButterKnife
 * lookups, and releases them again in unbind. The constructor must run against the inflated source
 * view before the activity touches these fields. unbind may be called once. After that the stored
 * target is null, and a second call throws IllegalStateException.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private SendRedPacketActivity target;

  @UiThread
  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target, View source) {
    this.target = target;

    // A required lookup fails immediately when the id is absent or has the wrong type, and its
    // message names the field string given here. So the activity never sees a null field after
    // binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The divider lines are looked up without a type cast, so their fields hold a plain View.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line1, "field 'ivLine1'");
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
    target.tvText03 = Utils.findRequiredViewAsType(source, R.id.tv_text03, "field 'tvText03'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.ivLine2 = Utils.findRequiredView(source, R.id.iv_line2, "field 'ivLine2'");
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text04, "field 'tvText04'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The three checkboxes cb_item01 to cb_item03 are bound just like the other views, each by its
    // own id.
    target.cbItem01 = Utils.findRequiredViewAsType(source, R.id.cb_item01, "field 'cbItem01'", CheckBox.class);
    target.cbItem02 = Utils.findRequiredViewAsType(source, R.id.cb_item02, "field 'cbItem02'", CheckBox.class);
    target.cbItem03 = Utils.findRequiredViewAsType(source, R.id.cb_item03, "field 'cbItem03'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of clearing fields on a stale
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer points at the activity
    // once unbind has passed the guard.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not reached
    // through these fields after unbind.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.ivHeader = null;
    target.tvName = null;
    target.ivLine1 = null;
    target.tvText02 = null;
    target.tvText03 = null;
    target.edtMoney = null;
    target.ivLine2 = null;
    target.tvRemark = null;
    target.edtRemark = null;
    target.tvText04 = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.cbItem01 = null;
    target.cbItem02 = null;
    target.cbItem03 = null;
  }
}
