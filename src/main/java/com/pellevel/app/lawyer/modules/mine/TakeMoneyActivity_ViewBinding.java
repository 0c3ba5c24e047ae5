/*
 * Connects TakeMoneyActivity's view fields to the views under source, and clears them again on
 * unbind. The constructor looks up each id and casts the view to the field's type. Butter Knife's
 * findRequiredViewAsType throws when a view is absent or of another type, and the quoted field
 * name is used in that error message.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  private TakeMoneyActivity target;

  @UiThread
  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.tvTakehistory = Utils.findRequiredViewAsType(source, R.id.tv_takehistory, "field 'tvTakehistory'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlBankcard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    target.edtTakecount = Utils.findRequiredViewAsType(source, R.id.edt_takecount, "field 'edtTakecount'", EditText.class);
    target.tvCantakecount = Utils.findRequiredViewAsType(source, R.id.tv_cantakecount, "field 'tvCantakecount'", TextView.class);
    target.tvTakeall = Utils.findRequiredViewAsType(source, R.id.tv_takeall, "field 'tvTakeall'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The tvCardNumber field is filled from the view with id tv_date.
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvCardNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.tvTakehistory = null;
    target.ivPic = null;
    target.tvName = null;
    target.rlBankcard = null;
    target.edtTakecount = null;
    target.tvCantakecount = null;
    target.tvTakeall = null;
    target.tvSubmit = null;
    target.tvCardNumber = null;
  }
}
