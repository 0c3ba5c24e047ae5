/*
 * Connects the @BindView fields of RedPacketOrderActivity to views by resource id and releases
 * them. The constructor looks up each id in source and casts it to the field's type, failing when
 * a view is missing or of the wrong type; unbind sets every field and the stored target to null,
 * and a second call throws IllegalStateException.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RedPacketOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private RedPacketOrderActivity target;

  @UiThread
  public RedPacketOrderActivity_ViewBinding(RedPacketOrderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // ivLine1 and ivLine2 are plain View fields, so they are looked up without a type cast.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line1, "field 'ivLine1'");
    target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text01, "field 'tvText01'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivLine2 = Utils.findRequiredView(source, R.id.iv_line2, "field 'ivLine2'");
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketOrderActivity target = this.target;
    // Reading the target into a local first lets the field be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.ivLine1 = null;
    target.tvText01 = null;
    target.tvRemark = null;
    target.ivLine2 = null;
    target.tvText02 = null;
    target.tvTime = null;
    target.tvSubmit = null;
  }
}
