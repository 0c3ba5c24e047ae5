/*
 * Butter Knife binding that fills four view fields of MyApplyIsWrongActivity from the inflated
 * source view and clears them again in unbind.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class MyApplyIsWrongActivity_ViewBinding implements Unbinder {
  private MyApplyIsWrongActivity target;

  /**
   * A missing id, or a view of another type, makes findRequiredViewAsType throw
   * IllegalStateException naming that field, so the failure shows at bind time.
   */
  @UiThread
  public MyApplyIsWrongActivity_ViewBinding(MyApplyIsWrongActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first means a repeated unbind throws rather than clearing the
    // fields twice.
    MyApplyIsWrongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvSubmit = null;
  }
}
