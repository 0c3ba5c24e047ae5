/*
 * Wires the activity's five view fields to the views with matching ids inside the given root view,
 * and clears them again on unbind. findRequiredViewAsType fails at bind time if a view is missing
 * or has another type, so a layout that drops one of these ids fails here rather than leaving a
 * null field.
 */
package com.pellevel.app.lawyer.modules.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ToTalEvaluationsActivity_ViewBinding implements Unbinder {
  private ToTalEvaluationsActivity target;

  @UiThread
  public ToTalEvaluationsActivity_ViewBinding(ToTalEvaluationsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToTalEvaluationsActivity target = this.target;
    // Unbinding works only once: target is nulled below, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.recylv = null;
    target.refreshLayout = null;
  }
}
