/*
 * Base for common-app service clients: its constructor sets the endpoint path from the runtime
 * subclass name, so each subclass addresses its own path under COMMON_APP_SERVICE_PATH.
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

/**
 * common api级别 调用基类
 */
public class BaseCommonAppService extends BaseService 
{

    /**
     * 构造函数
     */
    public BaseCommonAppService()
    {
        this.setmServerHost();
    }

    @Override
    public void setmServerHost()
    {
        Class c = this.getClass();
        String className = c.getName();
        int lastIndex = className.lastIndexOf('.');
        String subClassName = "";
        if (lastIndex != -1)
        {
            subClassName = className.substring(lastIndex + 1);
        }
        // getClass() returns the subclass, so RUserQueryService gives COMMON_APP_SERVICE_PATH +
        // "UserQueryService/".
        mServerHost = Constant.COMMON_APP_SERVICE_PATH + subClassName.substring(1) + "/";
    }
}
