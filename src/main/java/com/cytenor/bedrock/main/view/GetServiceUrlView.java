/*
 * Callback that tells a view the service URL was fetched.
 */
package com.cytenor.bedrock.main.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface GetServiceUrlView extends BaseView {
    void onGetServiceUrlSuccess();
}
