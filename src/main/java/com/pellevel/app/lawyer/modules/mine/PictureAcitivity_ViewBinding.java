/*
 * Binds PictureAcitivity's view fields to views in an inflated layout by id, and releases them
 * later. The constructor looks up each view and assigns it to the matching field. unbind clears
 * the same fields, so the activity must not touch them after it runs.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class PictureAcitivity_ViewBinding implements Unbinder {
  private PictureAcitivity target;

  @UiThread
  public PictureAcitivity_ViewBinding(PictureAcitivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.vpPicture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vpPicture'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAcitivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.vpPicture = null;
  }
}
