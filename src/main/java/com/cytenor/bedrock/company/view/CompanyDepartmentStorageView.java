/*
 * Single callback that delivers a department's folder list, as generic BaseInfo items, once
 * loaded.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

public interface CompanyDepartmentStorageView extends BaseView{
    void onGetDepartmentFolderSuccess(ArrayList<BaseInfo> mDatas);
}
