/*
 * Contract for fetching the service address table, reporting through a BaseListener.
 */
package com.cytenor.bedrock.main.model;

import com.cytenor.bedrock.common.base.BaseListener;

public interface GetSericeUrlModel {
    void getServiceUrl(BaseListener listener);
}
