/*
 * Full-screen viewer that closes when the image is tapped. It reads two intent extras, "image" and
 * "path". A non-empty "image" is loaded with Glide; otherwise "path" is shown as a local file. A
 * tap on the image finishes the activity.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.io.File;

public class SpaceImageDetailActivity extends BaseActivity {


    @BindView(R.id.iv_image)
    ImageView imageView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_spaceimage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are read, but "path" is used only when "image" is empty.
        String imageUrl = getIntent().getStringExtra("image");
        String imagePath = getIntent().getStringExtra("path");
        LogUtils.e("SpaceImageDetailActivity", "image=" + imageUrl + ",path=" + imagePath);
        if (!StringUtils.isEmpty(imageUrl)) {
            // Glide scales the image to 100×100 with center crop, skips the disk cache so the
            // image is fetched again each time, and shows the default-header icon while loading.
            Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .override(100, 100)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.icon_user_defaultheader)
                    .into(imageView);
        } else {
            // This branch needs the "path" extra; new File throws NullPointerException if it is
            // null.
            File file = new File(imagePath);
            Uri uri = Uri.fromFile(file);
            imageView.setImageURI(uri);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
