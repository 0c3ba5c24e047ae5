/*
 * Binds ConfirmOrderActivity's back arrow, title, RecyclerView and SmartRefreshLayout to views
 * found by id in source, and clears them in unbind. It follows the same pattern as the other view
 * bindings here: one typed lookup per field, and a second unbind throws IllegalStateException.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private ConfirmOrderActivity target;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
        // Each typed lookup fails with an IllegalStateException if the layout lacks the id or the
        // view has another class.
        target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is forgotten before its fields are cleared; the local copy above keeps it
        // reachable for the nulling that follows.
        this.target = null;
        target.ivBack = null;
        target.tvTile = null;
        target.recylv = null;
        target.refreshLayout = null;

    }
}
