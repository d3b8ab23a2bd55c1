/*
 * Declares two upload calls: one face image from a file path, and a list of file paths for a
 * project module with project id, type and file type.
 */
package com.cytenor.bedrock.project.model;

import com.cytenor.bedrock.mine.listener.UploadFaceImageListener;
import com.cytenor.bedrock.project.listener.UploadProjectFilesListener;

import java.util.List;

public interface UploadFileModel
{
    void uploadFaceImage(String filePath, UploadFaceImageListener uploadFileListener);

    void uploadProjectModuleFile(String projectId, int type, int fileType, List<String> filePathList, UploadProjectFilesListener listener);

}
