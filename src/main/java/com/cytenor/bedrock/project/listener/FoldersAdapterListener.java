/*
 * Callbacks from a folder list adapter to show a folder, delete a folder at a group position, or
 * create a file; this interface does not extend BaseListener.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.data.project.folder.FolderInfo;

public interface FoldersAdapterListener {
    void onDisplayFriendInfoListener(FolderInfo folder);
    void onDeleteFriendListener(FolderInfo folder, int groupPosition);//delete folder
    void onCreateFileListener();
}
