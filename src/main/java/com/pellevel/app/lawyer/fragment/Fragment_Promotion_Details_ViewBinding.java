/*
 * Binds the RecyclerView and SmartRefreshLayout of Fragment_Promotion_Details when constructed and
 * nulls them on unbind; a missing ID or wrong view class throws IllegalStateException naming the
 * field.
 */
package com.pellevel.app.lawyer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Promotion_Details_ViewBinding implements Unbinder {
  private Fragment_Promotion_Details target;

  @UiThread
  public Fragment_Promotion_Details_ViewBinding(Fragment_Promotion_Details target, View source) {
    this.target = target;

    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Promotion_Details target = this.target;
    // A second unbind throws rather than passing silently; target is cleared before the fields so
    // the binding counts as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylv = null;
    target.refreshLayout = null;
  }
}
