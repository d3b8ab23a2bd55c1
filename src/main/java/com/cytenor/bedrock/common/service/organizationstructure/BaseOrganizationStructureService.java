/*
 * Base for organization-structure services: mServerHost becomes the organization-structure path
 * plus the simple class name without its first letter, then a slash.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.service.BaseService;

/**
 * http请求webapp的基础操作类  在这个基础操作类中配置后台webapp的接口名称
 */
public class BaseOrganizationStructureService extends BaseService {

    public BaseOrganizationStructureService(){
        setmServerHost();
    }

    @Override
    public void setmServerHost() {
        String className = getClass().getSimpleName();
        // getSimpleName has no package part, so RCorporationService gives CorporationService/.
        mServerHost = Constant.ORGANIZATION_STRUCTURE_SERVICE_PATH + className.substring(1) + "/";
    }

}
