// Stand-in for the object storage SDK's request base (com.tencent.cos.xml): a bucket and an
// object key. The signature lifetime is kept only.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {

    protected final String bucket;
    protected final String cosPath;
    private long signDuration;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setSign(long duration) {
        this.signDuration = duration;
    }
}
