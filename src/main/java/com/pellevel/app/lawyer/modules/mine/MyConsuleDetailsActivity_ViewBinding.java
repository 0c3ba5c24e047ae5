/*
 * Binds the consultation detail activity's view fields from its layout and nulls all 26 of them on
 * unbind. Most lookups check the view against the field's class and throw if the id is missing or
 * the class differs. Line1 and Line2 are fetched as plain views, with only the presence check. The
 * layout must therefore hold every id listed here, and unbind may run only once.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.widget.NonScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyConsuleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null marks cleared bindings.
   */
  private MyConsuleDetailsActivity target;

  /**
   * Runs on the UI thread; each quoted string names the field in the exception thrown when its
   * view is missing.
   */
  @UiThread
  public MyConsuleDetailsActivity_ViewBinding(MyConsuleDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tvTile'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.recylv = Utils.findRequiredViewAsType(source, R.id.recylv, "field 'recylv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Checked only as an ImageView, so a subclass of ImageView in the layout also passes.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvCasecate = Utils.findRequiredViewAsType(source, R.id.tv_casecate, "field 'tvCasecate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tvContentdate comes from id tv_content_date, whose spelling differs from the field name.
    target.tvContentdate = Utils.findRequiredViewAsType(source, R.id.tv_content_date, "field 'tvContentdate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The four image slots are separate ids and each is required, so the layout must contain all
    // four.
    target.ivImage01 = Utils.findRequiredViewAsType(source, R.id.iv_image01, "field 'ivImage01'", ImageView.class);
    target.ivImage02 = Utils.findRequiredViewAsType(source, R.id.iv_image02, "field 'ivImage02'", ImageView.class);
    target.ivImage03 = Utils.findRequiredViewAsType(source, R.id.iv_image03, "field 'ivImage03'", ImageView.class);
    target.ivImage04 = Utils.findRequiredViewAsType(source, R.id.iv_image04, "field 'ivImage04'", ImageView.class);
    // The lookup casts to NonScrollListView, so the layout's view
    // with this id must be that class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NonScrollListView.class);
    // Looked up without a class check, so any view type with id line1 satisfies it; Line2 below is
    // fetched the same way.
    target.Line1 = Utils.findRequiredView(source, R.id.line1, "field 'Line1'");
    target.tvAddreply = Utils.findRequiredViewAsType(source, R.id.tv_addreply, "field 'tvAddreply'", TextView.class);
    target.Line2 = Utils.findRequiredView(source, R.id.line2, "field 'Line2'");
    target.ivConnect01 = Utils.findRequiredViewAsType(source, R.id.iv_connect01, "field 'ivConnect01'", ImageView.class);
    target.ivConnect02 = Utils.findRequiredViewAsType(source, R.id.iv_connect02, "field 'ivConnect02'", ImageView.class);
    // Must be an EditText in the layout; a plain TextView under this id would fail the type check.
    target.edtOtherrequest = Utils.findRequiredViewAsType(source, R.id.edt_otherrequest, "field 'edtOtherrequest'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvReplycount = Utils.findRequiredViewAsType(source, R.id.tv_replycount, "field 'tvReplycount'", TextView.class);
    target.tvReplyno = Utils.findRequiredViewAsType(source, R.id.tv_replyno, "field 'tvReplyno'", TextView.class);
  }

  /**
   * Nulls all 26 fields so the activity no longer holds the views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyConsuleDetailsActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTile = null;
    target.ivSetting = null;
    target.recylv = null;
    target.refreshLayout = null;
    target.ivHeader = null;
    target.tvOrderid = null;
    target.tvCasecate = null;
    target.tvDate = null;
    target.tvContentdate = null;
    target.tvContent = null;
    target.ivImage01 = null;
    target.ivImage02 = null;
    target.ivImage03 = null;
    target.ivImage04 = null;
    target.listView = null;
    target.Line1 = null;
    target.tvAddreply = null;
    target.Line2 = null;
    target.ivConnect01 = null;
    target.ivConnect02 = null;
    target.edtOtherrequest = null;
    target.tvLength = null;
    target.tvSubmit = null;
    target.tvReplycount = null;
    target.tvReplyno = null;
  }
}
