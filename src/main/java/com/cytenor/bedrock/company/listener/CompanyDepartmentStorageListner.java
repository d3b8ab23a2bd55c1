/*
 * Callback for a department storage load, handing the resulting folder entries to the view as
 * BaseInfo items, alongside what BaseListener declares.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

public interface CompanyDepartmentStorageListner extends BaseListener{
    void onGetDepartmentFolderListener(ArrayList<BaseInfo> archiveInfos);
}
