/*
 * Binds point-earning records to rows, showing the type text, the points with a plus sign in front
 * and the creation date.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_GetPoint;

import java.util.List;

public class RecylvGetpointRecordAdapter extends BaseQuickAdapter<Entity_GetPoint, BaseViewHolder> {

    public RecylvGetpointRecordAdapter(int layoutResId, @Nullable List<Entity_GetPoint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_GetPoint item) {
        bindPoint(helper, item);
    }

    protected void bindPoint(BaseViewHolder helper, Entity_GetPoint getPoint) {
        // Every record is shown as a gain: 5 points display as "+5", and there is no minus branch.
        helper.setText(R.id.tv_type, getPoint.getType())
                .setText(R.id.tv_point, "+" + getPoint.getPoint())
                .setText(R.id.tv_date, getPoint.getCreatedAt());
    }
}
