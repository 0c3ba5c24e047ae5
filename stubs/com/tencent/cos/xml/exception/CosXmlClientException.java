// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml): a failure on the client side of an
// upload.
package com.tencent.cos.xml.exception;

/**
 * Carries only a message, whereas the library's exception also carries an error code.
 */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
