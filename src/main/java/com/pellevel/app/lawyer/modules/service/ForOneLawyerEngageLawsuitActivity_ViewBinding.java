/*
 * Binds each @BindView field of the activity to the view with the matching id under the given
 * root, and clears them all again on unbind. The constructor must run before the activity touches
 * those fields. After unbind the fields are null again, and a second unbind throws.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class ForOneLawyerEngageLawsuitActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private ForOneLawyerEngageLawsuitActivity target;

  @UiThread
  public ForOneLawyerEngageLawsuitActivity_ViewBinding(ForOneLawyerEngageLawsuitActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class,
    // and the quoted field description is used in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvClientsel = Utils.findRequiredViewAsType(source, R.id.tv_clientsel, "field 'tvClientsel'", TextView.class);
    // Divider fields are plain View, so findRequiredView is used without a type cast.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvClassifysel = Utils.findRequiredViewAsType(source, R.id.tv_classifysel, "field 'tvClassifysel'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvReward01 = Utils.findRequiredViewAsType(source, R.id.tv_reward01, "field 'tvReward01'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForOneLawyerEngageLawsuitActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an already
    // released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity keeps no view references after
    // unbinding.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvClient = null;
    target.tvClientsel = null;
    target.line2 = null;
    target.tvClassify = null;
    target.tvClassifysel = null;
    target.line3 = null;
    target.tvReward01 = null;
    target.tvPrice = null;
    target.line4 = null;
    target.tvText = null;
    target.edtDetails = null;
    target.tvLength = null;
    target.tvTips = null;
    target.tvSubmit = null;
  }
}
