/*
 * Fills the view fields of a ForOneLawyerConsuleWithImageTextActivity from its inflated layout and
 * later clears them. The constructor takes the activity and its root view, resolves twenty-six ids
 * one by one, and casts each view to its field type. unbind drops every one of those references
 * along with the stored target. Construct this on the UI thread after the layout is inflated, and
 * call unbind no more than once.
 */
package com.pellevel.app.lawyer.modules.consule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ForOneLawyerConsuleWithImageTextActivity_ViewBinding implements Unbinder {
    /**
     * The target is non-null only between construction and unbind, and unbind uses it as its
     * already-cleared flag.
     */
    private ForOneLawyerConsuleWithImageTextActivity target;

    @UiThread
    public ForOneLawyerConsuleWithImageTextActivity_ViewBinding(ForOneLawyerConsuleWithImageTextActivity target, View source) {
        this.target = target;

        // Every lookup is required: an id missing from the layout, or a view of another class,
        // throws during construction instead of leaving a null field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvQuetypesel = Utils.findRequiredViewAsType(source, R.id.tv_quetypesel, "field 'tvQuetypesel'", TextView.class);
        target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        // No type is given here, so line2 is bound as a plain View and a widget of any class with
        // that id is accepted.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        // Image slots 00 to 03 each bind an image, a delete icon and a RelativeLayout container,
        // in that order.
        target.ivImage00 = Utils.findRequiredViewAsType(source, R.id.iv_image00, "field 'ivImage00'", ImageView.class);
        target.ivDel00 = Utils.findRequiredViewAsType(source, R.id.iv_del00, "field 'ivDel00'", ImageView.class);
        target.rlImage00 = Utils.findRequiredViewAsType(source, R.id.rl_image00, "field 'rlImage00'", RelativeLayout.class);
        target.ivImage01 = Utils.findRequiredViewAsType(source, R.id.iv_image01, "field 'ivImage01'", ImageView.class);
        target.ivDel01 = Utils.findRequiredViewAsType(source, R.id.iv_del01, "field 'ivDel01'", ImageView.class);
        target.rlImage01 = Utils.findRequiredViewAsType(source, R.id.rl_image01, "field 'rlImage01'", RelativeLayout.class);
        target.ivImage02 = Utils.findRequiredViewAsType(source, R.id.iv_image02, "field 'ivImage02'", ImageView.class);
        target.ivDel02 = Utils.findRequiredViewAsType(source, R.id.iv_del02, "field 'ivDel02'", ImageView.class);
        target.rlImage02 = Utils.findRequiredViewAsType(source, R.id.rl_image02, "field 'rlImage02'", RelativeLayout.class);
        target.ivImage03 = Utils.findRequiredViewAsType(source, R.id.iv_image03, "field 'ivImage03'", ImageView.class);
        target.ivDel03 = Utils.findRequiredViewAsType(source, R.id.iv_del03, "field 'ivDel03'", ImageView.class);
        target.rlImage03 = Utils.findRequiredViewAsType(source, R.id.rl_image03, "field 'rlImage03'", RelativeLayout.class);
        // Slot 04 binds only its image and its container; no delete view with a 04 id is looked
        // up.
        target.ivImage04 = Utils.findRequiredViewAsType(source, R.id.iv_image04, "field 'ivImage04'", ImageView.class);
        target.rlImage04 = Utils.findRequiredViewAsType(source, R.id.rl_image04, "field 'rlImage04'", RelativeLayout.class);
        // The picture row is a PercentLinearLayout from the percent support library, so the layout
        // must use that class for this id or the cast throws.
        target.pllPic = Utils.findRequiredViewAsType(source, R.id.pll_pic, "field 'pllPic'", PercentLinearLayout.class);
        target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
        target.tvItem01 = Utils.findRequiredViewAsType(source, R.id.tv_item01, "field 'tvItem01'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and clearing the field before nulling the views means a
        // second call sees null and throws instead of repeating the work.
        ForOneLawyerConsuleWithImageTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-six fields are nulled in the same order as the constructor set them, so any
        // later access to them in the activity sees null rather than a stale view.
        target.ivBack = null;
        target.tvTile = null;
        target.ivSetting = null;
        target.tvText = null;
        target.tvQuetypesel = null;
        target.edtDetails = null;
        target.tvLength = null;
        target.line2 = null;
        target.ivImage00 = null;
        target.ivDel00 = null;
        target.rlImage00 = null;
        target.ivImage01 = null;
        target.ivDel01 = null;
        target.rlImage01 = null;
        target.ivImage02 = null;
        target.ivDel02 = null;
        target.rlImage02 = null;
        target.ivImage03 = null;
        target.ivDel03 = null;
        target.rlImage03 = null;
        target.ivImage04 = null;
        target.rlImage04 = null;
        target.pllPic = null;
        target.tvText02 = null;
        target.tvItem01 = null;
        target.tvSubmit = null;
    }
}
