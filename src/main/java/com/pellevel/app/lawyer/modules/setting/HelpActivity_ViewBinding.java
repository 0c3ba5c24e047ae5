/*
 * Fills HelpActivity's back button, title and WebView fields from a root view, checks each type,
 * and nulls the fields on unbind.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which then refuses a second call.
   */
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    // The view with id webview must be a WebView, or binding throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    // Nulling webView drops the activity's reference to it after unbinding.
    target.webView = null;
  }
}
