/*
 * Butter Knife view binding for CheckApplyActivity. The constructor finds each bound id in the
 * source view and assigns it, type-checked, to the matching activity field. unbind nulls those
 * fields again.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class CheckApplyActivity_ViewBinding implements Unbinder {
  private CheckApplyActivity target;

  @UiThread
  public CheckApplyActivity_ViewBinding(CheckApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type, and the
    // quoted field name is used in the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rbConsumer = Utils.findRequiredViewAsType(source, R.id.rb_consumer, "field 'rbConsumer'", RadioButton.class);
    target.rbResult = Utils.findRequiredViewAsType(source, R.id.rb_result, "field 'rbResult'", RadioButton.class);
    target.rgApply = Utils.findRequiredViewAsType(source, R.id.rg_apply, "field 'rgApply'", RadioGroup.class);
    target.flFrag = Utils.findRequiredViewAsType(source, R.id.fl_frag, "field 'flFrag'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckApplyActivity target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call is caught by the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.rbConsumer = null;
    target.rbResult = null;
    target.rgApply = null;
    target.flFrag = null;
  }
}
