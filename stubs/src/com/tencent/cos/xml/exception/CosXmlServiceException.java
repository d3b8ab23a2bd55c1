// Stand-in for the object storage SDK's service-side error (com.tencent.cos.xml): the store has
// no object under the bucket and key asked for.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
