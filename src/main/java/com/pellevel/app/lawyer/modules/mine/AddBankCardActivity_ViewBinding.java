/*
 * Connects the seven annotated views of the add-card form to views found by ID under the given
 * root, and clears them on unbind. Every lookup is required: a missing ID, or a view of another
 * type, throws during binding, and the quoted field name appears in the message.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtCardnum = Utils.findRequiredViewAsType(source, R.id.edt_cardnum, "field 'edtCardnum'", EditText.class);
    target.edtBankname = Utils.findRequiredViewAsType(source, R.id.edt_bankname, "field 'edtBankname'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no views once it is unbound.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.edtUsername = null;
    target.edtCardnum = null;
    target.edtBankname = null;
    target.tvSubmit = null;
  }
}
