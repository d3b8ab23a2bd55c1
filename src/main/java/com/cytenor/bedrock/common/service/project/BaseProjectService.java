/*
 * Points each project service at a host path derived from its own class name.
 */
package com.cytenor.bedrock.common.service.project;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

public class BaseProjectService extends BaseService {

    public BaseProjectService() {
        // getClass() gives the runtime subclass, so each subclass gets its own path.
        setmServerHost();
    }

    @Override
    public void setmServerHost() {
        String name = getClass().getName();
        int index = name.lastIndexOf('.');
        String className = "";
        if (index != -1)
            className = name.substring(index + 1);
        // For RProcedureFileService, className is "RProcedureFileService" and substring(1) gives
        // "ProcedureFileService", so the host becomes PROJECT_SERVICE_PATH +
        // "ProcedureFileService/".
        mServerHost = Constant.PROJECT_SERVICE_PATH + className.substring(1) + "/";
    }
}
