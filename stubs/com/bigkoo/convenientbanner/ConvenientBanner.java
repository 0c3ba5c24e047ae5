// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): a ViewPager of pages made by
// Holders from a data list, with a row of indicator dots, optional endless looping, optional
// swiping, timed auto-turning and page clicks reported by their index in the data list.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only CENTER_HORIZONTAL exists here; the library's enum also has ALIGN_PARENT_LEFT and
     * ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** How many times the data repeats while looping, so the pager can be swiped far both ways. */
    private static final int LOOP_REPEAT = 300;

    private final CBLoopViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final List<ImageView> mPointViews = new ArrayList<>();
    private final CBPageAdapter pageAdapter = new CBPageAdapter();

    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] page_indicatorId;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    /**
     * Touches never pause turning here, while the library stops turning on a press and restarts it
     * on release.
     */
    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                int page = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(page < pageAdapter.getCount() ? page : 0);
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        // The attributes only reach RelativeLayout here; the library also reads banner settings
        // such as canLoop from them.
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(10);
        addView(loPageTurningPoint, pointParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        pageAdapter.notifyDataSetChanged();
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        setcurrentitem(0);
        return this;
    }

    /** Two drawables: the dot of the pages not shown, then the dot of the page shown. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(dp(5), 0, dp(5), 0);
            loPageTurningPoint.addView(pointView);
            mPointViews.add(pointView);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    /** Whether the user may swipe between pages. */
    public void setManualPageable(boolean manualPageable) {
        viewPager.setCanScroll(manualPageable);
    }

    public void setCanLoop(boolean canLoop) {
        int current = realPosition(viewPager.getCurrentItem());
        this.canLoop = canLoop;
        pageAdapter.notifyDataSetChanged();
        setcurrentitem(current);
    }

    /** Shows the page of this index in the data list. */
    public void setcurrentitem(int index) {
        int first = isLooping() ? mDatas.size() * (LOOP_REPEAT / 2) : 0;
        viewPager.setCurrentItem(first + index, false);
        updateIndicator();
    }

    public boolean isTurning() {
        return turning;
    }

    /** Moves to the next page every autoTurningTime milliseconds until stopTurning. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private boolean isLooping() {
        return canLoop && mDatas.size() > 1;
    }

    private int realPosition(int position) {
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void updateIndicator() {
        if (page_indicatorId == null) {
            return;
        }
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(page_indicatorId[i == current ? 1 : 0]);
        }
    }

    private class CBPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_REPEAT : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = realPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager that ignores swipes while manual paging is off. */
    private static class CBLoopViewPager extends ViewPager {

        private boolean canScroll = true;

        CBLoopViewPager(Context context) {
            super(context);
        }

        void setCanScroll(boolean canScroll) {
            this.canScroll = canScroll;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
