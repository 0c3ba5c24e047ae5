// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml): the result of a PutObjectRequest.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Holds no eTag, unlike the library's result.
 */
public class PutObjectResult extends CosXmlResult {
}
