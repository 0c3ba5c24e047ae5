/*
 * Sets the recylv and refreshLayout fields of Fragment_Promotion_User from its root view and
 * clears them on unbind; a lookup failure throws IllegalStateException that names the field.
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

public class Fragment_Promotion_User_ViewBinding implements Unbinder {
  private Fragment_Promotion_User target;

  @UiThread
  public Fragment_Promotion_User_ViewBinding(Fragment_Promotion_User target, View source) {
    this.target = target;

    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Promotion_User target = this.target;
    // Throws on repeat calls; nulling target first marks the binding as used even though the
    // fields are reset afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylv = null;
    target.refreshLayout = null;
  }
}
