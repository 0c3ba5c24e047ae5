/*
 * Shows a numbered list of OrderReplyBean demands with their creation dates in a ListView, using
 * the same inflate-once, tag-cached ViewHolder pattern as the other list adapters. Each row's text
 * gets a number taken from its position in the list, not from the data.
 */
package com.pellevel.app.lawyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.OrderReplyBean;

import java.util.List;

public class LvConsuleDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderReplyBean> datalist;

    public LvConsuleDetailsAdapter(Context context, List<OrderReplyBean> list) {
        this.context = context;
        datalist = list;
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        return datalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_consule, null);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_addcontent);
            viewHolder.dateView = (TextView) view.findViewById(R.id.tv_addcontent_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.dateView.setText(datalist.get(i).getCreated_at());
        // Numbering is 1-based and follows position: the item at position 0 with demand "X" shows
        // "1:X", so inserting or reordering items renumbers every row after it.
        viewHolder.contentView.setText("" + (i + 1) + ":" + datalist.get(i).getDemand());

        return view;
    }

    /**
     * Caches the content and date text views of one inflated row.
     */
    private static class ViewHolder {
        TextView contentView, dateView;

    }
}
