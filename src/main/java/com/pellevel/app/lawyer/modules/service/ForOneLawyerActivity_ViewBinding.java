/*
 * Binds the activity's ten annotated view fields from the inflated view by resource id, and sets
 * them back to null on unbind.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForOneLawyerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The first unbind clears it, and any later unbind
   * throws IllegalStateException.
   */
  private ForOneLawyerActivity target;

  @UiThread
  public ForOneLawyerActivity_ViewBinding(ForOneLawyerActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field, if the
    // id is missing or the view is not of the given type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    // The three filter bars are bound from ids tv_select01 to 03 to the fields tv_classify,
    // tv_city and tv_type in that order.
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_select01, "field 'tv_classify'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_select02, "field 'tv_city'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_select03, "field 'tv_type'", TextView.class);
    target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
    target.recylvLawyer = Utils.findRequiredViewAsType(source, R.id.recylv_lawyer, "field 'recylvLawyer'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForOneLawyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind fails at the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.edtSearch = null;
    target.tv_classify = null;
    target.tv_city = null;
    target.tv_type = null;
    target.llFloat = null;
    target.recylvLawyer = null;
    target.refreshLayout = null;
  }
}
