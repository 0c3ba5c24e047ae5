/*
 * Butter Knife view binding for ConsuleAddReplyActivity. The constructor looks up each of the
 * activity's 15 bound ids in the source view and assigns each one, type-checked, to the matching
 * field, including the custom list view and the refresh layout. unbind sets the same 15 fields
 * back to null and can succeed only once.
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
import com.pellevel.app.lawyer.widget.NonScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity whose fields were filled; it is cleared on unbind.
 */
public class ConsuleAddReplyActivity_ViewBinding implements Unbinder {
  private ConsuleAddReplyActivity target;

  @UiThread
  public ConsuleAddReplyActivity_ViewBinding(ConsuleAddReplyActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, naming
    // the quoted field in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvCasecate = Utils.findRequiredViewAsType(source, R.id.tv_casecate, "field 'tvCasecate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rl01 = Utils.findRequiredViewAsType(source, R.id.rl01, "field 'rl01'", RelativeLayout.class);
    target.ivConnect01 = Utils.findRequiredViewAsType(source, R.id.iv_connect01, "field 'ivConnect01'", ImageView.class);
    target.ivConnect02 = Utils.findRequiredViewAsType(source, R.id.iv_connect02, "field 'ivConnect02'", ImageView.class);
    target.edtOtherrequest = Utils.findRequiredViewAsType(source, R.id.edt_otherrequest, "field 'edtOtherrequest'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The view with this id must be a NonScrollListView for the cast check to pass.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NonScrollListView.class);
    // The refresh layout is bound as the concrete SmartRefreshLayout type, which the activity's
    // refresh listeners depend on.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsuleAddReplyActivity target = this.target;
    // A repeated unbind finds the target already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset here, so the activity holds no view references
    // after unbinding.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.ivHeader = null;
    target.tvOrderid = null;
    target.tvCasecate = null;
    target.tvDate = null;
    target.rl01 = null;
    target.ivConnect01 = null;
    target.ivConnect02 = null;
    target.edtOtherrequest = null;
    target.tvLength = null;
    target.tvSubmit = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
