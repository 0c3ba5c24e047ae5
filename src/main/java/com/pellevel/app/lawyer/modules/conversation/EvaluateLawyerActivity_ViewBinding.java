/*
 * Binds the views of EvaluateLawyerActivity's layout into its fields and clears them again. The
 * constructor finds each view by id under source and stores it in the matching field; Butter
 * Knife's findRequired methods throw if a view is missing or of the wrong type, naming the field
 * in the message. unbind may run only once per binding: it drops the activity reference first,
 * then nulls every view field.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateLawyerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private EvaluateLawyerActivity target;

    @UiThread
    public EvaluateLawyerActivity_ViewBinding(EvaluateLawyerActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The two divider lines are bound as plain View, so no type check is made for them.
        target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line1, "field 'ivLine1'");
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.ivLine2 = Utils.findRequiredView(source, R.id.iv_line2, "field 'ivLine2'");
        target.rlSel = Utils.findRequiredViewAsType(source, R.id.rl_sel, "field 'rlSel'", RelativeLayout.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.rbEvaluLeft = Utils.findRequiredViewAsType(source, R.id.rb_evalu_left, "field 'rbEvaluLeft'", RadioButton.class);
        target.rbEvaluMiddle = Utils.findRequiredViewAsType(source, R.id.rb_evalu_middle, "field 'rbEvaluMiddle'", RadioButton.class);
        target.rbEvaluRight = Utils.findRequiredViewAsType(source, R.id.rb_evalu_right, "field 'rbEvaluRight'", RadioButton.class);
        target.rgSel = Utils.findRequiredViewAsType(source, R.id.rg_sel, "field 'rgSel'", RadioGroup.class);
        target.rlRating = Utils.findRequiredViewAsType(source, R.id.rl_rating, "field 'rlRating'", RelativeLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateLawyerActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails at the check above.
        this.target = null;

        // Drops the activity's references to every bound view.
        target.ivBack = null;
        target.tvTile = null;
        target.ivSetting = null;
        target.ivHeader = null;
        target.tvName = null;
        target.ivLine1 = null;
        target.edtContent = null;
        target.tvLength = null;
        target.ivLine2 = null;
        target.rlSel = null;
        target.tvText = null;
        target.tvText02 = null;
        target.ratingbar = null;
        target.rbEvaluLeft = null;
        target.rbEvaluMiddle = null;
        target.rbEvaluRight = null;
        target.rgSel = null;
        target.rlRating = null;
        target.tvSubmit = null;
    }
}
