/*
 * Carries the result of a successful COS put request back from MultipartUpload.
 */
package com.pellevel.app.lawyer.utils;

import com.tencent.cos.xml.model.CosXmlResult;

/**
 * COS 上传结果
 */
public class ResultHelper {
    public CosXmlResult cosXmlResult;
}
