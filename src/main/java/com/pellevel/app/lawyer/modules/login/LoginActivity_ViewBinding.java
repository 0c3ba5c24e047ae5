/*
 * Wires the views of LoginActivity's layout into its @BindView fields and clears them again. The
 * constructor looks up each id under the given root view and writes it straight into the
 * activity's package-private fields, which is why those fields cannot be private. unbind nulls
 * every field and the stored target, and a second call throws.
 */
package com.pellevel.app.lawyer.modules.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tabLogin'", TabLayout.class);
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'edtUser'", ClearEditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.roundview = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundview'", RoundedImageView.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvForgetpwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd, "field 'tvForgetpwd'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.roundviewWx = Utils.findRequiredViewAsType(source, R.id.roundview_wx, "field 'roundviewWx'", RoundedImageView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; any use of a view after
    // unbind hits null.
    target.ivBack = null;
    target.tabLogin = null;
    target.edtUser = null;
    target.edtPwd = null;
    target.roundview = null;
    target.tvGetMsgCode = null;
    target.tvLogin = null;
    target.tvForgetpwd = null;
    target.tvRegister = null;
    target.tvText = null;
    target.roundviewWx = null;
    target.tvText2 = null;
    target.scrollView = null;
    target.tvTile = null;
  }
}
