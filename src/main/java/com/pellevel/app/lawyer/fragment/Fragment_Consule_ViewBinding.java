/*
 * Connects the views in a fragment's layout to that fragment's fields using ButterKnife. The
 * constructor looks up each view by id in the source view and assigns it to the fragment. unbind
 * then sets those fields back to null and clears the stored fragment reference. Calls must come in
 * order: construct once, then unbind once, and a second unbind throws.
 */
package com.pellevel.app.lawyer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pellevel.app.lawyer.R;

public class Fragment_Consule_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind also uses it to detect a repeated call.
   */
  private Fragment_Consule target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has
   * another type. The quoted field name is used only in that error message, so one absent view
   * stops binding at that point.
   */
  @UiThread
  public Fragment_Consule_ViewBinding(Fragment_Consule target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tv_tab01, "field 'tvTab01'", TextView.class);
    target.ivIndicator01 = Utils.findRequiredViewAsType(source, R.id.iv_indicator01, "field 'ivIndicator01'", ImageView.class);
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tv_tab02, "field 'tvTab02'", TextView.class);
    target.ivIndicator02 = Utils.findRequiredViewAsType(source, R.id.iv_indicator02, "field 'ivIndicator02'", ImageView.class);
    target.tvItem01 = Utils.findRequiredViewAsType(source, R.id.tv_item01, "field 'tvItem01'", TextView.class);
    target.tvItem02 = Utils.findRequiredViewAsType(source, R.id.tv_item02, "field 'tvItem02'", TextView.class);
    target.tvQuetype = Utils.findRequiredViewAsType(source, R.id.tv_quetype, "field 'tvQuetype'", TextView.class);
    target.tvQuetypesel = Utils.findRequiredViewAsType(source, R.id.tv_quetypesel, "field 'tvQuetypesel'", TextView.class);
    // Bound without a type check, so the target field only needs to be a plain View.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.ivImage00 = Utils.findRequiredViewAsType(source, R.id.iv_image00, "field 'ivImage00'", ImageView.class);
    target.ivDel00 = Utils.findRequiredViewAsType(source, R.id.iv_del00, "field 'ivDel00'", ImageView.class);
    target.rlImage00 = Utils.findRequiredViewAsType(source, R.id.rl_image00, "field 'rlImage00'", RelativeLayout.class);
    target.ivImage01 = Utils.findRequiredViewAsType(source, R.id.iv_image01, "field 'ivImage01'", ImageView.class);
    target.ivDel01 = Utils.findRequiredViewAsType(source, R.id.iv_del01, "field 'ivDel01'", ImageView.class);
    target.rlImage01 = Utils.findRequiredViewAsType(source, R.id.rl_image01, "field 'rlImage01'", RelativeLayout.class);
    target.ivImage02 = Utils.findRequiredViewAsType(source, R.id.iv_image02, "field 'ivImage02'", ImageView.class);
    target.ivDel02 = Utils.findRequiredViewAsType(source, R.id.iv_del02, "field 'ivDel02'", ImageView.class);
    target.rlImage02 = Utils.findRequiredViewAsType(source, R.id.rl_image02, "field 'rlImage02'", RelativeLayout.class);
    target.ivImage03 = Utils.findRequiredViewAsType(source, R.id.iv_image03, "field 'ivImage03'", ImageView.class);
    target.ivDel03 = Utils.findRequiredViewAsType(source, R.id.iv_del03, "field 'ivDel03'", ImageView.class);
    target.rlImage03 = Utils.findRequiredViewAsType(source, R.id.rl_image03, "field 'rlImage03'", RelativeLayout.class);
    // Image slot 04 has a container and an image but no delete icon, unlike slots 00 to 03.
    target.ivImage04 = Utils.findRequiredViewAsType(source, R.id.iv_image04, "field 'ivImage04'", ImageView.class);
    target.rlImage04 = Utils.findRequiredViewAsType(source, R.id.rl_image04, "field 'rlImage04'", RelativeLayout.class);
    target.llCb11 = Utils.findRequiredViewAsType(source, R.id.ll_cb_11, "field 'llCb11'", LinearLayout.class);
    target.llCb12 = Utils.findRequiredViewAsType(source, R.id.ll_cb_12, "field 'llCb12'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.tvSubmit1 = Utils.findRequiredViewAsType(source, R.id.tv_submit_1, "field 'tvSubmit1'", TextView.class);
    target.llCb21 = Utils.findRequiredViewAsType(source, R.id.ll_cb_21, "field 'llCb21'", LinearLayout.class);
    target.llCb22 = Utils.findRequiredViewAsType(source, R.id.ll_cb_22, "field 'llCb22'", LinearLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvSubmit2 = Utils.findRequiredViewAsType(source, R.id.tv_submit_2, "field 'tvSubmit2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local first so the field can be cleared before the views are
    // released.
    Fragment_Consule target = this.target;
    // Guards against a second unbind, which would otherwise act on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null, so the fragment holds no view references after
    // unbinding. This list must contain each field that the constructor assigns.
    target.convenientBanner = null;
    target.tvTab01 = null;
    target.ivIndicator01 = null;
    target.tvTab02 = null;
    target.ivIndicator02 = null;
    target.tvItem01 = null;
    target.tvItem02 = null;
    target.tvQuetype = null;
    target.tvQuetypesel = null;
    target.line1 = null;
    target.framelayout = null;
    target.rlImage = null;
    target.rlPhone = null;
    target.edtDetails = null;
    target.tvLength = null;
    target.ivImage00 = null;
    target.ivDel00 = null;
    target.rlImage00 = null;
    target.ivImage01 = null;
    target.ivDel01 = null;
    target.rlImage01 = null;
    target.ivImage02 = null;
    target.ivDel02 = null;
    target.rlImage02 = null;
    target.ivImage03 = null;
    target.ivDel03 = null;
    target.rlImage03 = null;
    target.ivImage04 = null;
    target.rlImage04 = null;
    target.llCb11 = null;
    target.llCb12 = null;
    target.edtMoney = null;
    target.tvSubmit1 = null;
    target.llCb21 = null;
    target.llCb22 = null;
    target.edtPhone = null;
    target.tvSubmit2 = null;
  }
}
