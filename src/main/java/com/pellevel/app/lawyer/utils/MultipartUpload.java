/*
 * Uploads one local file to the configured bucket and object path with a single blocking put
 * request, using the config's shared COS client. The caller sets both paths on a QServiceCfg,
 * builds this class with it and calls start off the main thread. It then reads cosXmlResult, or
 * handles null.
 */
package com.pellevel.app.lawyer.utils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

/**
 * 把 QServiceCfg 中的本地文件同步上传到其 cos 路径(调用方自选线程)
 */
public class MultipartUpload {
    private final QServiceCfg qServiceCfg;

    public MultipartUpload(QServiceCfg qServiceCfg) {
        this.qServiceCfg = qServiceCfg;
    }

    /**
     * 开始上传; 成功返回含 cosXmlResult 的 ResultHelper, 失败返回 null
     */
    public ResultHelper start() {
        // The paths are read when start runs, so changing them on the config afterwards does not
        // affect a request already built.
        PutObjectRequest request = new PutObjectRequest(qServiceCfg.getBucket(),
                qServiceCfg.getMultiUploadCosPath(), qServiceCfg.getMultiUploadFileUrl());
        try {
            PutObjectResult result = qServiceCfg.getCosXmlService().putObject(request);
            ResultHelper resultHelper = new ResultHelper();
            resultHelper.cosXmlResult = result;
            return resultHelper;
        } catch (CosXmlClientException e) {
            // A client-side failure is logged and reported only as null; the cause is not passed
            // on.
            LogUtils.e("MultipartUpload", "upload failed: " + e.getMessage());
            return null;
        }
    }
}
