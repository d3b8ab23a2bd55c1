/*
 * Receives the latest version's numeric id, version string, url and content on success.
 */
package com.cytenor.bedrock.main.listener;

import com.cytenor.bedrock.common.base.BaseListener;

/**
 * 版本检测
 */
public interface OnCheckVersionListener extends BaseListener {
    void onCheckVersionSuccess(int latestVersionId, String latestVersion, String url, String content);
}
