/*
 * Connects OrdersDetailsActivity to every view of the order detail layout. That includes the
 * header, the lawyer's avatar and name, the order amount, number, type, payment and date rows, the
 * consultation text, four image slots, the bottom actions and the refresh layout. The constructor
 * looks up each id under `source` and stores it in the matching activity field. unbind clears the
 * same fields after first dropping its own activity reference. That order means a second call
 * finds the reference null and throws instead of clearing again. Any view added to the activity
 * with a binding needs a line in both methods.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pellevel.app.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Binds the order details screen's views by id. unbind clears them and may run only once.
 */
public class OrdersDetailsActivity_ViewBinding implements Unbinder {
  private OrdersDetailsActivity target;

  @UiThread
  public OrdersDetailsActivity_ViewBinding(OrdersDetailsActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // line1 is looked up as a plain View without a type check, so the layout may use any view
    // class for it. line2 below works the same way.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // tvLawyerheader is bound as a RoundedImageView despite its prefix, so it must be that type in
    // the layout.
    target.tvLawyerheader = Utils.findRequiredViewAsType(source, R.id.tv_lawyerheader, "field 'tvLawyerheader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    // Coupon and score payments each have their own TextView next to the main payment row.
    target.tvOrderPaycoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_paycoupon, "field 'tvOrderPaycoupon'", TextView.class);
    target.tvOrderPayscore = Utils.findRequiredViewAsType(source, R.id.tv_order_payscore, "field 'tvOrderPayscore'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
    // tvConsultImage is a TextView, separate from the image slots that follow.
    target.tvConsultImage = Utils.findRequiredViewAsType(source, R.id.tv_consultImage, "field 'tvConsultImage'", TextView.class);
    // Four fixed image slots. The layout must contain all four ids even when fewer images exist,
    // or binding throws.
    target.ivImage01 = Utils.findRequiredViewAsType(source, R.id.iv_image01, "field 'ivImage01'", ImageView.class);
    target.ivImage02 = Utils.findRequiredViewAsType(source, R.id.iv_image02, "field 'ivImage02'", ImageView.class);
    target.ivImage03 = Utils.findRequiredViewAsType(source, R.id.iv_image03, "field 'ivImage03'", ImageView.class);
    target.ivImage04 = Utils.findRequiredViewAsType(source, R.id.iv_image04, "field 'ivImage04'", ImageView.class);
    // The image row container is a PercentLinearLayout, so the activity can show or hide the slots
    // as a group.
    target.incluImage = Utils.findRequiredViewAsType(source, R.id.inclu_image, "field 'incluImage'", PercentLinearLayout.class);
    // lilBottom1 is the LinearLayout and tvBottom1 is a TextView bound further down. They are
    // separate views with separate ids.
    target.lilBottom1 = Utils.findRequiredViewAsType(source, R.id.lil_bottom1, "field 'lilBottom1'", LinearLayout.class);
    target.tvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom2, "field 'tvBottom2'", TextView.class);
    target.tvBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom3, "field 'tvBottom3'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", TextView.class);
    // The refresh layout is bound last. Order does not matter, because each lookup is independent.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailsActivity target = this.target;
    // A repeated unbind throws here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, including the two plain Views, so no view
    // outlives the screen through the activity.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.line1 = null;
    target.tvLawyerheader = null;
    target.tvName = null;
    target.line2 = null;
    target.tvOrderMoney = null;
    target.tvOrderNumber = null;
    target.tvOrderType = null;
    target.tvOrderPay = null;
    target.tvOrderPaycoupon = null;
    target.tvOrderPayscore = null;
    target.tvOrderDate = null;
    target.tvOrderContent = null;
    target.tvConsultImage = null;
    target.ivImage01 = null;
    target.ivImage02 = null;
    target.ivImage03 = null;
    target.ivImage04 = null;
    target.incluImage = null;
    target.lilBottom1 = null;
    target.tvBottom2 = null;
    target.tvBottom3 = null;
    target.tvMessage = null;
    target.tvBottom1 = null;
    target.refreshLayout = null;
  }
}
