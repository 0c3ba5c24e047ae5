/*
 * Attaches RechargeMoneyHistoryActivity's back, title, setting, list and refresh-layout fields to
 * the matching views in source, and detaches them in unbind. The constructor needs the layout
 * already inflated. After unbind the activity's view fields are null, and calling unbind again
 * throws.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeMoneyHistoryActivity_ViewBinding implements Unbinder {
  private RechargeMoneyHistoryActivity target;

  @UiThread
  public RechargeMoneyHistoryActivity_ViewBinding(RechargeMoneyHistoryActivity target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes this throw IllegalStateException, using
    // the quoted field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMoneyHistoryActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.recylv = null;
    target.refreshLayout = null;
  }
}
