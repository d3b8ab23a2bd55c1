/*
 * Callbacks a department file screen gets when its folder list loads, as suspension-index list
 * items, and when its storage details load.
 */
package com.cytenor.bedrock.company.view;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;

import java.util.ArrayList;

public interface CompanyDepartmentFileView extends BaseView {
    void onGetFolderSuccess(ArrayList<ISuspensionInterface> mDatas);

    void onGetStorageSuccess(StorageInfo StorageInfo);
}
