/*
 * Feeds a fixed list of prebuilt views to a ViewPager. Each page is the view at its position,
 * added to the container when shown and removed when the pager discards it.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以View列表为页面的ViewPager适配器
 */
public class ViewListPagerAdapter extends PagerAdapter {
    public ViewListPagerAdapter(List<View> list) {
        views = list;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    public List<View> views;

}
