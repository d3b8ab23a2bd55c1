/*
 * Callbacks a view receives when a QR code value, with its module id, or a key arrives.
 */
package com.cytenor.bedrock.common.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface GetQRCodeView extends BaseView {
    void onGetValueSuccess(int moduleId, String value);
    void onGetKeySuccess(String key);
}
