/*
 * Callback telling a view that leaving a group succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface QuitGroupView extends BaseView {
    void quitGroupSuccess();
}
