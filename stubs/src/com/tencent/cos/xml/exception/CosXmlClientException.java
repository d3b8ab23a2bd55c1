// Stand-in for the object storage SDK's client-side error (com.tencent.cos.xml): a local file
// could not be read or written.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
