/*
 * Folder list callbacks: delete carries the item and its position, display carries the item, and
 * create takes nothing.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.data.BaseInfo;

public interface CompanyFolderAdapterListener {
    void onDeleteFolderListener(BaseInfo folderInfo,int position);
    void onDisplayFolderInfoListener(BaseInfo folderInfo);
    void onCreateFileListener();
}
