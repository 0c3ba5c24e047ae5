/*
 * Butter Knife view binder for MainActivity. The constructor looks up 18 views by id under source
 * and assigns each to its field on the activity; unbind clears those fields. Each lookup is
 * required, so a missing view or a view of the wrong class fails with an exception naming the
 * field in the quoted text.
 */
package com.pellevel.app.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks that the bindings were already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    // rl_tab_01 and rl_tab_04 are bound as FrameLayout, while rl_tab_02, 03 and 05 are
    // RelativeLayout, so each type must match the view class declared in the layout.
    target.rl_tab_01 = Utils.findRequiredViewAsType(source, R.id.rl_tab_01, "field 'rl_tab_01'", FrameLayout.class);
    target.rl_tab_02 = Utils.findRequiredViewAsType(source, R.id.rl_tab_02, "field 'rl_tab_02'", RelativeLayout.class);
    target.rl_tab_03 = Utils.findRequiredViewAsType(source, R.id.rl_tab_03, "field 'rl_tab_03'", RelativeLayout.class);
    target.rl_tab_04 = Utils.findRequiredViewAsType(source, R.id.rl_tab_04, "field 'rl_tab_04'", FrameLayout.class);
    target.rl_tab_05 = Utils.findRequiredViewAsType(source, R.id.rl_tab_05, "field 'rl_tab_05'", RelativeLayout.class);
    target.iv_tab_05 = Utils.findRequiredViewAsType(source, R.id.iv_tab_05, "field 'iv_tab_05'", ImageView.class);
    target.tv_tab_05 = Utils.findRequiredViewAsType(source, R.id.tv_tab_05, "field 'tv_tab_05'", TextView.class);
    target.tv_tab_01_txt = Utils.findRequiredViewAsType(source, R.id.tv_tab_01_txt, "field 'tv_tab_01_txt'", TextView.class);
    target.tv_tab_02_txt = Utils.findRequiredViewAsType(source, R.id.tv_tab_02_txt, "field 'tv_tab_02_txt'", TextView.class);
    target.tv_tab_03_txt = Utils.findRequiredViewAsType(source, R.id.tv_tab_03_txt, "field 'tv_tab_03_txt'", TextView.class);
    target.tv_tab_04_txt = Utils.findRequiredViewAsType(source, R.id.tv_tab_04_txt, "field 'tv_tab_04_txt'", TextView.class);
    target.iv_msgnum = Utils.findRequiredViewAsType(source, R.id.iv_msgnum, "field 'iv_msgnum'", ImageView.class);
    target.tv_msgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'tv_msgnum'", TextView.class);
    target.iv_menum = Utils.findRequiredViewAsType(source, R.id.iv_menum, "field 'iv_menum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checking the copied reference and then nulling the field makes a second unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the activity no longer holds its views after
    // unbinding.
    target.rlTitlebar = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.ll_tab = null;
    target.rl_tab_01 = null;
    target.rl_tab_02 = null;
    target.rl_tab_03 = null;
    target.rl_tab_04 = null;
    target.rl_tab_05 = null;
    target.iv_tab_05 = null;
    target.tv_tab_05 = null;
    target.tv_tab_01_txt = null;
    target.tv_tab_02_txt = null;
    target.tv_tab_03_txt = null;
    target.tv_tab_04_txt = null;
    target.iv_msgnum = null;
    target.tv_msgnum = null;
    target.iv_menum = null;
  }
}
