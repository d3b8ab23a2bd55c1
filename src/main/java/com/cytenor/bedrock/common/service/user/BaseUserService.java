/*
 * Sets the inherited mServerHost on construction to Constant.USER_SERVICE_PATH plus the runtime
 * simple class name minus its first letter plus "/"; RUserService, for instance, gets the suffix
 * "UserService/".
 */
package com.cytenor.bedrock.common.service.user;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

public class BaseUserService extends BaseService {

    public BaseUserService(){
        setmServerHost();
    }

    /**
     * 用简单类名去掉首字母后拼装服务地址
     */
    public void setmServerHost(){
        String className = this.getClass().getName();
        int firstDotPosition = className.lastIndexOf('.');
        String class_ = "";
        if (firstDotPosition!=-1){
            class_ = className.substring(firstDotPosition+1);
        }
        mServerHost = Constant.USER_SERVICE_PATH + class_.substring(1) +"/";
    }

}
