/*
 * Looks up each annotated view of RegisteActivity in the given root view by id and assigns it to
 * the matching field, then clears those fields again on unbind. findRequiredViewAsType takes the
 * field description for its error message when a view is missing or has the wrong type. The target
 * reference also serves as the bound-state flag, so a binding can be released only once.
 */
package com.pellevel.app.lawyer.modules.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Desc：用户注册页面，view绑定类
 */
public class RegisteActivity_ViewBinding implements Unbinder {
    private RegisteActivity target;

    @UiThread
    public RegisteActivity_ViewBinding(RegisteActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        target.roundview = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundview'", RoundedImageView.class);
        target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_userPhone, "field 'edtUserPhone'", ClearEditText.class);
        // The view with id edt_pwd fills edtMsgCode, the SMS code field, not the new-password
        // field edtNewpwd.
        target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtMsgCode'", ClearEditText.class);
        target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
        target.edtNewpwd = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edtNewpwd'", ClearEditText.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
        target.tvAgreement01 = Utils.findRequiredViewAsType(source, R.id.tv_agreement01, "field 'tvAgreement01'", TextView.class);
        target.tvAgreement02 = Utils.findRequiredViewAsType(source, R.id.tv_agreement02, "field 'tvAgreement02'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call fails the null check above
        // instead of running again.
        this.target = null;

        // Afterwards the activity holds no view references, and any later use of these fields
        // finds null.
        target.ivBack = null;
        target.tvTile = null;
        target.roundview = null;
        target.edtUserPhone = null;
        target.edtMsgCode = null;
        target.tvGetMsgCode = null;
        target.edtNewpwd = null;
        target.cbAgree = null;
        target.tvAgreement01 = null;
        target.tvAgreement02 = null;
        target.tvLogin = null;
    }
}
