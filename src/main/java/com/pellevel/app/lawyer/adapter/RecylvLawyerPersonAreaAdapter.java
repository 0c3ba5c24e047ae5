/*
 * Binds one post per row of a personal showcase list: author avatar and name, date, text that
 * collapses to three lines with an expand toggle, and an image grid. convert passes each row to
 * bindPersonArea, which attaches the single shared NineGridImageViewAdapter field to that row's
 * grid. That adapter loads each image with Glide and opens PictureAcitivity on tap. The toggle's
 * expanded flag lives in a one-element array captured by the click listener. Whether the toggle
 * shows is decided only after the text has been laid out.
 */
package com.pellevel.app.lawyer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_LawyerPersonArea;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人展示区 适配器
 */

public class RecylvLawyerPersonAreaAdapter extends BaseQuickAdapter<Entity_LawyerPersonArea, BaseViewHolder>{

    public RecylvLawyerPersonAreaAdapter(int layoutResId, @Nullable List<Entity_LawyerPersonArea> data) {
        super(layoutResId, data);
    }

    protected void bindPersonArea(BaseViewHolder helper, Entity_LawyerPersonArea item) {

        //网络图片加载
        Glide.with(mContext).load(item.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into((ImageView) helper.getView(R.id.iv_header));
        // When StringUtils.isEmpty reports the name empty, the placeholder text is shown instead.
        if(StringUtils.isEmpty(item.getRealName())){
            helper.setText(R.id.tv_name,"未填写");
        }else{
            helper.setText(R.id.tv_name,item.getRealName());
        }
        helper.setText(R.id.tv_date,item.getCreatedAt())
                .setText(R.id.tv_content,item.getContent());

        NineGridImageView nineGridImageView=(NineGridImageView) helper.getView(R.id.nineView);
        // The grid gets the shared adapter before setImagesData hands it the URLs, so it can
        // create and load its image views.
        nineGridImageView.setAdapter(adapter);
        // An empty image list hides the grid with GONE, so it takes no space. Otherwise the URL
        // list is handed to the grid.
        if(item.getImages().size()>0){
            nineGridImageView.setVisibility(View.VISIBLE);
            nineGridImageView.setImagesData(item.getImages());
        }else {
            nineGridImageView.setVisibility(View.GONE);
        }

       final TextView contentView = (TextView) helper.getView(R.id.tv_content);
        final TextView openView = (TextView) helper.getView(R.id.tv_open);
        contentView.setText(item.getContent());
        //延迟获取内容行数
        contentView.post(new Runnable() {
            public void run() {
                // getLineCount reflects wrapping only after layout, which is why this runs in a
                // posted Runnable. Fewer than 4 lines hides the toggle and 4 or more shows it; for
                // example, 3 lines gives GONE and 5 lines gives VISIBLE.
                int lineCount = contentView.getLineCount();
                if(lineCount < 4) {
                    openView.setVisibility(View.GONE);
                }else {
                    openView.setVisibility(View.VISIBLE);
                }
            }
        });
        //最大展示3行
        contentView.setHeight(contentView.getLineHeight() * 3);
        // Every bind resets the toggle to its collapsed look, with the down arrow and the expand
        // text, to match the three-line height just set.
        setRightDrawable(openView, R.mipmap.icon_triangle_down_small);
        // Each row keeps its own expanded state.
        final boolean[] expanded = {false};
        openView.setText("展开全部");
        // Each click flips between the two heights. Collapsing sets three line heights; expanding
        // sets line height times line count. For example, 40 px lines and 6 lines give 240 px
        // expanded and 120 px collapsed. A new array is made on every bind, so a reused row starts
        // collapsed.
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded[0]) {
                    //收起
                    contentView.setHeight(contentView.getLineHeight() * 3);
                    setRightDrawable(openView, R.mipmap.icon_triangle_down_small);
                    expanded[0] = false;
                    openView.setText("展开全部");
                } else {
                    //展开
                    contentView.setHeight(contentView.getLineHeight() * contentView.getLineCount());
                    setRightDrawable(openView, R.mipmap.icon_triangle_up_small);
                    expanded[0] = true;
                    openView.setText("收起全部");
                }
            }
        });
    }

    /**
     * One adapter serves all rows. It keeps no per-row state, and the grid passes in the context,
     * the image view and the URL on each call.
     */
    private NineGridImageViewAdapter<String> adapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String url) {
            displayImage(context,imageView,url);
        }

        protected void displayImage(Context context, ImageView imageView, String url) {
            // An empty URL skips loading, leaving the image view with whatever it already shows.
            // Loads are resized to 480 by 480 and are not written to Glide's disk cache.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).override(480, 480).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            // Opens the picture viewer with the full URL list under picture and the tapped
            // position under curItem. The casts require the list to be an ArrayList and the
            // context to be an Activity; otherwise they throw ClassCastException.
            Intent intent = new Intent(context, PictureAcitivity.class);
            intent.putStringArrayListExtra("picture", (ArrayList<String>) list);
            intent.putExtra("curItem", index);
            ((Activity) context).startActivity(intent);
        }
    };
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_LawyerPersonArea item ) {
        bindPersonArea(baseViewHolder,item );
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so setBounds to its minimum size
     * must come first; without it the arrow has zero size and does not show. The left, top and
     * bottom slots are cleared.
     */
    private void setRightDrawable(TextView view, int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
