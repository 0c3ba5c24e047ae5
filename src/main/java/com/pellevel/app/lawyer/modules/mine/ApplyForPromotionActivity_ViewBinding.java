/*
 * Connects ApplyForPromotionActivity's view fields to the views under a given root view. The
 * constructor looks up every id and stores each view in the matching field, and unbind clears
 * them. The only state is the reference to the activity: the constructor sets it and the first
 * unbind drops it, which is how a second unbind is detected.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class ApplyForPromotionActivity_ViewBinding implements Unbinder {
  private ApplyForPromotionActivity target;

  @UiThread
  public ApplyForPromotionActivity_ViewBinding(ApplyForPromotionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source or the view has another
    // class, and names the field from the quoted description. So the layout must contain all
    // twelve ids with exactly these types.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text01, "field 'tvText01'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForPromotionActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; any later
    // use of them throws NullPointerException.
    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.tvText = null;
    target.tvText01 = null;
    target.tvName = null;
    target.edtName = null;
    target.tvIdcard = null;
    target.edtIdcard = null;
    target.tvPhone = null;
    target.edtPhone = null;
    target.tvSubmit = null;
  }
}
