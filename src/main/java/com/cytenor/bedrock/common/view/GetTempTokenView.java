/*
 * Callback a view receives with a path once a temporary token has been fetched.
 */
package com.cytenor.bedrock.common.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface GetTempTokenView extends BaseView {
    void onGetTempTokenSuccess(String path);
}
