/*
 * Connects each view field of ForOneLawyerContractActivity to the view with the matching id under
 * the given root, and releases those references on unbind. The constructor resolves every id
 * through Utils.findRequiredView or findRequiredViewAsType, so a missing view or a wrong type
 * raises an error at bind time. unbind nulls every field and forgets the activity.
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

public class ForOneLawyerContractActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private ForOneLawyerContractActivity activity;

    @UiThread
    public ForOneLawyerContractActivity_ViewBinding(ForOneLawyerContractActivity target,
                                                                    View source) {
        this.activity = target;

        // The quoted field name appears in the error raised when the id is missing or the view has
        // another type.
        target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
        target.tvClientsel = Utils.findRequiredViewAsType(source, R.id.tv_clientsel, "field 'tvClientsel'", TextView.class);
        // Divider fields are typed View, so they are looked up without a type check.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvClassifysel = Utils.findRequiredViewAsType(source, R.id.tv_classifysel, "field 'tvClassifysel'", TextView.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.tvComdate = Utils.findRequiredViewAsType(source, R.id.tv_comdate, "field 'tvComdate'", TextView.class);
        target.tvComdatesel = Utils.findRequiredViewAsType(source, R.id.tv_comdatesel, "field 'tvComdatesel'", TextView.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
        target.tvItem01 = Utils.findRequiredViewAsType(source, R.id.tv_item01, "field 'tvItem01'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForOneLawyerContractActivity target = this.activity;
        // A second unbind throws rather than silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the activity is released even though target still holds it
        // locally for the rest of this method.
        this.activity = null;

        target.tvClient = null;
        target.tvClientsel = null;
        target.line2 = null;
        target.tvClassify = null;
        target.tvClassifysel = null;
        target.line3 = null;
        target.tvComdate = null;
        target.tvComdatesel = null;
        target.line4 = null;
        target.tvText = null;
        target.edtDetails = null;
        target.tvLength = null;
        target.tvText02 = null;
        target.tvItem01 = null;
        target.tvSubmit = null;
        target.ivBack = null;
        target.tvTile = null;
        target.ivSetting = null;
    }
}
