/*
 * Sets the inherited mServerHost on construction to Constant.SCHEDULE_SERVICE_PATH plus the
 * runtime simple class name minus its first letter plus "/"; for RScheduleService the suffix is
 * "ScheduleService/".
 */
package com.cytenor.bedrock.common.service.schedule;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

public class BaseScheduleService extends BaseService {

    public BaseScheduleService(){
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
        mServerHost = Constant.SCHEDULE_SERVICE_PATH + class_.substring(1) +"/";
    }

}
