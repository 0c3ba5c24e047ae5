/*
 * Shows a full-screen, swipeable gallery of images, either URLs or local paths, taken from the
 * intent. initData fills `pictures` and decides whether the right header button deletes images.
 * initView builds a ViewPager adapter over `pictures`, keeps the "n/total" title in step with the
 * page, and jumps to the requested start position. Deleting does not change `pictures`. The screen
 * closes with RESULT_OK and the current index, and the caller removes the image.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

import java.util.ArrayList;

/**
 * 查看大图. "picture" (image URLs) or "path" (local files) is paged through from "curItem". With
 * "sign" 1 the shown image can be deleted: the screen then closes and hands back its position as
 * "curItem", for the caller to remove it.
 */
public class PictureAcitivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.vp_picture)
    ViewPager vpPicture;

    /**
     * Filled once in initData and read by the pager adapter and showIndex. Its size is the page
     * count.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If both extras are present, "picture" wins and "path" is ignored.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("picture");
        if (urls == null) {
            urls = getIntent().getStringArrayListExtra("path");
        }
        // If neither extra is present, the list stays empty. The pager then has zero pages and
        // showIndex leaves the title blank.
        if (urls != null) {
            pictures.addAll(urls);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the local-file preview (sign 1) offers deletion; the right title button is the
        // delete button there.
        if (getIntent().getIntExtra("sign", 0) == 1) {
            ivSetting.setImageResource(android.R.drawable.ic_menu_delete);
            ivSetting.setVisibility(View.VISIBLE);
            ivSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The index is the pager's current page, which matches the position in the
                    // caller's list when both were built from the same order.
                    intent.putExtra("curItem", vpPicture.getCurrentItem());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // Without sign 1 the right button is hidden, so no result is ever set and the caller
            // gets the default cancel result.
            ivSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        vpPicture.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is read live, but `pictures` never changes after initData, so it stays
                // fixed.
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for each page. Glide accepts both URL strings and file
                // paths, so one adapter serves both extras.
                ImageView imageView = new ImageView(PictureAcitivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PictureAcitivity.this).load(pictures.get(position)).into(imageView);
                // The page fills the pager. The same view is returned as the key, which is why
                // isViewFromObject compares by identity.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages scrolled out of range are removed from the container. Returning to them
                // builds and loads a new view.
                container.removeView((View) object);
            }
        });
        vpPicture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager limits an out-of-range "curItem" to the pages that exist. For example, 3 with
        // three pictures shows the last one.
        vpPicture.setCurrentItem(getIntent().getIntExtra("curItem", 0));
        // The title is set by hand, not left to onPageSelected for the first page. Reading
        // getCurrentItem gives the adjusted position, e.g. curItem 1 of 5 gives "2/5".
        showIndex(vpPicture.getCurrentItem());
    }

    /**
     * The title reads like "2/5".
     */
    private void showIndex(int position) {
        tvTile.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
    }
}
