/*
 * Connects the ten view fields of BindPhoneActivity to views looked up by id in the given root
 * view, and sets them all back to null on unbind. Every lookup is required, so a layout missing
 * any of these ids fails during binding.
 */
package com.pellevel.app.lawyer.modules.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.ClearEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_userPhone, "field 'edtUserPhone'", ClearEditText.class);
    target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msgcode, "field 'edtMsgCode'", ClearEditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // line1 and line2 are taken as plain View through findRequiredView, so no type check applies
    // to them, unlike the typed lookups around them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.edtPhonePwd = Utils.findRequiredViewAsType(source, R.id.edt_phone_pwd, "field 'edtPhonePwd'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target is already null. The local copy lets the fields be
    // cleared after the stored reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the ten fields set in the constructor is cleared here, so the two lists must stay in
    // step when a view is added or removed.
    target.ivBack = null;
    target.tvTile = null;
    target.edtUserPhone = null;
    target.edtMsgCode = null;
    target.tvGetMsgCode = null;
    target.tvSubmit = null;
    target.ivSetting = null;
    target.line1 = null;
    target.line2 = null;
    target.edtPhonePwd = null;
  }
}
