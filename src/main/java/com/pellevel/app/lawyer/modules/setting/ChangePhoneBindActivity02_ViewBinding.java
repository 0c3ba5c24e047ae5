/*
 * Fills the six @BindView fields of ChangePhoneBindActivity02 from a root view, checks each view's
 * type, and nulls the fields on unbind. edtUserPhone and edtMsgCode are looked up as
 * ClearEditText, so the layout must use that widget for those ids or the lookup throws.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.ClearEditText;

public class ChangePhoneBindActivity02_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a later call throws IllegalStateException.
   */
  private ChangePhoneBindActivity02 target;

  @UiThread
  public ChangePhoneBindActivity02_ViewBinding(ChangePhoneBindActivity02 target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_userPhone, "field 'edtUserPhone'", ClearEditText.class);
    target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msgcode, "field 'edtMsgCode'", ClearEditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneBindActivity02 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references lets the views be collected once nothing else holds them.
    target.ivBack = null;
    target.tvTile = null;
    target.edtUserPhone = null;
    target.edtMsgCode = null;
    target.tvGetMsgCode = null;
    target.tvSubmit = null;
  }
}
