/*
 * Shows one photo whose URL comes in the "photo" intent extra, loaded into the single bound image
 * view in initData.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

public class PhotoDetailActivity extends BaseActivity {


    String photoUrl = "";

    @BindView(R.id.iv_photo_detail)
    ImageView iv_photo_detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photoUrl = getIntent().getStringExtra("photo");
        // The image is center-cropped to 100x100 and not cached on disk, with the default header
        // icon shown as placeholder.
        Glide.with(this).load(photoUrl)
                .centerCrop()
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_user_defaultheader)
                .into(iv_photo_detail);
    }
}
