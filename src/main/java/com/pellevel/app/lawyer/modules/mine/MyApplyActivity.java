/*
 * Shows the promotion screen. On start it fetches the user's promotion figures with the cached
 * api_token and writes the people count, total and remaining money into the header. It caches the
 * remaining money under "amount" for MyApplyTakeMoneyActivity and loads the QR code image into
 * iv_qcode with Glide. Three text rows open other screens. The save row writes the QR bitmap shown
 * in iv_qcode to external storage as a PNG and adds it to the system gallery; on API 23 and later
 * this needs the write-storage permission first.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_PromotionInfo;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MyApplyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_peoplecount)
    TextView tvPeoplecount;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_incomecount)
    TextView tvIncomecount;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.tv_restcount)
    TextView tvRestcount;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.tv_text5)
    TextView tvText5;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.iv_takemoney)
    ImageView ivTakemoney;
    @BindView(R.id.tv_text6)
    TextView tvText6;
    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.iv_qcode)
    ImageView iv_qcode;
    @BindView(R.id.tv_save)
    TextView tvSave;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myapply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("我的推广");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvText4.setOnClickListener(this);
        tvText5.setOnClickListener(this);
        tvText6.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // The token is read from UserKeeper on each start. The result arrives in the callback
        // below, after initData has returned.
        String apiToken = UserKeeper.getContent(this,"api_token");
        ApiClient.getInstance(this).getPromotionInfo(apiToken, new CallbackSubscriber<>(new ResultCallback<Entity_PromotionInfo>() {
            @Override
            public void onSuccess(Entity_PromotionInfo result) {
                showPromotionInfo(result);
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are only logged, so the three counters and the QR image keep whatever
                // the layout shows.
                LogUtils.e("onerror>>>>>>>>>>>>",code + msg);
            }
        }));
    }

    @Override
    protected void initView() {
    }

    /**
     * Each number is turned into text by string concatenation, so a value of 0 shows as "0".
     */
    private void showPromotionInfo(Entity_PromotionInfo promotionInfo) {
        tvPeoplecount.setText(promotionInfo.getUsers()+"");
        tvIncomecount.setText(promotionInfo.getTotalMoney()+"");
        tvRestcount.setText(promotionInfo.getMoney()+"");
        // MyApplyTakeMoneyActivity reads this cached value for its balance and its withdraw-all
        // button. The QR load that follows uses asBitmap, so the view holds a bitmap drawable that
        // saveQrCode casts back. It never writes the image to the disk cache, and override sizes
        // it to 100 by 100 pixels.
        UserKeeper.setContent(this,"amount",promotionInfo.getMoney()+"");


        //设置图片
        Glide.with(this).load(promotionInfo.getQrCode()).asBitmap().override(100,100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_qcode);

    }

    /**
     * Routes clicks from the three text rows and the save row. The back arrow has its own
     * listener, and any other id falls through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text4:
                startActivity(new Intent(this, CheckApplyActivity.class));
                break;
            case R.id.tv_text5:
                startActivity(new Intent(this, AchievementDetailsActivity.class));
                break;
            case R.id.tv_text6:
                startActivity(new Intent(this, MyApplyTakeMoneyActivity.class));
                break;
            case R.id.tv_save:
                checkPermissionAndSave();
                break;
        }
    }

    /**
     * On API 23 and later, when the permission is missing, this call only asks for it with request
     * code 1 and saves nothing. Below 23 the save runs at once.
     */
    public void checkPermissionAndSave(){
        //申请需要的权限
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= 23){
            if (ContextCompat.checkSelfPermission(this,permissions[0]) == PackageManager.PERMISSION_GRANTED){
                saveQrCode();
            }else{
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }else {
            saveQrCode();
        }

    }

    /**
     * Reads the bitmap back from iv_qcode, so it saves the 100 by 100 image Glide placed there
     * rather than the downloaded original.
     */
    private void saveQrCode() {
        Bitmap bitmap = ((BitmapDrawable)iv_qcode.getDrawable()).getBitmap();
        // The zxing_image folder sits at the top of external storage and is created on first use.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zxing_image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is qr_ followed by the current time in milliseconds, so saves made at different
        // moments do not overwrite each other.
        String fileName = "qr_" + System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            // A failed write is only printed, and the gallery insert below still runs.
            e.printStackTrace();
        }
        // 把文件插入到系统图库
        try {
            // insertImage copies the file into the media store with fileName as its title. The
            // success toast shows only when it returns without throwing FileNotFoundException.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ToastUtils.showToast(this,"保存成功");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知图库更新
        Uri localUri = Uri.parse("file:///sdcard/namecard/");
        // Asks the media scanner to scan the fixed file URI parsed above.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
    }

}
