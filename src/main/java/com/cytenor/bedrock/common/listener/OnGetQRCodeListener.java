/*
 * Receives a QR key, a typed value, or an error text.
 */
package com.cytenor.bedrock.common.listener;

/**
 * 获取二维码的数据回调接口
 */
public interface OnGetQRCodeListener  {

    void onGetKeySuccess(String key);

    void onGetValueSuccess(int type, String value);

    void onError(String errorInfo);

}
