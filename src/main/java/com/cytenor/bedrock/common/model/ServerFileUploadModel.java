package com.cytenor.bedrock.common.model;

import com.cytenor.bedrock.common.listener.ServerFileUploadListener;

import org.json.JSONObject;

/**
 * 云文件上传的接口
 */
public interface ServerFileUploadModel {

    /**
     * 获取密钥
     * @param sourceType 文件关联的业务类型
     * @param sourceId 关联的业务编号
     * @param parentObject 关联的业务对象
     * @param baseListener 返回数据回调
     */
    void prepareUploadServerFileList(int sourceType, String sourceId, JSONObject parentObject, ServerFileUploadListener baseListener);

    /**
     * 文件上传
     * @param sign         sign密匙
     * @param bucket       存储地址
     * @param srcFilePath  本地文件路径
     * @param destFilePath 存储文件路径
     */
    void uploadFile(String sign, String bucket, String srcFilePath, String destFilePath, ServerFileUploadListener listener);

    /**
     * 上传云文件到数据库
     * @param entities 文件实体数组
     * @param listener 传输成功回调
     */
    void addServerFile(JSONObject entities, ServerFileUploadListener listener);

    /**
     * 移除云文件
     * @param serverFileId 保存的文件id
     * @param listener 回调
     */
    void removeServerFile(String serverFileId, ServerFileUploadListener listener);

    /**
     * 更新云文件
     * @param updateFileObj 要更新的文件实体
     * @param listener 回调
     */
    void updateServerFiles(JSONObject updateFileObj, ServerFileUploadListener listener);


}
