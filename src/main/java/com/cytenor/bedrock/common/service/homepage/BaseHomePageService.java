/*
 * Base for home-page service classes: its constructor sets mServerHost from the home-page path
 * plus the runtime class name.
 */
package com.cytenor.bedrock.common.service.homepage;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

/**
 * http请求webapp的基础操作类  在这个基础操作类中配置后台webapp的接口名称
 */
public class BaseHomePageService extends BaseService {

    public BaseHomePageService(){
        setmServerHost();
    }

    @Override
    public void setmServerHost() {
        String fulName = getClass().getName();
        int lastPointIndex = fulName.lastIndexOf('.');
        String lastClassName = "";
        if(lastPointIndex != -1){
            lastClassName = fulName.substring(lastPointIndex + 1);
        }
        // For RBlackboardService the class name loses its first letter, giving the home-page path
        // followed by BlackboardService/.
        mServerHost = Constant.HOME_PAGE_SERVICE_PATH + lastClassName.substring(1) + "/";
    }
}
