/*
 * Delivers one UserQueryInfo as the result of a user query.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;

public interface UserQueryListener extends BaseListener{
    void onUserQueryListener(UserQueryInfo queryInfo);
}
