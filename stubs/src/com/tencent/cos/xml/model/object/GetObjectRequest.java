// Stand-in for the object storage SDK's download request (com.tencent.cos.xml): fetch
// bucket/cosPath to savePath.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {

    private final String savePath;

    public GetObjectRequest(String bucket, String cosPath, String savePath) {
        super(bucket, cosPath);
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }
}
