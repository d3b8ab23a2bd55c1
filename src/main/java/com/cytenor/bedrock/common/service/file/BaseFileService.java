/*
 * Base for file service clients: its constructor sets the endpoint path from the runtime subclass
 * name, so each subclass addresses its own path under FILE_SERVICE_PATH.
 */
package com.cytenor.bedrock.common.service.file;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

/**
 * file api级别 调用基类
 */
public class BaseFileService extends BaseService {

    /**
     * 构造函数
     */
    public BaseFileService()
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
        if(lastIndex != -1)
        {
            subClassName = className.substring(lastIndex + 1);
        }
        // getClass() returns the subclass, so RServerFileService gives FILE_SERVICE_PATH +
        // "ServerFileService/".
        mServerHost = Constant.FILE_SERVICE_PATH + subClassName.substring(1) + "/";
    }
}
