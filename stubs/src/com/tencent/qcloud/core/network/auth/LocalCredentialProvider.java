// Stand-in for the object storage SDK's credential provider (com.tencent.qcloud). Storage here is
// a folder on this machine, so the key pair is only kept.
package com.tencent.qcloud.core.network.auth;

public class LocalCredentialProvider {

    private final String secretId;
    private final String secretKey;
    private final long duration;

    public LocalCredentialProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }
}
