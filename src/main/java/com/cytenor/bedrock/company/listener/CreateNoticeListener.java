/*
 * Notice save callbacks with separate success signals for create and modify; neither carries data.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface CreateNoticeListener extends BaseListener {
    void onCreateNoticeSuccess();
    void onModifyNoticeSuccess();
}
