/*
 * Connects SpaceImageDetailActivity's single image field to the view with id iv_image, and sets it
 * back to null in unbind, which may run only once.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class SpaceImageDetailActivity_ViewBinding implements Unbinder {
  private SpaceImageDetailActivity target;

  @UiThread
  public SpaceImageDetailActivity_ViewBinding(SpaceImageDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if iv_image is absent or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceImageDetailActivity target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
