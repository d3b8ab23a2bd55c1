/*
 * Signals a successful notice deletion; it carries no data.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface DeleteNoticeListener extends BaseListener {
    void onDeleteNoticeSuccess();
}
