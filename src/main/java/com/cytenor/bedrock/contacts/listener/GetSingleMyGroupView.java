/*
 * View-side callback, extending BaseView rather than BaseListener, that receives one loaded group.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.GroupInfo;

public interface GetSingleMyGroupView extends BaseView {
    void onGetMyGroupSuccess(GroupInfo groupInfo);
}
