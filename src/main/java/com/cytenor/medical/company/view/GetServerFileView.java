package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;

import java.util.List;

/**
 * Receives the files found on the server for a condition or a source.
 */
public interface GetServerFileView extends BaseView {
    void onGetFileSuccess(List<ProjectFileInfo> projectFileInfos);
}
