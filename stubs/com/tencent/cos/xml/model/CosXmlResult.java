// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml): the result of a request; accessUrl is
// where the stored object can be read.
package com.tencent.cos.xml.model;

/**
 * Only accessUrl is kept, whereas the library's result also carries the HTTP code, message and
 * headers.
 */
public class CosXmlResult {
    public String accessUrl;
}
