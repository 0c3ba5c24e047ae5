/*
 * Wires the views of a LegalAdviserActivity layout into that activity's fields, and later clears
 * them again. The constructor looks up each id in the given root view and assigns the result
 * straight to the activity's field, so those fields must stay non-private and in this package.
 * unbind reverses this once; a second call fails because the stored target has already been
 * cleared.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pellevel.app.lawyer.R;

public class LegalAdviserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs and is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private LegalAdviserActivity target;

  /**
   * Must run on the main thread. Every lookup is required: if an id is absent from source or the
   * view has a different class, the lookup throws, and its quoted description names the field in
   * that error. Fields after the failing one stay unassigned.
   */
  @UiThread
  public LegalAdviserActivity_ViewBinding(LegalAdviserActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // line1 is fetched without a type, so it is kept as a plain View and no cast can fail here.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.cbItem01 = Utils.findRequiredViewAsType(source, R.id.cb_item01, "field 'cbItem01'", CheckBox.class);
    target.cbItem02 = Utils.findRequiredViewAsType(source, R.id.cb_item02, "field 'cbItem02'", CheckBox.class);
    // The rg-prefixed containers are cast to LinearLayout, so the layout must declare each one as
    // a LinearLayout or a subclass.
    target.rgLegaladvise01 = Utils.findRequiredViewAsType(source, R.id.rg_legaladvise01, "field 'rgLegaladvise01'", LinearLayout.class);
    target.cbItem03 = Utils.findRequiredViewAsType(source, R.id.cb_item03, "field 'cbItem03'", CheckBox.class);
    target.cbItem04 = Utils.findRequiredViewAsType(source, R.id.cb_item04, "field 'cbItem04'", CheckBox.class);
    target.rgLegaladvise02 = Utils.findRequiredViewAsType(source, R.id.rg_legaladvise02, "field 'rgLegaladvise02'", LinearLayout.class);
    target.cbItem05 = Utils.findRequiredViewAsType(source, R.id.cb_item05, "field 'cbItem05'", CheckBox.class);
    target.cbItem06 = Utils.findRequiredViewAsType(source, R.id.cb_item06, "field 'cbItem06'", CheckBox.class);
    target.rgLegaladvise03 = Utils.findRequiredViewAsType(source, R.id.rg_legaladvise03, "field 'rgLegaladvise03'", LinearLayout.class);
    target.edtOtherrequest = Utils.findRequiredViewAsType(source, R.id.edt_otherrequest, "field 'edtOtherrequest'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below can still reach the
    // activity.
    LegalAdviserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a second unbind hits the exception above instead of nulling
    // the fields again.
    this.target = null;

    // Drops every view reference the constructor set, so the activity no longer holds the view
    // tree after unbinding; any later use of these fields sees null.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.convenientBanner = null;
    target.tablayout = null;
    target.line1 = null;
    target.cbItem01 = null;
    target.cbItem02 = null;
    target.rgLegaladvise01 = null;
    target.cbItem03 = null;
    target.cbItem04 = null;
    target.rgLegaladvise02 = null;
    target.cbItem05 = null;
    target.cbItem06 = null;
    target.rgLegaladvise03 = null;
    target.edtOtherrequest = null;
    target.tvLength = null;
    target.edtPhone = null;
    target.tvSubmit = null;
    target.tvInfo = null;
  }
}
