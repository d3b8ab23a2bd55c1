/*
 * Callback telling a view that modifying group info succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyGroupInfoView extends BaseView {
    void onModifyGroupSuccess();
}
