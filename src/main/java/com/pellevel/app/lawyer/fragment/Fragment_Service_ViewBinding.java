/*
 * Looks up eight TextViews in an inflated view tree, stores them into fields of a
 * Fragment_Service, and clears those fields again on unbind. The constructor must run first, with
 * a view that holds every listed id, and unbind may then be called at most once.
 */
package com.pellevel.app.lawyer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class Fragment_Service_ViewBinding implements Unbinder {
  private Fragment_Service target;

  @UiThread
  public Fragment_Service_ViewBinding(Fragment_Service target, View source) {
    // The target is kept so that unbind can later reach the same fragment's fields.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so a layout missing
    // any one of them fails at binding time rather than later.
    target.tvService1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tvService1'", TextView.class);
    target.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
    target.tvService3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tvService3'", TextView.class);
    target.tvService4 = Utils.findRequiredViewAsType(source, R.id.tv_service4, "field 'tvService4'", TextView.class);
    target.tvService5 = Utils.findRequiredViewAsType(source, R.id.tv_service5, "field 'tvService5'", TextView.class);
    target.tvTools1 = Utils.findRequiredViewAsType(source, R.id.tv_tools1, "field 'tvTools1'", TextView.class);
    target.tvTools2 = Utils.findRequiredViewAsType(source, R.id.tv_tools2, "field 'tvTools2'", TextView.class);
    target.tvTools3 = Utils.findRequiredViewAsType(source, R.id.tv_tools3, "field 'tvTools3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Service target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvService1 = null;
    target.tvService2 = null;
    target.tvService3 = null;
    target.tvService4 = null;
    target.tvService5 = null;
    target.tvTools1 = null;
    target.tvTools2 = null;
    target.tvTools3 = null;
  }
}
