/*
 * Callback the detail presenter calls after the user-info change succeeds.
 */
package com.cytenor.bedrock.mine.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyMyDetailView extends BaseView {

    void modifyOnSuccess();

}
