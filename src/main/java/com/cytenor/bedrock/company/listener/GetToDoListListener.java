package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.TodoInfo;

public interface GetToDoListListener extends BaseListener{
    void getToDoListSuccess(TodoInfo todoInfo);
}
