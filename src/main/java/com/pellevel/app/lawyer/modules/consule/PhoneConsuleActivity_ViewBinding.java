/*
 * Connects PhoneConsuleActivity's view fields to the views of its inflated layout, in the manner
 * of Butter Knife's generated bindings. The constructor looks up each view by id inside source and
 * assigns it to the matching field of target. unbind nulls those same fields and forgets the
 * target. It must be called once, after the constructor; a second call throws.
 */
package com.pellevel.app.lawyer.modules.consule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;

public class PhoneConsuleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings are already cleared.
     */
    private PhoneConsuleActivity target;

    @UiThread
    public PhoneConsuleActivity_ViewBinding(PhoneConsuleActivity target, View source) {
        // Kept so that unbind can reach the same activity's fields later.
        this.target = target;

        // Butter Knife's Utils fails with an IllegalStateException if the id is missing from
        // source or the view is not of the given class. The quoted field name is used only in that
        // error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.tvQuetype = Utils.findRequiredViewAsType(source, R.id.tv_quetype, "field 'tvQuetype'", TextView.class);
        target.tvQuetypesel = Utils.findRequiredViewAsType(source, R.id.tv_quetypesel, "field 'tvQuetypesel'", TextView.class);
        // line1 is declared as a plain View, so no type check or cast is needed and
        // findRequiredView is used instead of the typed lookup.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text02, "field 'tvText02'", TextView.class);
        target.cbItem01 = Utils.findRequiredViewAsType(source, R.id.cb_item01, "field 'cbItem01'", CheckBox.class);
        target.cbItem02 = Utils.findRequiredViewAsType(source, R.id.cb_item02, "field 'cbItem02'", CheckBox.class);
        target.cbItem03 = Utils.findRequiredViewAsType(source, R.id.cb_item03, "field 'cbItem03'", CheckBox.class);
        target.llCb01 = Utils.findRequiredViewAsType(source, R.id.ll_cb_01, "field 'llCb01'", LinearLayout.class);
        target.cbItem04 = Utils.findRequiredViewAsType(source, R.id.cb_item04, "field 'cbItem04'", CheckBox.class);
        target.cbItem05 = Utils.findRequiredViewAsType(source, R.id.cb_item05, "field 'cbItem05'", CheckBox.class);
        target.cbItem06 = Utils.findRequiredViewAsType(source, R.id.cb_item06, "field 'cbItem06'", CheckBox.class);
        target.llCb02 = Utils.findRequiredViewAsType(source, R.id.ll_cb_02, "field 'llCb02'", LinearLayout.class);
        target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text04, "field 'tvText04'", TextView.class);
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
        target.tvText05 = Utils.findRequiredViewAsType(source, R.id.tv_text05, "field 'tvText05'", TextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        // Each @BindView field in the activity needs a line here and a matching null in unbind, or
        // it stays null or keeps its view after unbinding.
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit,"field 'tvSubmit'",TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target into a local first, so its fields can still be cleared after
        // this.target is set to null.
        PhoneConsuleActivity target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any code in the activity that touches these fields gets a
        // NullPointerException.
        target.ivBack = null;
        target.tvTile = null;
        target.ivSetting = null;
        target.tvQuetype = null;
        target.tvQuetypesel = null;
        target.line1 = null;
        target.tvText02 = null;
        target.cbItem01 = null;
        target.cbItem02 = null;
        target.cbItem03 = null;
        target.llCb01 = null;
        target.cbItem04 = null;
        target.cbItem05 = null;
        target.cbItem06 = null;
        target.llCb02 = null;
        target.tvText04 = null;
        target.edtMoney = null;
        target.tvText05 = null;
        target.edtPhone = null;
        target.tvSubmit = null;

    }
}
