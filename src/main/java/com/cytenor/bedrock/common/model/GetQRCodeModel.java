package com.cytenor.bedrock.common.model;

import com.cytenor.bedrock.common.listener.OnGetQRCodeListener;

/**
 * 用于获取QR值和key的接口
 */

public interface GetQRCodeModel {
    //根据业务获取key
    void getQRCodeKey(int type, String value, OnGetQRCodeListener listener);

    //根据key获取值
    void getQRCodeValue(String key, OnGetQRCodeListener listener);
}
