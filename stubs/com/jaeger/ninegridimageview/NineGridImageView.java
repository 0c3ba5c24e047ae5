// Stand-in for NineGridImageView (com.jaeger.ninegridimageview): shows up to nine images in square
// cells, three to a row (two to a row for exactly four), each filled and clicked through the
// adapter.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final int mGap;
    private final List<ImageView> mImageViewList = new ArrayList<>();
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList;
    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<T> lists) {
        mImgDataList = lists;
        removeAllViews();
        int count = lists == null ? 0 : Math.min(lists.size(), MAX_SIZE);
        if (count == 0) {
            mColumnCount = mRowCount = 0;
            requestLayout();
            return;
        }
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        mRowCount = (count + mColumnCount - 1) / mColumnCount;
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (mAdapter != null) {
                mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
            }
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (position < mImageViewList.size()) {
            return mImageViewList.get(position);
        }
        final ImageView imageView = mAdapter != null
                ? mAdapter.generateImageView(getContext()) : new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.onItemImageClick(getContext(), imageView, position, mImgDataList);
                }
            }
        });
        mImageViewList.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (mRowCount > 0) {
            // Cells are a third of the width, whatever the column count.
            mGridSize = Math.max(0, (totalWidth - mGap * 2) / 3);
            height = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridSize + mGap) * column;
            int top = getPaddingTop() + (mGridSize + mGap) * row;
            getChildAt(i).layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
