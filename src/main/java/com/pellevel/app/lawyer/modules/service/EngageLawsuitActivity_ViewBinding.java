/*
 * Fills EngageLawsuitActivity's view fields from a layout root when the binding is constructed,
 * and empties them again on unbind. The lookups run in the constructor on the UI thread, so every
 * field is set before the activity uses it. unbind writes null back to exactly the same set, so
 * the two lists must change together when a view is added or removed.
 */
package com.pellevel.app.lawyer.modules.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

/**
 * Binds the lawsuit order form's views by id. unbind clears them and may run only once.
 */
public class EngageLawsuitActivity_ViewBinding implements Unbinder {
  private EngageLawsuitActivity target;

  /**
   * Each lookup in ButterKnife's Utils throws if the id is absent under source or the view is of
   * another class. The quoted field name is what appears in that error.
   */
  @UiThread
  public EngageLawsuitActivity_ViewBinding(EngageLawsuitActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvClassifysel = Utils.findRequiredViewAsType(source, R.id.tv_classifysel, "field 'tvClassifysel'", TextView.class);
    // The separator lines are bound as plain View, so no type check is made for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvClientsel = Utils.findRequiredViewAsType(source, R.id.tv_clientsel, "field 'tvClientsel'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvReward01 = Utils.findRequiredViewAsType(source, R.id.tv_reward01, "field 'tvReward01'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReward02 = Utils.findRequiredViewAsType(source, R.id.tv_reward02, "field 'tvReward02'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so these fields are
   * released too.
   */
  @Override
  @CallSuper
  public void unbind() {
    EngageLawsuitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below after the binding drops
    // its own reference.
    this.target = null;

    // After this the activity's view fields are null, so any code that runs later, such as a
    // pending callback, must not dereference them.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tablayout = null;
    target.tvText = null;
    target.tvClassify = null;
    target.tvClassifysel = null;
    target.line1 = null;
    target.tvClient = null;
    target.tvClientsel = null;
    target.line2 = null;
    target.edtDetails = null;
    target.tvLength = null;
    target.line3 = null;
    target.tvReward01 = null;
    target.tvPrice = null;
    target.tvReward02 = null;
    target.line4 = null;
    target.tvSubmit = null;
  }
}
