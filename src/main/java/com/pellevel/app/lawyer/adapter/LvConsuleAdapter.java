/*
 * Feeds a ListView with reply rows built from a list of OrderReplyBean02 objects, showing each
 * reply's real name, answer text and head image. getView inflates a row only when no recycled view
 * is offered, caches its three child views in a ViewHolder kept as the view's tag, and otherwise
 * just re-binds text and image. The adapter keeps the caller's list itself, not a copy, so the
 * count and rows follow whatever that list holds when the view asks.
 */
package com.pellevel.app.lawyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.OrderReplyBean02;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LvConsuleAdapter extends BaseAdapter {
    private Context context;
    private List<OrderReplyBean02> datasList;

    public LvConsuleAdapter(Context context, List<OrderReplyBean02> datas) {
        this.context = context;
        this.datasList = datas;
    }

    @Override
    public int getCount() {
        return datasList.size();
    }

    @Override
    public Object getItem(int i) {
        return datasList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means nothing can be recycled, so the row is inflated once and its views are
        // looked up once; later calls reuse the holder from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.recylv_item_consulereply, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.headerView = (RoundedImageView) view.findViewById(R.id.iv_header);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderReplyBean02 orderReplyBean = datasList.get(i);
        viewHolder.nameView.setText(datasList.get(i).getRealName());
        viewHolder.contentView.setText(datasList.get(i).getAnswer());
        // Glide loads the head image at 100 by 100 without disk caching and shows the default user
        // header until it arrives, so a recycled row does not keep showing the earlier row's
        // picture.
        Glide.with(context).load(orderReplyBean.getHeadimgurl())
                .override(100, 100).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                placeholder(R.mipmap.icon_user_defaultheader).
                into(viewHolder.headerView);
        return view;
    }


    /**
     * Holds the looked-up child views of one row so recycled rows skip the findViewById calls.
     */
    static class ViewHolder {
        TextView nameView;
        TextView contentView;
        RoundedImageView headerView;
    }
}
