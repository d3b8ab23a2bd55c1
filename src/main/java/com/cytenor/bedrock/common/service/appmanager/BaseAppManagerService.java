/*
 * Base for app-manager service clients: its constructor sets the endpoint path from the runtime
 * subclass name, so each subclass addresses its own path under APP_MANAGER_SERVICE_PATH.
 */
package com.cytenor.bedrock.common.service.appmanager;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

/**
 * api级别 调用基类
 */
public class BaseAppManagerService extends BaseService {

    /**
     * 构造函数
     */
    public BaseAppManagerService()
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
        // getClass() returns the subclass, so RAppService gives APP_MANAGER_SERVICE_PATH +
        // "AppService/".
        mServerHost = Constant.APP_MANAGER_SERVICE_PATH + subClassName.substring(1) + "/";
    }
}
