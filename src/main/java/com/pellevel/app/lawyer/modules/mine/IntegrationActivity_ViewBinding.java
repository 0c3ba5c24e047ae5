/*
 * Connects IntegrationActivity's header and points views to the inflated layout by id, and
 * disconnects them again. The constructor looks up each id under `source` and stores the view in
 * the matching activity field. unbind nulls those fields and forgets the activity. It must run
 * once only, after binding.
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

public class IntegrationActivity_ViewBinding implements Unbinder {
  private IntegrationActivity target;

  /**
   * Each lookup fails with an exception if the id is missing under `source` or is not the named
   * type. The quoted field name appears in that error.
   */
  @UiThread
  public IntegrationActivity_ViewBinding(IntegrationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDaypoints = Utils.findRequiredViewAsType(source, R.id.tv_daypoints, "field 'tvDaypoints'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationActivity target = this.target;
    // A second unbind throws here, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the screen is gone.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvScore = null;
    target.tvDaypoints = null;
    target.tvSign = null;
    target.tvHistory = null;
  }
}
