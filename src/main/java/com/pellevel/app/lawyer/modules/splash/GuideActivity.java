/*
 * Shows a three-page introduction that is paged by hand and does not loop, then opens
 * MainActivity. initData builds three Entity_Guide pages, each with a background color and an
 * image resource, and hands them to ConvenientBanner. The banner makes a GuideViewHolder for each
 * page and calls UpdateUI to fill it. Only the page colored #53A6E6 shows the go button, whose
 * click posts message 1 to GuideHandler; the handler starts MainActivity and finishes this screen
 * if the activity is still reachable. initView stores isFirst as false, which sends later splash
 * launches to MainActivity.
 */
package com.pellevel.app.lawyer.modules.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_Guide;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍
 */

public class GuideActivity extends BaseActivity {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Page data in display order; the banner shows one page per entry, so this order is the swipe
     * order.
     */
    private List<Entity_Guide> guides = new ArrayList<>();
    /**
     * Reaches the activity only through a WeakReference, so a message handled after the activity
     * is collected does nothing.
     */
    private final GuideHandler handler = new GuideHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle saveInstance) {
        Entity_Guide entity_guide = new Entity_Guide();
        entity_guide.setBgColor("#FE9D70");
        entity_guide.setPicId(R.mipmap.image_guid01);
        guides.add(entity_guide);
        Entity_Guide entity_guide2 = new Entity_Guide();
        entity_guide2.setBgColor("#4AC5A7");
        entity_guide2.setPicId(R.mipmap.image_guid02);
        guides.add(entity_guide2);
        Entity_Guide entity_guide3 = new Entity_Guide();
        entity_guide3.setBgColor("#53A6E6");
        entity_guide3.setPicId(R.mipmap.image_guid03);
        guides.add(entity_guide3);
        // After the three entries added above, size is 3 on the first pass, so the banner is
        // configured once and the flag ends the loop.
        boolean whileFlag = true;
        while (whileFlag) {
            LogUtils.e(">>>>>>>>>>>", guides.size() + "");
            if (guides.size() == 3) {
                convenientBanner
                        .setPages(new CBViewHolderCreator<GuideViewHolder>() {
                            @Override
                            public GuideViewHolder createHolder() {
                                return new GuideViewHolder();
                            }
                        }, guides)
                        //设置指示器的图标和对齐方式
                        .setPageIndicator(new int[]{R.mipmap.icon_guide_unsel, R.mipmap.iocn_guide_sel})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                //设置为手动翻页
                convenientBanner.setManualPageable(true);
                // With looping off, page 0 has no previous page and the third page has no next
                // one, so the go button is reached only by swiping forward.
                convenientBanner.setCanLoop(false);
                convenientBanner.setcurrentitem(0);
                whileFlag = false;
            }
        }
    }

    @Override
    protected void initView() {
        // Clears the first-launch flag as soon as the guide opens, so the next splash routes to
        // MainActivity even if the user leaves before tapping go.
        UserKeeper.setBoolContent(this, "isFirst", false);
    }

    /**
     * createView inflates view_guide_item and keeps its three views; UpdateUI later fills those
     * same views with one page's data.
     */
    public class GuideViewHolder implements Holder<Entity_Guide> {
        private ImageView picView;
        private TextView goButton;
        private RelativeLayout bgLayout;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_guide_item, null);
            picView = (ImageView) view.findViewById(R.id.iv_guide);
            goButton = (TextView) view.findViewById(R.id.tv_go);
            bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, final Entity_Guide data) {
            // Color.parseColor needs a valid color string, and every entry built in initData
            // supplies one.
            bgLayout.setBackgroundColor(Color.parseColor(data.getBgColor()));
            // With disk caching off, Glide does not write these resource images to its disk cache.
            Glide.with(context).load(data.getPicId()).diskCacheStrategy(DiskCacheStrategy.NONE).into(picView);
            // The last page is recognized only by its background color, the one given to the third
            // entry in initData. Changing that color in one place but not the other hides the go
            // button on every page.
            if ("#53A6E6".equals(data.getBgColor())) {
                goButton.setVisibility(View.VISIBLE);
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessageAtTime(1, 1000);
                    }
                });
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the first two
                // pages lay out like the last.
                goButton.setVisibility(View.INVISIBLE);
            }
        }

    }

    private class GuideHandler extends Handler {
        private final WeakReference<GuideActivity> activityRef;

        private GuideHandler(GuideActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The activity may be gone by the time the message is handled; in that case
                    // nothing is started.
                    if (activityRef.get() != null) {
                        Intent intent = new Intent(activityRef.get(), MainActivity.class);
                        activityRef.get().startActivity(intent);
                        activityRef.get().finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
