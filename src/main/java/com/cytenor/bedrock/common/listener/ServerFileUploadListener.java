/*
 * Callbacks for the cloud file steps: the prepared upload entity, and completion of adding,
 * updating or removing a stored file record.
 */
package com.cytenor.bedrock.common.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.PrepareEntity;

/**
 * 云文件上传的回调接口
 */
public interface ServerFileUploadListener extends BaseListener {

    void onGetPrepareEntityListener(PrepareEntity prepareEntity);

    //文件上传到云信息后回调
    void addServerFileListener();

    //云文件更新后回调
    void updateServerFilesListener();

    //移除云文件后回调
    void removeServerFileListener();

}
