/*
 * Binds ZhongCaiWeiActivity's eight views into its fields on construction and nulls them on
 * unbind. It uses the same ids as SearchCourtActivity_ViewBinding, since both activities return
 * the same layout id.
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

public class ZhongCaiWeiActivity_ViewBinding implements Unbinder {
  private ZhongCaiWeiActivity target;

  /**
   * Main thread only. Each required lookup throws if the id is absent or the view is not the named
   * class; edtSearch needs the app's ClearEditText and recylv needs a RecyclerView.
   */
  @UiThread
  public ZhongCaiWeiActivity_ViewBinding(ZhongCaiWeiActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.tvSelect01 = Utils.findRequiredViewAsType(source, R.id.tv_select01, "field 'tvSelect01'", TextView.class);
    target.tvSelect02 = Utils.findRequiredViewAsType(source, R.id.tv_select02, "field 'tvSelect02'", TextView.class);
    target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fails fast on a second unbind, because the stored target is cleared before the fields are
    // nulled.
    ZhongCaiWeiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference taken in the constructor, so later reads of these fields
    // return null.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.recylv = null;
    target.edtSearch = null;
    target.tvSelect01 = null;
    target.tvSelect02 = null;
    target.llFloat = null;
  }
}
