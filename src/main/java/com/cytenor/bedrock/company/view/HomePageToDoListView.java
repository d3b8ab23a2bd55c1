package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.TodoInfo;

public interface HomePageToDoListView extends BaseView{
    void getToDoListOnSuccess(TodoInfo todoInfo);
}
