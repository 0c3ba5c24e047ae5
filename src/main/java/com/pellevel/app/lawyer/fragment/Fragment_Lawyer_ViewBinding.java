/*
 * Binds Fragment_Lawyer's seven view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of another type
 * fails with an exception naming the field.
 */
package com.pellevel.app.lawyer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Fragment_Lawyer_ViewBinding implements Unbinder {
  private Fragment_Lawyer target;

  @UiThread
  public Fragment_Lawyer_ViewBinding(Fragment_Lawyer target, View source) {
    this.target = target;

    target.recylvLawyer = Utils.findRequiredViewAsType(source, R.id.recylv_lawyer, "field 'recylvLawyer'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_select01, "field 'tv_classify'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_select02, "field 'tv_city'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_select03, "field 'tv_type'", TextView.class);
    target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Lawyer target = this.target;
    // A second unbind throws, because the first one clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.recylvLawyer = null;
    target.edtSearch = null;
    target.tv_classify = null;
    target.tv_city = null;
    target.tv_type = null;
    target.llFloat = null;
    target.refreshLayout = null;
  }
}
