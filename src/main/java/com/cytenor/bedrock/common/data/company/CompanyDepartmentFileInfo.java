/*
 * Extends DepartmentInfo with file-tree fields and implements ISuspensionInterface, so an indexed
 * list can show a sticky header above these items.
 */
package com.cytenor.bedrock.common.data.company;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public class CompanyDepartmentFileInfo extends DepartmentInfo implements ISuspensionInterface {

    /**
     * Defaults to -1 rather than 0. -1 is also the value for which CompanyFileInfo returns the
     * same tag that getSuspensionTag below always returns.
     */
    private int ShareMode = -1;
    private int ItemType;
    private String LocalRootPath;
    private String StorageId;

    public String getLocalRootPath() {
        return LocalRootPath;
    }

    public void setLocalRootPath(String localRootPath) {
        LocalRootPath = localRootPath;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }


    /**
     * Always shows a header with one fixed tag, so every item of this type is grouped under a
     * single header whatever its ShareMode.
     */
    @Override
    public String getSuspensionTag() {
        return "管理的目录";
    }

    public String getStorageId() {
        return StorageId;
    }

    public void setStorageId(String storageId) {
        StorageId = storageId;
    }

    public int getShareMode() {
        return ShareMode;
    }

    public void setShareMode(int shareMode) {
        ShareMode = shareMode;
    }
}
