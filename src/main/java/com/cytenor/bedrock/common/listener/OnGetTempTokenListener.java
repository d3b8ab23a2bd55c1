/*
 * Receives a temporary token string, plus BaseListener's shared notifications.
 */
package com.cytenor.bedrock.common.listener;

import com.cytenor.bedrock.common.base.BaseListener;

/**
 * 获取临时凭证的回调接口
 */
public interface OnGetTempTokenListener extends BaseListener {

    void onSuccess(String token);
}
