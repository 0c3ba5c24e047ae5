/*
 * Connects the activity's annotated view fields to views found under a layout root and later
 * clears them, following ButterKnife's Unbinder contract. The constructor sets each field once,
 * and unbind sets each one back to null.
 */
package com.pellevel.app.lawyer.modules.consule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class ForOneLawyerConsuleWithPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here means the bindings are already cleared.
   */
  private ForOneLawyerConsuleWithPhoneActivity target;

  @UiThread
  public ForOneLawyerConsuleWithPhoneActivity_ViewBinding(ForOneLawyerConsuleWithPhoneActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to have the stated type; otherwise it
    // throws an error naming the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvQuetypesel = Utils.findRequiredViewAsType(source, R.id.tv_quetypesel, "field 'tvQuetypesel'", TextView.class);
    target.llCb01 = Utils.findRequiredViewAsType(source, R.id.ll_cb_01, "field 'llCb01'", LinearLayout.class);
    target.llCb02 = Utils.findRequiredViewAsType(source, R.id.ll_cb_02, "field 'llCb02'", LinearLayout.class);
    target.tvText05 = Utils.findRequiredViewAsType(source, R.id.tv_text05, "field 'tvText05'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForOneLawyerConsuleWithPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to the views after unbinding.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvText = null;
    target.tvQuetypesel = null;
    target.llCb01 = null;
    target.llCb02 = null;
    target.tvText05 = null;
    target.edtPhone = null;
    target.tvSubmit = null;
  }
}
