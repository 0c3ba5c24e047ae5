/*
 * Fills the @BindView fields of ChangePhoneBindActivity01 from a root view and clears them again
 * on unbind. The constructor looks up each id and, for all fields but line2, checks the view's
 * class. ButterKnife's Utils throws if a required view is missing or of another type, and the
 * message names the quoted field.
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

public class ChangePhoneBindActivity01_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ChangePhoneBindActivity01 target;

  @UiThread
  public ChangePhoneBindActivity01_ViewBinding(ChangePhoneBindActivity01 target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvBindphone = Utils.findRequiredViewAsType(source, R.id.tv_bindphone, "field 'tvBindphone'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.edtMsgcode = Utils.findRequiredViewAsType(source, R.id.edt_msgcode, "field 'edtMsgcode'", EditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    // line2 is declared as a plain View, so no type check is needed.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneBindActivity01 target = this.target;
    // A second unbind call fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbinding.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvText1 = null;
    target.tvBindphone = null;
    target.tvText2 = null;
    target.edtMsgcode = null;
    target.tvGetMsgCode = null;
    target.line2 = null;
    target.tvSubmit = null;
  }
}
