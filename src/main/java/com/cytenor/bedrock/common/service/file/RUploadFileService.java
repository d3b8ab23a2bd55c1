/*
 * Uploads local files as form parameters to FILE_SERVICE_PATH + "UploadFileService/" through the
 * remote method "uploadFile". Each method fills an HttpParams with one or more File entries plus a
 * "fileParams" field holding JSON text with the source type, an id number and the logged-in user's
 * id from GlobalData, then passes the params and callback to execute.
 */
package com.cytenor.bedrock.common.service.file;

import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RUploadFileService extends BaseFileService {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static RUploadFileService sInstance ;

    public static RUploadFileService getInstance(){
        if (sInstance == null)
        {
            sInstance = new RUploadFileService();
        }
        return  sInstance;
    }

    /**
     * 上传图片
     * @param file
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void uploadFaceImage(String file,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        HttpParams params = new HttpParams();
        // The path is wrapped in a File with no existence check here.
        File atfile = new File(file);
        params.put("uploadedFile", atfile,null);
        JSONObject recordObj = new JSONObject();
        // The source type is fixed at 101 for this upload, and the id number is the current user's
        // account.
        recordObj.put("SourceType", 101);
        recordObj.put("IdNumber", GlobalData.getInstace().user.getAccount());
        recordObj.put("UserId", GlobalData.getInstace().user.getId());
        // fileParams is sent as the JSON text produced by toString(), not as a nested object.
        params.put("fileParams", recordObj.toString());
        this.execute("uploadFile", params, callback);
    }

    /**
     * 上传项目文件
     *
     * @param projectId
     * @param sourceType
     * @param identityId
     * @param filePaths
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void uploadProjectModuleFile(String projectId, int sourceType, int identityId, List<String> filePaths, ServiceCallback callback) throws JSONException, UnsupportedEncodingException
    {
        HttpParams params = new HttpParams();
        int i = 0;
        for (String filePath : filePaths)
        {
            File atfile = new File(filePath);
            // Each file gets its own key: for two paths the entries are uploadedFile0 and
            // uploadedFile1; an empty list sends only fileParams.
            params.put("uploadedFile" + i, atfile, null);
            i++;
        }
        JSONObject recordObj = new JSONObject();
        recordObj.put("SourceType", sourceType);
        // IdNumber here is the caller's integer identityId, whereas uploadFaceImage uses the
        // user's account.
        recordObj.put("IdNumber", identityId);
        recordObj.put("UserId", GlobalData.getInstace().user.getId());
        params.put("fileParams", recordObj.toString());
        this.execute("uploadFile", params, callback);
    }
}
