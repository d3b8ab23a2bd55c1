/*
 * Fetches share-target lists for files and folders and turns each JSON reply into a list of
 * FileShareInfo. Each of the four methods calls a service singleton: the project file service for
 * the first two and the corporation file service for the last two. It bridges that service's
 * ServiceCallback to the caller's GetShareListListener, passing on start, success or error, and
 * finish as the service invokes them. The methods differ only in the service call they make and
 * the success callback they fire. The FolderInfo argument goes back to the listener unchanged, and
 * the class keeps no state between calls.
 */
package com.cytenor.bedrock.project.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RCorporationFileService;
import com.cytenor.bedrock.common.service.project.RProjectFileService;
import com.cytenor.bedrock.project.listener.GetShareListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * There are no fields, so overlapping requests share nothing here; each request's data lives only
 * inside its own anonymous callback.
 */
public class ProjectFileShareModelImpl implements ProjectFileShareModel {
    @Override
    public void getFileShareTargetList(String projectId, String fileId, final FolderInfo projectFileInfo, final GetShareListListener listener) {
        // projectFileInfo and listener are declared final so the anonymous ServiceCallback below
        // can capture them.
        try {
            // The request and its callback go to the service together; results reach the caller
            // only through the callback, never as a return value.
            RProjectFileService.getInstance().getFileShareTargetList(projectId, fileId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    Gson gson = new Gson();
                    ArrayList<FileShareInfo> fileShareInfos = new ArrayList<>();
                    // A null body leaves the empty list in place, so the listener gets an empty
                    // list rather than null.
                    if (data != null){
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds FileShareInfo objects rather than untyped maps.
                        fileShareInfos = gson.fromJson(data, new TypeToken<ArrayList<FileShareInfo>>(){}.getType());
                    }

                    // The caller's FolderInfo goes back with the list, pairing the reply with the
                    // item it was requested for.
                    listener.GetShareListSuccess(fileShareInfos, projectFileInfo);
                }

                @Override
                public void onServiceError(String serviceName, int errorCode, String msg) {
                    // Only the message reaches the listener; the service name and error code are
                    // dropped here.
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            // These checked exceptions come from the service call itself and are only printed; no
            // listener method is called from this path, not even onFinish.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFolderShareTargetList(String projectId, String fileId, final FolderInfo projectFileInfo, final GetShareListListener listener) {
        try {
            // Same flow as the file variant, but it goes through the project service's folder
            // request.
            RProjectFileService.getInstance().getFolderShareTargetList(projectId, fileId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    Gson gson = new Gson();
                    ArrayList<FileShareInfo> fileShareInfos = new ArrayList<>();
                    if (data != null){
                        fileShareInfos = gson.fromJson(data, new TypeToken<ArrayList<FileShareInfo>>(){}.getType());
                    }

                    // Folder results use a separate success method, so one listener can tell file
                    // replies from folder replies.
                    listener.GetFolderShareListSuccess(fileShareInfos, projectFileInfo);
                }

                @Override
                public void onServiceError(String serviceName, int errorCode, String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCompanyFileShareTargetList(String projectId, String fileId, final FolderInfo projectFileInfo, final GetShareListListener listener) {
        try {
            // The company variants switch to the corporation file service but still pass the
            // project id and file id through.
            RCorporationFileService.getInstance().getCompanyFileShareTargetList(projectId, fileId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    Gson gson = new Gson();
                    ArrayList<FileShareInfo> fileShareInfos = new ArrayList<>();
                    if (data != null){
                        fileShareInfos = gson.fromJson(data, new TypeToken<ArrayList<FileShareInfo>>(){}.getType());
                    }

                    // Company file results have their own success method on the listener.
                    listener.GetCompanyFileShareListSuccess(fileShareInfos, projectFileInfo);
                }

                @Override
                public void onServiceError(String serviceName, int errorCode, String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCompanyFolderShareTargetList(String projectId, String fileId, final FolderInfo projectFileInfo, final GetShareListListener listener) {
        try {
            RCorporationFileService.getInstance().getCompanyFolderShareTargetList(projectId, fileId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    Gson gson = new Gson();
                    ArrayList<FileShareInfo> fileShareInfos = new ArrayList<>();
                    if (data != null){
                        fileShareInfos = gson.fromJson(data, new TypeToken<ArrayList<FileShareInfo>>(){}.getType());
                    }

                    // Company folder results end here; start, error and finish are handled the
                    // same way as in the other three methods.
                    listener.GetCompanyFolderShareListSuccess(fileShareInfos, projectFileInfo);
                }

                @Override
                public void onServiceError(String serviceName, int errorCode, String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
