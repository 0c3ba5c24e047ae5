/*
 * Connects a Fragment_Me instance to the views of its inflated layout and later disconnects them.
 * ButterKnife.bind creates this object from the fragment and its root view. The constructor looks
 * up every required ID and writes each view straight into the fragment's package-visible fields.
 * unbind writes null back into the same fields. The fragment must keep the returned Unbinder and
 * call unbind exactly once, normally when its view is destroyed.
 */
package com.pellevel.app.lawyer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class Fragment_Me_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; clearing it is what marks the binding as used up.
   */
  private Fragment_Me target;

  /**
   * Must run on the main thread. Each lookup goes through Utils, which throws
   * IllegalStateException naming the quoted field if the ID is absent from source or the view has
   * another class. A layout missing any of these 31 IDs therefore fails here, not later with a
   * NullPointerException.
   */
  @UiThread
  public Fragment_Me_ViewBinding(Fragment_Me target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The divider views ivLine1 to ivLine8 are fetched as plain View with no cast, so any view
    // type in the layout satisfies them.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line1, "field 'ivLine1'");
    target.ll_communicat = Utils.findRequiredViewAsType(source, R.id.ll_communicat, "field 'll_communicat'", LinearLayout.class);
    target.ivLine2 = Utils.findRequiredView(source, R.id.iv_line2, "field 'ivLine2'");
    target.ll_orders = Utils.findRequiredViewAsType(source, R.id.ll_orders, "field 'll_orders'", LinearLayout.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
    target.fl_ordernum = Utils.findRequiredViewAsType(source, R.id.fl_ordernum, "field 'fl_ordernum'", FrameLayout.class);
    target.ivLine3 = Utils.findRequiredView(source, R.id.iv_line3, "field 'ivLine3'");
    target.ll_spread = Utils.findRequiredViewAsType(source, R.id.ll_spread, "field 'll_spread'", LinearLayout.class);
    target.ivLine4 = Utils.findRequiredView(source, R.id.iv_line4, "field 'ivLine4'");
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.tv_msgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'tv_msgnum'", TextView.class);
    target.fl_msgnum = Utils.findRequiredViewAsType(source, R.id.fl_msgnum, "field 'fl_msgnum'", FrameLayout.class);
    target.ivLine5 = Utils.findRequiredView(source, R.id.iv_line5, "field 'ivLine5'");
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.ivLine6 = Utils.findRequiredView(source, R.id.iv_line6, "field 'ivLine6'");
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.ivLine7 = Utils.findRequiredView(source, R.id.iv_line7, "field 'ivLine7'");
    target.ll_server = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'll_server'", LinearLayout.class);
    target.ivLine8 = Utils.findRequiredView(source, R.id.iv_line8, "field 'ivLine8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Me target = this.target;
    // Checked before anything is cleared: a second call throws instead of silently doing nothing,
    // which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding is marked spent; the fields are then reset through the local
    // copy.
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvId = null;
    target.tvShare = null;
    target.rlHeader = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.llScore = null;
    target.tvScore = null;
    target.ivLine1 = null;
    target.ll_communicat = null;
    target.ivLine2 = null;
    target.ll_orders = null;
    target.tv_ordernum = null;
    target.fl_ordernum = null;
    target.ivLine3 = null;
    target.ll_spread = null;
    target.ivLine4 = null;
    target.ll_msg = null;
    target.tv_msgnum = null;
    target.fl_msgnum = null;
    target.ivLine5 = null;
    target.ll_bank = null;
    target.ivLine6 = null;
    target.ll_collect = null;
    target.ivLine7 = null;
    target.ll_server = null;
    target.ivLine8 = null;
  }
}
