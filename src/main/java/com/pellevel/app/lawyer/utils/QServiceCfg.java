/*
 * Holds the COS bucket and region, one shared COS client, and the object path and local file path
 * of a single upload. instance creates the client on its first call and returns a new holder on
 * every call. MultipartUpload then reads the bucket, the paths and the client from that holder.
 */
package com.pellevel.app.lawyer.utils;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;

/**
 * 腾讯云 COS 上传配置: 存储桶、地域、本次上传的 cos 路径与本地文件路径
 */
public class QServiceCfg {
    private static final String BUCKET = "YOUR_COS_BUCKET";
    private static final String REGION = "YOUR_COS_REGION";

    /**
     * Shared by every holder; once created, it is never replaced.
     */
    private static CosXmlSimpleService cosXmlService;

    private String multiUploadCosPath;
    private String multiUploadFileUrl;

    private QServiceCfg() {
    }

    /**
     * The COS service is created once and shared; each call returns a fresh config, because the
     * callers set the paths of one upload on it and gallery uploads run on several threads at once.
     */
    public static QServiceCfg instance(Context context) {
        // The class lock means concurrent first calls create only one client. The client is built
        // from the application context so it does not keep the calling screen alive.
        synchronized (QServiceCfg.class) {
            if (cosXmlService == null) {
                CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                        .setRegion(REGION)
                        .builder();
                cosXmlService = new CosXmlSimpleService(context.getApplicationContext(), config);
            }
        }
        // A new holder for each call keeps one upload's paths from being overwritten by another
        // thread's.
        return new QServiceCfg();
    }

    public CosXmlSimpleService getCosXmlService() {
        return cosXmlService;
    }

    public String getBucket() {
        return BUCKET;
    }

    public String getMultiUploadCosPath() {
        return multiUploadCosPath;
    }

    public void setMultiUploadCosPath(String multiUploadCosPath) {
        this.multiUploadCosPath = multiUploadCosPath;
    }

    public String getMultiUploadFileUrl() {
        return multiUploadFileUrl;
    }

    public void setMultiUploadFileUrl(String multiUploadFileUrl) {
        this.multiUploadFileUrl = multiUploadFileUrl;
    }
}
