/*
 * Implements the two QR code lookups over RQRCodeService. getQRCodeKey turns a type and value into
 * a QR key, and getQRCodeValue turns a key back into its type and value. Both parse the reply body
 * with Gson as a list of QRCodeInfo and use only its first element. An empty reply or a service
 * error goes to onError.
 */
package com.cytenor.bedrock.common.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.QRCodeInfo;
import com.cytenor.bedrock.common.listener.OnGetQRCodeListener;
import com.cytenor.bedrock.common.service.RQRCodeService;
import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 获取二维码的实现类
 */
public class GetQRCodeModelImpl implements GetQRCodeModel{

    /**
     * Each handled reply reaches the listener as either onGetKeySuccess or onError. Start and
     * finish are not forwarded, and request exceptions are only printed.
     */
    @Override
    public void getQRCodeKey(int type, String value, final OnGetQRCodeListener listener) {
        try {
            RQRCodeService.getInstance().getQRCode(type, value, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QRCodeInfo>>(){}.getType();
                    ArrayList<QRCodeInfo> qrCodeInfos = gson.fromJson(content,type);
                    // Example: a reply with two entries reports only the first entry's QRKey. A
                    // null result from an empty body, or an empty array, sends a fixed no-data
                    // message to onError.
                    if(qrCodeInfos != null && qrCodeInfos.size()>0)
                        listener.onGetKeySuccess(qrCodeInfos.get(0).getQRKey());
                    else
                        listener.onError("未获取到任何数据！");
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) {
                    // Only errorInfo is passed on; result and the error code are dropped.
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors getQRCodeKey, but on success reports the first entry's type and value together
     * through onGetValueSuccess.
     */
    @Override
    public void getQRCodeValue(String key, final OnGetQRCodeListener listener) {
        try {
            RQRCodeService.getInstance().getQRCodeValue(key, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QRCodeInfo>>(){}.getType();
                    ArrayList<QRCodeInfo> qrCodeInfos = gson.fromJson(content,type);
                    if(qrCodeInfos != null && qrCodeInfos.size()>0)
                        listener.onGetValueSuccess(qrCodeInfos.get(0).getType(),qrCodeInfos.get(0).getValue());
                    else
                        listener.onError("未获取到任何数据！");
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
