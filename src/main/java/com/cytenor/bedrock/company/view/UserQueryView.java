/*
 * Receives the result of a user lookup from UserQueryPresenter as one UserQueryInfo.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;

public interface UserQueryView extends BaseView {
    void onUserQuerySuccess(UserQueryInfo userQueryInfo);
}
