/*
 * Fills the seven @BindView fields of ChangePwdActivity from a root view and clears them on
 * unbind. Each lookup checks the view's class, so a missing id or another widget type in the
 * inflated layout fails when binding rather than at first use.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.edtOldpwd = Utils.findRequiredViewAsType(source, R.id.edt_oldpwd, "field 'edtOldpwd'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_newPwd, "field 'edtNewPwd'", EditText.class);
    target.edtEnsurePwd = Utils.findRequiredViewAsType(source, R.id.edt_ensurepwd, "field 'edtEnsurePwd'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Fails on a repeated unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release its views after unbinding.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.edtOldpwd = null;
    target.edtNewPwd = null;
    target.edtEnsurePwd = null;
    target.tvSubmit = null;
  }
}
