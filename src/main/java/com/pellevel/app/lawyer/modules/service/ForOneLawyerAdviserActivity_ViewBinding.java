/*
 * Assigns ForOneLawyerAdviserActivity's bound view fields from the inflated layout and nulls them
 * on unbind. Activity code that reads these fields depends on the constructor having run first,
 * including initData, which fills checkBoxes from the six boxes. unbind releases the same fourteen
 * fields.
 */
package com.pellevel.app.lawyer.modules.service;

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

public class ForOneLawyerAdviserActivity_ViewBinding implements Unbinder {
  private ForOneLawyerAdviserActivity target;

  @UiThread
  public ForOneLawyerAdviserActivity_ViewBinding(ForOneLawyerAdviserActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes ButterKnife's Utils throw with the quoted
    // field name. All fourteen views are required and none is optional.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // The six boxes must be CheckBox instances, since the activity reads isChecked on them.
    target.cbItem01 = Utils.findRequiredViewAsType(source, R.id.cb_item01, "field 'cbItem01'", CheckBox.class);
    target.cbItem02 = Utils.findRequiredViewAsType(source, R.id.cb_item02, "field 'cbItem02'", CheckBox.class);
    target.cbItem03 = Utils.findRequiredViewAsType(source, R.id.cb_item03, "field 'cbItem03'", CheckBox.class);
    target.cbItem04 = Utils.findRequiredViewAsType(source, R.id.cb_item04, "field 'cbItem04'", CheckBox.class);
    target.cbItem05 = Utils.findRequiredViewAsType(source, R.id.cb_item05, "field 'cbItem05'", CheckBox.class);
    target.cbItem06 = Utils.findRequiredViewAsType(source, R.id.cb_item06, "field 'cbItem06'", CheckBox.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtOtherrequest = Utils.findRequiredViewAsType(source, R.id.edt_otherrequest, "field 'edtOtherrequest'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForOneLawyerAdviserActivity target = this.target;
    // A null target means unbind already ran; clearing the reference before the fields is what
    // makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    // Nulling the box fields does not empty the activity's checkBoxes list, which still holds the
    // six views.
    target.cbItem01 = null;
    target.cbItem02 = null;
    target.cbItem03 = null;
    target.cbItem04 = null;
    target.cbItem05 = null;
    target.cbItem06 = null;
    target.edtPhone = null;
    target.edtOtherrequest = null;
    target.tvLength = null;
    target.tvSubmit = null;
    target.tvInfo = null;
  }
}
