package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

/**
 * Binds only the back icon and the title of MyCommunicationActivity. Both ids must exist in
 * source.
 */
public class MyCommunicationActivity_ViewBinding implements Unbinder {
  private MyCommunicationActivity target;

  @UiThread
  public MyCommunicationActivity_ViewBinding(MyCommunicationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
  }

  /**
   * Nulls both view fields. A second call throws because the target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCommunicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
  }
}
