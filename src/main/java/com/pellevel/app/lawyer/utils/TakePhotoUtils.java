/*
 * Wraps the setup of a TakePhoto instance for picking images from the gallery or the camera.
 * getCropOptions builds the crop settings that both pick methods use when cropping is asked for.
 * configCompress and configTakePhotoOption hand compression and picking options to the instance
 * passed in, and pickBySelect and pickByTake start the pick itself. The class keeps no state of
 * its own: everything it sets lives on the TakePhoto object the caller supplies.
 */
package com.pellevel.app.lawyer.utils;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePhotoUtils {

    /**
     * 配置剪裁参数
     *
     * @param width 需要保存的剪裁的width
     * @param height 需要保存的剪裁的height
     * @param withOwnCrop 是否选择自定义剪裁
     *
     * @return 剪裁参数Options
     */
    public static CropOptions getCropOptions(int width, int height,
                                             boolean withOwnCrop){
        CropOptions.Builder builder = new CropOptions.Builder();
        // Width and height are passed as the X and Y aspect values, so 200 by 100 and 400 by 200
        // describe the same 2:1 shape.
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(withOwnCrop);
        return builder.create();
    }

    /**
     * 配置压缩参数
     *
     * @param takePhoto TakePhoto
     * @param maxSize 图片允许的最大值
     * @param width 需要保存的最大宽度
     * @param height 需要保存的最大高度
     * @param showCompressDialog 是否对压缩进行提醒
     * @param useOwnCompress 是否使用自带的压缩，否则使用Luban压缩
     */
    public static void configCompress(TakePhoto takePhoto, int maxSize,
                                      int width, int height,
                                      boolean showCompressDialog,
                                      boolean useOwnCompress) {

        CompressConfig config;
        if (useOwnCompress){
            CompressConfig.Builder builder = new CompressConfig.Builder();
            builder.setMaxSize(maxSize);
            // The built-in compressor takes a single pixel limit, the larger of the two sides: 800
            // wide by 600 high gives 800.
            builder.setMaxPixel(width>=height?width:height);
            builder.enablePixelCompress(true);
            builder.enableQualityCompress(true);
            builder.enableReserveRaw(false);  //设置拍照时是否保存原图
            config = builder.create();
        }else {
            // The Luban path instead receives width and height as separate limits, along with
            // maxSize.
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(height)
                    .setMaxWidth(width)
                    .setMaxSize(maxSize)
                    .create();
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(false);  //设置拍照时是否保存原图
        }
        // Both branches end here, so the dialog flag applies whichever compressor was chosen.
        takePhoto.onEnableCompress(config, showCompressDialog);  //启用压缩配置
    }

    /**
     * 配置拍照选项
     *
     * @param takePhoto
     * @param needOwnTools 是否使用自带相册
     */
    public static void configTakePhotoOption(TakePhoto takePhoto, boolean needOwnTools) {

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        if (needOwnTools) {
            // When needOwnTools is false, the builder's default for this option is left untouched.
            builder.setWithOwnGallery(true);
        }
        //开启照片自动纠正
        builder.setCorrectImage(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 从gallery中装载图片
     *
     * @param takePhoto
     * @param cropNeeded 是否需要剪裁
     * @param num 图片的数量，如果为1，则为单个图片，否则为多个图片
     * @param targetWidth 最终保存的图片的宽度
     * @param targetHeight 最终保存的图片的高度
     */
    public static void pickBySelect(TakePhoto takePhoto, boolean cropNeeded,
                                    int num, int targetWidth, int targetHeight){

        //保存通过拍照或gallery获取的图片的Uri
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" +
                System.currentTimeMillis() + ".jpg");
        // Only the temp directory is created here; the file itself is not written, and its name is
        // the current time in milliseconds.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // imageUri is passed on only for a single cropped pick; any num other than 1, including 0
        // or a negative value, goes to onPickMultiple(num) instead.
        Uri imageUri = Uri.fromFile(file);
        //判断需要获取的选择图片的数量
        if (num == 1){
            //获取剪裁之后的图片, 比如头像
            if (cropNeeded){
                // Cropping here always asks for the library's own crop tool, with the aspect taken
                // from targetWidth and targetHeight.
                takePhoto.onPickFromGalleryWithCrop(imageUri,
                        getCropOptions(targetWidth, targetHeight, true));
            }else {
                //不需要剪裁
                takePhoto.onPickFromGallery();
            }
        }else {
            //处理多张图片
            takePhoto.onPickMultiple(num);
        }
    }

    /**
     * 拍照选择图片
     *
     * @param takePhoto
     * @param cropNeeded 是否需要剪裁
     * @param targetWidth 最终保存的图片的宽度
     * @param targetHeight 最终保存的图片的高度
     */
    public static void pickByTake(TakePhoto takePhoto,
                                  boolean cropNeeded,
                                  int targetWidth,
                                  int targetHeight){
        //保存通过拍照或gallery获取的图片的Uri
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" +
                System.currentTimeMillis() + ".jpg");
        // Same temp-file scheme as pickBySelect, but here the Uri reaches the capture call on both
        // branches.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        LogUtils.e("pic===imageUri=======",imageUri.toString());
        if (cropNeeded) {
            //获取剪裁之后的图片, 比如头像
            takePhoto.onPickFromCaptureWithCrop(imageUri,
                    getCropOptions(targetWidth, targetHeight, true));
        }else {
            //不需要剪裁
            takePhoto.onPickFromCapture(imageUri);
        }
    }
}
