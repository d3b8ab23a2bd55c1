/*
 * BaseListener callbacks that receive a resolved share path string with its FileShareInfo, one for
 * folders and one for general shares.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;

public interface GetSharePathListener extends BaseListener{
    void onGetFolderSharePathSuccess(String sharePath, FileShareInfo fileShareInfo);
    void onGetSharePathSuccess(String sharePath, FileShareInfo fileShareInfo);
}
