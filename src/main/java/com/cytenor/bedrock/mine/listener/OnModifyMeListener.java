/*
 * Callback contract for a user-info change, adding start and finish notifications.
 */
package com.cytenor.bedrock.mine.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface OnModifyMeListener extends BaseListener {
    void onStart();
    void onFinish();
}
