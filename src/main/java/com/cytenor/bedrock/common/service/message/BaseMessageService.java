/*
 * Base for message service classes: the constructor sets mServerHost to the message path, then the
 * runtime class name minus its first letter, then a slash.
 */
package com.cytenor.bedrock.common.service.message;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

public class BaseMessageService extends BaseService{

    public BaseMessageService(){
        setmServerHost();
    }

    @Override
    public void setmServerHost() {
        // getClass reads the subclass, so RChatMessageService yields ChatMessageService/.
        String fulName = getClass().getName();
        int lastPointIndex = fulName.lastIndexOf('.');
        String lastClassName = "";
        if(lastPointIndex != -1){
            lastClassName = fulName.substring(lastPointIndex + 1);
        }
        mServerHost = Constant.MESSAGE_SERVICE_PATH + lastClassName.substring(1) + "/";
    }
}
