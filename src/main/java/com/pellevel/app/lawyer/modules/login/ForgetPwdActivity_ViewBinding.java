/*
 * Binds the activity's view fields to the views in its layout and later clears them. The
 * constructor looks up each id in the source view and casts the result to the field's type, and it
 * fails if a view is missing or has another type. unbind nulls every field and the stored target,
 * so a second call throws.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and unbind; a null value marks the bindings as
   * cleared.
   */
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.roundview = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundview'", RoundedImageView.class);
    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_userPhone, "field 'edtUserPhone'", ClearEditText.class);
    // edtMsgCode takes the view with id edt_pwd, so the field name and the id differ, and this
    // pairing must be kept if either one changes.
    target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtMsgCode'", ClearEditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.edtNewpwd = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edtNewpwd'", ClearEditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // hits the null check and throws.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.roundview = null;
    target.edtUserPhone = null;
    target.edtMsgCode = null;
    target.tvGetMsgCode = null;
    target.edtNewpwd = null;
    target.tvLogin = null;
  }
}
