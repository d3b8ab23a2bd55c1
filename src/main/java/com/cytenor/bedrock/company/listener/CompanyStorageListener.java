/*
 * Storage callbacks: one delivers folder entries as ISuspensionInterface items for the indexlib
 * suspension list, and the other delivers a single StorageInfo.
 */
package com.cytenor.bedrock.company.listener;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;

import java.util.ArrayList;

public interface CompanyStorageListener extends BaseListener{
    void onGetFolderListener(ArrayList<ISuspensionInterface> folderInfos);
    void onGetStorage(final StorageInfo storageInfo);
}
