/*
 * Binds one system message per row, showing its title in the content view and its creation time;
 * convert hands each row to bindMsgSystem.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_MsgSystem;

import java.util.List;

/**
 * 系统消息
 */

public class RecylvMsgSystemAdapter extends BaseQuickAdapter<Entity_MsgSystem, BaseViewHolder>{
    public RecylvMsgSystemAdapter(int layoutResId, @Nullable List<Entity_MsgSystem> data) {
        super(layoutResId, data);
    }
    protected void bindMsgSystem(BaseViewHolder helper, Entity_MsgSystem item) {
        // The title goes into the content view. The flag view is then hidden with GONE, so no read
        // label shows and it takes no space.
        helper.setText(R.id.tv_content,item.getTitle())//内容
                .setText(R.id.tv_date,item.getCreatedAt());
        ((TextView)helper.getView(R.id.tv_flag)).setVisibility(View.GONE);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_MsgSystem item ) {
        bindMsgSystem(baseViewHolder,item );
    }
}
