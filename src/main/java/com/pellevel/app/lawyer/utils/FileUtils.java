/*
 * Writes a Bitmap as a JPEG file in a "lawyer" folder in external storage and returns its absolute
 * path, or an empty string on any failure.
 */
package com.pellevel.app.lawyer.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 把 Bitmap 以 JPEG 保存为 <外部存储>/lawyer/<name>.jpg, 返回文件路径; 失败返回 ""
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "lawyer");
        // The folder is created only when it is missing; if it cannot be made, the method returns
        // before opening a file.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            // A file with the same name is overwritten, since FileOutputStream truncates it.
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("saveBitmap", e.toString());
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
