/*
 * Single-method callback interface that delivers a List of ProjectFileInfo.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;

import java.util.List;

public interface GetFilesListener extends BaseListener
{
    /**
     * The parameter name says ArrayList, but its type is List, so callers may pass any List.
     */
    void onGetFilesListener(List<ProjectFileInfo> projectFileInfoArrayList);
}
