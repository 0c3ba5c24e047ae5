/*
 * Binds one message per row: its text, its creation time and a read flag whose label and colour
 * follow the read state. convert hands each row to bindMsg.
 */
package com.pellevel.app.lawyer.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_Msg;

import java.util.List;

/**
 * 消息
 */

public class RecylvMsgAdapter extends BaseQuickAdapter<Entity_Msg, BaseViewHolder>{
    public RecylvMsgAdapter(int layoutResId, @Nullable List<Entity_Msg> data) {
        super(layoutResId, data);
    }
    protected void bindMsg(BaseViewHolder helper, Entity_Msg item) {
        helper.setText(R.id.tv_content,item.getData())//内容
                .setText(R.id.tv_date,item.getCreatedAt());
        ((TextView)helper.getView(R.id.tv_flag)).setVisibility(View.VISIBLE);
        // Only 0 counts as unread and gets the red label. Any other value shows the read label in
        // gray.
        if(item.getIsRead()==0){
            helper.setText(R.id.tv_flag,"未读");
            ((TextView)helper.getView(R.id.tv_flag)).setTextColor(Color.parseColor("#FF2D2D"));
        }else{
            helper.setText(R.id.tv_flag,"已读");
            ((TextView)helper.getView(R.id.tv_flag)).setTextColor(Color.parseColor("#999999"));
        }
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_Msg item ) {
        bindMsg(baseViewHolder,item );
    }
}
