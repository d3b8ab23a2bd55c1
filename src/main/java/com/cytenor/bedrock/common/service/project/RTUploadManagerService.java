/*
 * Wraps one CosXmlService client for putting and getting storage objects, built once in the
 * private constructor with a fixed region, fixed timeouts and a local credential provider. Callers
 * reach it only through getInstance. uploadFile turns the SDK's listener results into
 * ServiceCallback calls, while download hands the caller's own listener straight to the SDK. Both
 * calls start async transfers and return before the transfer ends.
 */
package com.cytenor.bedrock.common.service.project;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.CosXmlResultListener;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.network.auth.LocalCredentialProvider;
import com.vondear.rxtools.RxTool;

import org.json.JSONException;

public class RTUploadManagerService{
    private static RTUploadManagerService sInstance;
    /**
     * Set in the constructor and shared by every upload and download on the singleton.
     */
    CosXmlService cosXmlService = null;
    private RTUploadManagerService(){
        if (cosXmlService == null) {
            // Timeouts are 45 * 1000 = 45000 for connecting and 30 * 1000 = 30000 for the socket,
            // read by the SDK as milliseconds.
            CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                    .setAppidAndRegion("YOUR_COS_APP_ID", "ap-shanghai")
                    .setDebuggable(true)
                    .setConnectionTimeout(45 * 1000)
                    .setSocketTimeout(30 * 1000)
                    .build();

            // The credential provider is given 600, the same figure that each request below passes
            // to setSign.
            LocalCredentialProvider localCredentialProvider = new LocalCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600L);
            // The client takes its context from RxTool, so that context must be ready before the
            // first getInstance call.
            cosXmlService = new CosXmlService(RxTool.getContext(), cosXmlServiceConfig, localCredentialProvider);
        }
    }

    public static RTUploadManagerService getInstance() {
        if (sInstance == null) {
            sInstance = new RTUploadManagerService();
        }
        return sInstance;
    }

    /**
     * The object is written to bucket under destFilePath, read from the local srcFilePath.
     */
    public void uploadFile(String sign, String bucket, String srcFilePath, String destFilePath, String bizAttr,final ServiceCallback callback){
        // 构造上传请求
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, destFilePath, srcFilePath);
        putObjectRequest.setSign(600L);
        CosXmlResultListener cosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    // Any success is reported as code 0 with the string "0", and the SDK result is
                    // not passed on.
                    callback.onMainSuccess(0,"0");
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                try {
                    // Failures always report tag "uploadFile" and code -1. The message comes from
                    // the client exception when there is one, and is empty when only a service
                    // exception arrived.
                    if (clientException != null) {
                        callback.onServiceError("uploadFile",-1,clientException.getMessage());
                    } else {
                        callback.onServiceError("uploadFile",-1,"");
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        };
        cosXmlService.putObjectAsync(putObjectRequest, cosXmlResultListener);
    }

    /**
     * The caller's listener receives the SDK callbacks directly, so this path makes no
     * ServiceCallback calls.
     */
    public void download(String bucket, String downloadURl, String savePath,CosXmlResultListener cosXmlResultListener){
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, downloadURl, savePath);
        getObjectRequest.setSign(600L);
        cosXmlService.getObjectAsync(getObjectRequest, cosXmlResultListener);
    }
}
