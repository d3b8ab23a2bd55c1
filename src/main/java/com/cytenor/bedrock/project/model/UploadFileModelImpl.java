/*
 * Uploads files through the RUploadFileService singleton and turns its JSON replies into data
 * objects for the caller's listener. Each method gives the service an anonymous ServiceCallback.
 * That callback forwards the start as onStart, parses the success string into a list with the
 * shared Gson, and forwards error text to onError. The callbacks reach the listener only through
 * that service, so the service decides when each one fires.
 */
package com.cytenor.bedrock.project.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.AvatarInfo;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.file.RUploadFileService;
import com.cytenor.bedrock.mine.listener.UploadFaceImageListener;
import com.cytenor.bedrock.project.listener.UploadProjectFilesListener;
import com.vondear.rxtools.RxLogTool;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UploadFileModelImpl implements UploadFileModel {
    /**
     * One Gson instance, reused by every callback this object creates.
     */
    private Gson mGson = new Gson();

    @Override
    public void uploadFaceImage(String filepath,final UploadFaceImageListener listener) {
        try {
            RUploadFileService.getInstance().uploadFaceImage(filepath, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int todoId, String param) {
                    RxLogTool.e("上传成功" + param);
                    // The reply is parsed as a JSON array of AvatarInfo; the TypeToken keeps the
                    // generic element type, which a plain class literal would lose.
                    ArrayList<AvatarInfo> avatarInfos = mGson.fromJson(param, new TypeToken<ArrayList<AvatarInfo>>() {}.getType());
                    // Only the first avatar is passed on. A null or empty list produces no success
                    // call, so the listener gets onStart but no result.
                    if(avatarInfos != null && avatarInfos.size() > 0){
                        listener.uploadFileSuccess(avatarInfos.get(0));
                    }
                }

                @Override
                public void onServiceError(String action, int reqId, String error) {
                    listener.onError(error);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            // If the service throws one of these checked exceptions while building the request,
            // the trace is printed and the listener gets no onError.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadProjectModuleFile(String projectId, int fileSourceModule, int businessSourceModule, List<String> fileList, final UploadProjectFilesListener listener) {


        try {
            RUploadFileService.getInstance().uploadProjectModuleFile(projectId, fileSourceModule, businessSourceModule, fileList, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int todoId, String param) {
                    RxLogTool.e("上传成功" + param);
                    // The whole parsed list is passed to the listener unchanged, including a null
                    // result when Gson reads an empty or null reply.
                    List<UploadFileInfo> uploadFileInfos = mGson.fromJson(param,new TypeToken<ArrayList<UploadFileInfo>>(){}.getType());
                    listener.uploadProjectFilesListener(uploadFileInfos);
                }

                @Override
                public void onServiceError(String action, int reqId, String error) {
                    // On failure the listener gets onError and then onFinish; the success path
                    // here does not call onFinish.
                    listener.onError(error);
                    listener.onFinish();
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            // Same handling as the face upload: the trace is printed and the listener gets no
            // callback.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
