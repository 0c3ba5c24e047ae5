/*
 * Binds the five view fields of PersonalAreaActivity from a layout tree and clears them on unbind.
 * Each lookup throws if its id is missing or the view has another type. unbind nulls the stored
 * activity first, so a second call throws IllegalStateException, and then resets each field to
 * null.
 */
package com.pellevel.app.lawyer.modules.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PersonalAreaActivity_ViewBinding implements Unbinder {
  private PersonalAreaActivity target;

  @UiThread
  public PersonalAreaActivity_ViewBinding(PersonalAreaActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // recylv and refreshLayout must exist in the layout, because the activity's list setup and
    // paging listeners dereference them.
    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.recylv = null;
    target.refreshLayout = null;
  }
}
