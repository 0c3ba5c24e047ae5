/*
 * Fills BankCardSelectActivity's five view fields from the views under a root view and clears them
 * on unbind. The target reference is the only state: the first unbind nulls it, and any later
 * unbind throws IllegalStateException.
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

public class BankCardSelectActivity_ViewBinding implements Unbinder {
  private BankCardSelectActivity target;

  @UiThread
  public BankCardSelectActivity_ViewBinding(BankCardSelectActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field
    // description in the message, so the layout must provide all five ids with these types.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvAddcard = Utils.findRequiredViewAsType(source, R.id.tv_addcard, "field 'tvAddcard'", TextView.class);
    target.recylvCard = Utils.findRequiredViewAsType(source, R.id.recylv_card, "field 'recylvCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even while the activity object is still
    // referenced.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvAddcard = null;
    target.recylvCard = null;
  }
}
