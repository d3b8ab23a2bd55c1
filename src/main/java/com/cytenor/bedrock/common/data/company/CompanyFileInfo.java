/*
 * Folder entry for a grouped, sorted list, where both the header tag and the sort order depend on
 * share mode and -1 picks the managed-directory tag.
 */
package com.cytenor.bedrock.common.data.company;

import android.support.annotation.NonNull;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;

public class CompanyFileInfo extends FolderInfo implements ISuspensionInterface ,Comparable<CompanyFileInfo>{

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return getShareMode() == -1 ? "管理的目录" : "共享的目录";
    }

    @Override
    public int compareTo(@NonNull CompanyFileInfo o) {
        // Sorts by ShareMode in ascending order, and uses FolderType as a tie-breaker only when
        // both modes are equal and not -1. Example: modes -1 and 2 give -3, so the -1 folder comes
        // first, while two -1 folders compare as equal.
        return this.getShareMode() - o.getShareMode() == 0 && getShareMode() != -1 ? this.getFolderType() - o.getFolderType() : this.getShareMode() - o.getShareMode();
    }
}
