/*
 * Attachment record client under FILE_SERVICE_PATH + "ServerFileService/": lookup by source or by
 * condition, adding, updating, preparing an upload list and removing files. Each method builds a
 * JSON payload, names the remote method, and passes both with the callback to the inherited
 * execute; file contents themselves are sent by RUploadFileService.
 */
package com.cytenor.bedrock.common.service.file;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RServerFileService extends BaseFileService {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static RServerFileService sInstance ;

    public static RServerFileService getInstance(){
        if (sInstance == null)
        {
            sInstance = new RServerFileService();
        }
        return  sInstance;
    }

    /**
     * 根据Source获取附件文件
     * @param sourceType 附件类型
     * @param sourceId 附件来源id
     * @param callback 结果回调
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getServerFileBySource(int sourceType,String sourceId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        // sourceType goes in as a JSON number and sourceId as a string, both as top-level keys.
        data.put("sourceType",sourceType);
        data.put("sourceId",sourceId);
        this.execute("getServerFileBySource",data,callback);
    }

    /**
     * 根据条件获取附件
     * @param condition 查询条件
     * @param callback 查询回调
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getServerFileByCondition(JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        data.put("condition", condition);
        this.execute("getServerFileByCondition",data,callback);
    }

    /**
     * 添加附件
     * @param entities
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void addServerFile(JSONObject entities,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        // New attachments travel under "entities"; updateServerFiles uses the same shape with a
        // different remote name.
        data.put("entities", entities);
        this.execute("addServerFile",data,callback);
    }

    /*更新附件*/
    public void updateServerFiles(JSONObject entities,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        data.put("entities",entities);
        this.execute("updateServerFiles",data,callback);
    }
    /**
     * Sends the source type, a source id number and the file entities in one
     * prepareUploadServerFileList request; here the id key is "sourceIdNumber", not "sourceId" as
     * in getServerFileBySource.
     */
    public void prepareUploadServerFileList(int sourceType, String sourceIdNumber, JSONObject entities, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        data.put("sourceType",sourceType);
        data.put("sourceIdNumber",sourceIdNumber);
        data.put("entities",entities);
        this.execute("prepareUploadServerFileList",data,callback);
    }
    /*移除附件*/
    public void removeServerFile(String severFileId,ServiceCallback callback)throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        // The parameter is spelled severFileId, but the key sent is "serverFileId".
        data.put("serverFileId",severFileId);
        this.execute("removeServerFile",data,callback);
    }
}
