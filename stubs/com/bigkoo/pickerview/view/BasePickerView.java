// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a picker shown as a dialog, made
// anew by each show().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected Context context;
    protected PickerOptions mPickerOptions;
    protected AlertDialog mDialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Makes the dialog that show() shows. */
    protected abstract AlertDialog createDialog();

    public void show() {
        dismiss();
        mDialog = createDialog();
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
