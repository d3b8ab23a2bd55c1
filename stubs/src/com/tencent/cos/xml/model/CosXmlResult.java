// Stand-in for the object storage SDK's result (com.tencent.cos.xml): the local file that was
// stored or written.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public final String path;

    public CosXmlResult(String path) {
        this.path = path;
    }
}
