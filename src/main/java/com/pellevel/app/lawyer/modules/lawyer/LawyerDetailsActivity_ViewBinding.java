/*
 * Wires each view field of a LawyerDetailsActivity to its view in a given layout tree, and later
 * clears those fields again. The constructor looks up every id under source and stores the result
 * straight into the activity's fields, so those fields are usable only between construction and
 * unbind. unbind first drops the stored activity reference and then sets each field to null,
 * releasing the views. A second unbind fails because the reference is already gone. Both methods
 * are meant for the UI thread.
 */
package com.pellevel.app.lawyer.modules.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LawyerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private LawyerDetailsActivity target;

  /**
   * Each lookup throws if the id is absent under source or if the view is not of the named class.
   * The quoted text names the field in that error. The lookups run one after another, so a failure
   * part way through leaves the earlier fields already set.
   */
  @UiThread
  public LawyerDetailsActivity_ViewBinding(LawyerDetailsActivity target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvWorkid = Utils.findRequiredViewAsType(source, R.id.tv_workid, "field 'tvWorkid'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // line1, line2 and line3 are bound as plain View with no type check, so a view of any type
    // under those ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivGreenline = Utils.findRequiredViewAsType(source, R.id.iv_greenline, "field 'ivGreenline'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvService1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tvService1'", TextView.class);
    target.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
    target.tvService3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tvService3'", TextView.class);
    target.tvService4 = Utils.findRequiredViewAsType(source, R.id.tv_service4, "field 'tvService4'", TextView.class);
    target.tvService5 = Utils.findRequiredViewAsType(source, R.id.tv_service5, "field 'tvService5'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivGreenline2 = Utils.findRequiredViewAsType(source, R.id.iv_greenline2, "field 'ivGreenline2'", ImageView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadmore'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivGreenline3 = Utils.findRequiredViewAsType(source, R.id.iv_greenline3, "field 'ivGreenline3'", ImageView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    // Second RoundedImageView lookup after ivHeader; a view of another class under this id makes
    // construction throw.
    target.ivEvaluHeader = Utils.findRequiredViewAsType(source, R.id.iv_evalu_header, "field 'ivEvaluHeader'", RoundedImageView.class);
    target.tvEvaluName = Utils.findRequiredViewAsType(source, R.id.tv_evalu_name, "field 'tvEvaluName'", TextView.class);
    target.tvEvaluDate = Utils.findRequiredViewAsType(source, R.id.tv_evalu_date, "field 'tvEvaluDate'", TextView.class);
    target.tvEvaluVote = Utils.findRequiredViewAsType(source, R.id.tv_evalu_vote, "field 'tvEvaluVote'", TextView.class);
    target.tvEvaluIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_evalu_introduce, "field 'tvEvaluIntroduce'", TextView.class);
    target.tvEvaluLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_evalu_loadmore, "field 'tvEvaluLoadmore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvImagetext = Utils.findRequiredViewAsType(source, R.id.tv_imagetext, "field 'tvImagetext'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCasecate1 = Utils.findRequiredViewAsType(source, R.id.tv_casecate1, "field 'tvCasecate1'", TextView.class);
    target.tvCasecate2 = Utils.findRequiredViewAsType(source, R.id.tv_casecate2, "field 'tvCasecate2'", TextView.class);
    target.tvCasecate3 = Utils.findRequiredViewAsType(source, R.id.tv_casecate3, "field 'tvCasecate3'", TextView.class);
    target.tvCasecate4 = Utils.findRequiredViewAsType(source, R.id.tv_casecate4, "field 'tvCasecate4'", TextView.class);
    target.tvCasecate5 = Utils.findRequiredViewAsType(source, R.id.tv_casecate5, "field 'tvCasecate5'", TextView.class);
    target.tvCasecate6 = Utils.findRequiredViewAsType(source, R.id.tv_casecate6, "field 'tvCasecate6'", TextView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The field keeps its underscore spelling, rl_evalu, because the activity's field is named
    // that way; the id and field name still match one to one.
    target.rl_evalu = Utils.findRequiredViewAsType(source, R.id.rl_evalu, "field 'rl_evalu'", RelativeLayout.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivIshavephone = Utils.findRequiredViewAsType(source, R.id.iv_ishavephone, "field 'ivIshavephone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerDetailsActivity target = this.target;
    // A second call finds target null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity once unbind has
    // started.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order. A field added to one
    // method must also be added to the other, or its view stays referenced after unbind.
    target.ivHeader = null;
    target.ivPerson = null;
    target.tvRenqi = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvSex = null;
    target.tvWorkid = null;
    target.rlHeader = null;
    target.line1 = null;
    target.ivGreenline = null;
    target.tvText = null;
    target.tvService1 = null;
    target.tvService2 = null;
    target.tvService3 = null;
    target.tvService4 = null;
    target.tvService5 = null;
    target.line2 = null;
    target.ivGreenline2 = null;
    target.tvText2 = null;
    target.tvIntroduce = null;
    target.tvLoadmore = null;
    target.line3 = null;
    target.ivGreenline3 = null;
    target.tvText3 = null;
    target.ivEvaluHeader = null;
    target.tvEvaluName = null;
    target.tvEvaluDate = null;
    target.tvEvaluVote = null;
    target.tvEvaluIntroduce = null;
    target.tvEvaluLoadmore = null;
    target.scrollView = null;
    target.tvImagetext = null;
    target.tvPhone = null;
    target.tvCasecate1 = null;
    target.tvCasecate2 = null;
    target.tvCasecate3 = null;
    target.tvCasecate4 = null;
    target.tvCasecate5 = null;
    target.tvCasecate6 = null;
    target.ivShoucang = null;
    target.ivBack = null;
    target.rl_evalu = null;
    target.tvOnline = null;
    // After this point all of the activity's view fields are null, so any activity code that
    // touches them afterwards gets a NullPointerException.
    target.ivIshavephone = null;
  }
}
