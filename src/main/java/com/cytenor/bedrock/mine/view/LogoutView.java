/*
 * View contract with a single callback for a successful logout.
 */
package com.cytenor.bedrock.mine.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface LogoutView extends BaseView {
    void logoutSuccess();
}
