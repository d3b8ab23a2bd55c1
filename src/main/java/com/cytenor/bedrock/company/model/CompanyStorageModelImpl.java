/*
 * Carries out company file-storage operations against the corporation file service: listing a
 * folder's children, creating, renaming and deleting folders and files, reading and setting folder
 * sharing, listing a company's items, and preparing downloads and uploads. Each request wraps the
 * caller's listener in a ServiceCallback, whose success branch parses the JSON reply with org.json
 * or Gson before notifying the listener. Uploads take two steps: prepareUploadFileList obtains
 * signed targets, then calls uploadFile for each file, which goes through the upload manager
 * service. The per-listener upload counts live in a static map, so every instance shares them, and
 * class-level synchronization guards them.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.company.CompanyFileInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RCorporationFileService;
import com.cytenor.bedrock.common.service.project.RTUploadManagerService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.CompanyStorageListener;
import com.cytenor.bedrock.project.listener.StorageShareListener;
import com.cytenor.bedrock.project.listener.StoregeListener;
import com.cytenor.bedrock.project.model.StorageModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StorageModel backed by RCorporationFileService. Each method forwards the service callbacks to
 * the listener it is given. If the service call itself throws UnsupportedEncodingException or
 * JSONException, the trace is printed and the listener gets no event at all. Uploads are
 * counted per listener, so each batch is told of its own completion.
 */
public class CompanyStorageModelImpl implements StorageModel {

    // Uploads still running per listener; a listener is told once all of its uploads are done
    private static final Map<StoregeListener, AtomicInteger> sListenerCounters = new HashMap<>();

    /**
     * Creates the listener's counter on first use and raises it by one. The map is keyed by the
     * listener object, so uploads share a count only when they are started with the same listener
     * (HashMap compares keys with equals and hashCode). Both helpers are static synchronized, so
     * map reads and writes from any instance or thread are serialized on the class.
     */
    private static synchronized void openUpload(StoregeListener listener) {
        AtomicInteger counter = sListenerCounters.get(listener);
        if (counter == null) {
            counter = new AtomicInteger();
            sListenerCounters.put(listener, counter);
        }
        counter.incrementAndGet();
    }

    /**
     * Returns true only for the call that brings the counter down to zero, and removes the entry
     * at that moment, so a later batch on the same listener starts again from zero. A listener
     * with no entry yields false, so a close without a matching open never reports completion.
     * Example: with the counter at 2, the first call leaves 1 and returns false, and the second
     * reaches 0, removes the entry and returns true.
     */
    private static synchronized boolean closeUpload(StoregeListener listener) {
        AtomicInteger counter = sListenerCounters.get(listener);
        if (counter == null || counter.decrementAndGet() > 0) {
            return false;
        }
        sListenerCounters.remove(listener);
        return true;
    }


    /**
     * The listener receives a list whose first element is a FolderInfo for parentId itself,
     * carrying storageId and the reply's ShareMode, followed by the parsed rows.
     */
    @Override
    public void getChildList(String storageId, final String parentId, JSONObject entities, final StoregeListener storegeListener) {
        try {
            RCorporationFileService.getInstance().getChildList(storageId, parentId, entities, new ServiceCallback() {

                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) throws JSONException {
                    // getString and getInt throw JSONException when Rows or ShareMode is missing,
                    // so the exception leaves this callback before the listener is told of any
                    // success.
                    JSONObject jsonData = new JSONObject(content);
                    String Rows = jsonData.getString("Rows");
                    final int ShareMode=jsonData.getInt("ShareMode");
                    Gson gson = new Gson();
                    // A TypeToken keeps the generic element type, so Gson builds FolderInfo
                    // objects instead of generic maps.
                    Type type = new TypeToken<ArrayList<FolderInfo>>() {
                    }.getType();

                    ArrayList<FolderInfo> folderInfos = gson.fromJson(Rows, type);

                    // Both branches place the parent entry at index 0. The else branch also covers
                    // a null result from Gson, so the listener never receives null.
                    if (folderInfos != null && folderInfos.size() > 0) {
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(parentId);
                        folderInfo.setStorageId(storageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(0,folderInfo);
                    } else {
                        folderInfos=new ArrayList<>();
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(parentId);
                        folderInfo.setStorageId(storageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(folderInfo);
                    }
                    // Rows whose ShareMode is 0 inherit the parent's value, and nonzero values are
                    // kept. Example: with a parent ShareMode of 2, rows holding 0 and 1 end up as
                    // 2 and 1. If the reply's ShareMode is itself 0, nothing changes.
                    for (FolderInfo folderInfo : folderInfos){
                        if (folderInfo.getShareMode()==0){
                            folderInfo.setShareMode(ShareMode);
                        }
                    }
                    storegeListener.onGetFolderListener(folderInfos);
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProjectFolderAll(String storageId, StoregeListener storegeListener) {

    }

    @Override
    public void getProjectWritableFolderAll(String projectId, String memberId, StoregeListener storegeListener) {

    }

    /**
     * The reply body is ignored. Success is reported through onDeleteFileListener, the same
     * callback that deleteFile uses, so a listener cannot tell the two operations apart by
     * callback alone.
     */
    @Override
    public void deleteFolder(String storageId, String folderId, final StoregeListener storegeListener) {
        try {

            RCorporationFileService.getInstance().deleteFolder(storageId, folderId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    storegeListener.onDeleteFileListener();
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener must still be non-null, because onStart, onError and onFinish call it without a
     * check.
     */
    @Override
    public void deleteFile(String storageId, String folderId, final StoregeListener storegeListener) {
        try {
            RCorporationFileService.getInstance().deleteFile(storageId, folderId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    if (storegeListener != null) {
                        storegeListener.onDeleteFileListener();
                    }

                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to sign the uploads, then starts one upload per returned row, plus one more
     * for a row that has a preview. Completion is signalled only by onUpLoadFileListener, once the
     * listener's counter returns to zero. If Rows is empty, no upload starts and that callback
     * fires at once.
     */
    @Override
    public void prepareUploadFileList(final String storageId,String parentId, JSONObject entities, final StoregeListener storegeListener) {
        try {
            RCorporationFileService.getInstance().prepareUploadFileList(storageId, parentId, entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {

                    // This inner try catches a parse failure in the reply. The trace is printed
                    // and the remaining rows are skipped, but uploads already started for earlier
                    // rows keep running and can still count down to completion.
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        final String Bucket = jsonObject.getString("Bucket");
                        final String PreviewBucket = jsonObject.getString("PreviewBucket");
                        final String Rows = jsonObject.getString("Rows");
                        // Rows is read as text and then parsed again into an array.
                        JSONArray service_jsonArray = new JSONArray(Rows);
                        for (int i = 0; i < service_jsonArray.length(); i++) {
                            // Each row must have all six keys, because getString throws
                            // JSONException on a missing one and sends control to the catch below.
                            final String srcFilePath = ((JSONObject) service_jsonArray.get(i)).getString("srcFilePath");
                            final String destFilePath = ((JSONObject) service_jsonArray.get(i)).getString("FilePath");
                            final String FolderId = ((JSONObject) service_jsonArray.get(i)).getString("FolderId");
                            String FilePreview = ((JSONObject) service_jsonArray.get(i)).getString("FilePreview");
                            String Sign = ((JSONObject) service_jsonArray.get(i)).getString("Sign");
                            String PreviewSign = ((JSONObject) service_jsonArray.get(i)).getString("PreviewSign");

                            // A preview upload happens only when FilePreview is non-empty, and its
                            // path is given a leading slash first, so "thumb/a.jpg" becomes
                            // "/thumb/a.jpg".
                            if(!RUtils.isEmpty(FilePreview)){
                                if(!FilePreview.startsWith("/")){
                                    FilePreview = "/"+FilePreview;
                                }

                                // The preview upload uses the row's PreviewSign, the reply's
                                // PreviewBucket and the path that RUtils.makeThumb_ka returns for
                                // srcFilePath. It counts against the same listener as the main
                                // upload, so a row with a preview adds two to the counter.
                                uploadFile(storageId,FolderId, PreviewSign, PreviewBucket, RUtils.makeThumb_ka(srcFilePath), FilePreview, null, storegeListener);
                            }

                            // The main upload uses the row's Sign with the reply's Bucket, and
                            // passes a null objName.
                            uploadFile(storageId,FolderId, Sign, Bucket, srcFilePath, destFilePath, null, storegeListener);

                        }
                        if (service_jsonArray.length() == 0) {
                            storegeListener.onUpLoadFileListener();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    // onFinish is sent here by hand because this callback's own onFinish is empty.
                    // The listener therefore gets onFinish only when signing fails, and on success
                    // it hears of completion only through onUpLoadFileListener.
                    storegeListener.onError(errorMessage);
                    storegeListener.onFinish();
                }

                // Left empty so that the end of the signing request does not send onFinish while
                // the uploads are still running.
                @Override
                public void onFinish() {

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * folderInfos must not be empty, since its first element supplies the storage id for the
     * request. An empty list throws IndexOutOfBoundsException before any callback runs.
     */
    @Override
    public void prepareDownloadFileList(final List<FolderInfo> folderInfos, final JSONObject entities, final StoregeListener storegeListener) {
        try {
            RCorporationFileService.getInstance().prepareDownloadFileList(folderInfos.get(0).getStorageId(), entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        final String Bucket = jsonObject.getString("Bucket");

                        final String Rows = jsonObject.getString("Rows");
                        JSONArray service_jsonArray = new JSONArray(Rows);
                        JSONArray entities_jsonArray = entities.getJSONArray("Rows");
                        // Each reply row is matched to a FolderInfo by Id with a linear scan, and
                        // each match gets one onPrepareDownloadListener call with the shared
                        // Bucket and that row's FileURL. Rows that match nothing are skipped, and
                        // the break means that duplicate ids in folderInfos produce only one call,
                        // for the first of them.
                        for (int i = 0; i < service_jsonArray.length(); i++) {
                            final String Id = ((JSONObject) service_jsonArray.get(i)).getString("Id");
                            final String FilePath = ((JSONObject) service_jsonArray.get(i)).getString("FileURL");
                            for (FolderInfo folderInfo : folderInfos) {
                                if (folderInfo.getId().equals(Id)) {

                                    storegeListener.onPrepareDownloadListener(Bucket, FilePath,folderInfo);

                                    break;
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Starts one upload and adds it to its listener's counter. Failed uploads count as done too, so
     * onUpLoadFileListener fires when the last upload ends, whether or not they succeeded. For
     * example, two rows that each have a preview raise the counter to 4, and the listener fires on
     * the fourth callback.
     */
    @Override
    public void uploadFile(final String storageId,final String FolderId, String sign, String Bucket, String srcFilePath, final String filePath, String objName, final StoregeListener storegeListener) {
        // The counter is raised before the request starts. If a fast callback arrived first,
        // closeUpload would find no entry and return false, and this upload's count would then
        // never drop back to zero.
        openUpload(storegeListener);

        RTUploadManagerService.getInstance().uploadFile(sign, Bucket, srcFilePath, filePath, objName, new ServiceCallback() {
            // Nothing is forwarded here, so a batch started by prepareUploadFileList shows only
            // the onStart of its signing request.
            @Override
            public void onServiceStart() {

            }

            @Override
            public void onMainSuccess(int errorCode, final String content) {

                // The decrement and the listener call run on globalHandler's thread, not on the
                // callback's thread. The listener is notified once the last upload started with
                // it has ended.
                MyApplication.getInstance().globalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (closeUpload(storegeListener)) {
                            storegeListener.onUpLoadFileListener();
                        }
                    }
                });

            }

            @Override
            public void onServiceError(String service, int errorCode, String errorMessage) {
                // Errors decrement the counter just like successes. The error message is
                // passed to the listener.
                MyApplication.getInstance().globalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onError runs before the counter check, so the listener sees every
                        // failure. When the last upload fails, the listener gets onError first and
                        // onUpLoadFileListener right after it.
                        storegeListener.onError(errorMessage);
                        if (closeUpload(storegeListener)) {
                            storegeListener.onUpLoadFileListener();
                        }
                    }
                });


            }

            // No per-upload onFinish is sent; the end of a batch is reported only by
            // onUpLoadFileListener.
            @Override
            public void onFinish() {


            }
        });
    }

    /**
     * The reply body is ignored, and onCreateFolderListener carries no data about the new folder.
     */
    @Override
    public void addFolder(String storageId, String parentId, String folderName, final StoregeListener storegeListener) {
        try {

            RCorporationFileService.getInstance().createFolder(storageId, parentId, folderName, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    storegeListener.onCreateFolderListener();
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addProjectFolder(String projectId, String memberId, String folderName, StoregeListener storegeListener) {

    }

    /**
     * The listener gets the name from the reply parsed as a FolderInfo. If Gson returns null, for
     * example on empty content, it gets the requested folderName instead. Malformed JSON makes
     * Gson throw an unchecked JsonSyntaxException out of the callback.
     */
    @Override
    public void modifyFolder(String storageId, String folderId, String folderName, final StoregeListener storegeListener) {

        try {
            RCorporationFileService.getInstance().modifyFolderName(storageId, folderId, folderName, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    Gson gson = new Gson();
                    FolderInfo folderInfo = gson.fromJson(content, FolderInfo.class);

                    if (folderInfo != null) {
                        storegeListener.onModifyFolderListener(folderInfo.getFolderName());
                    } else {
                        storegeListener.onModifyFolderListener(folderName);
                    }
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same pattern as modifyFolder, but reads getFileName from the parsed reply and
     * falls back to the requested fileName. It also reports through onModifyFolderListener.
     */
    @Override
    public void modifyFileName(String storageId, String fileId, String fileName, final StoregeListener storegeListener) {
        try {
            RCorporationFileService.getInstance().modifyFileName(storageId, fileId, fileName, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    Gson gson = new Gson();
                    FolderInfo folderInfo = gson.fromJson(content, FolderInfo.class);

                    if (folderInfo != null) {
                        storegeListener.onModifyFolderListener(folderInfo.getFileName());
                    } else {
                        storegeListener.onModifyFolderListener(fileName);
                    }
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Distribute and shareJSONInfo are passed to the service unchanged. Success carries no data to
     * the listener.
     */
    @Override
    public void setFolderShareInfo(String storageId, String folderId, int Distribute, JSONObject shareJSONInfo, final StorageShareListener storageShareListener) {
        try {
            RCorporationFileService.getInstance().setFolderShareInfo(storageId, folderId, Distribute, shareJSONInfo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storageShareListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    storageShareListener.setFolderShareInfoListener();
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storageShareListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storageShareListener.onFinish();
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getFolderShareInfo(String storageId, String folderId, final StorageShareListener storageShareListener) {
        try {
            RCorporationFileService.getInstance().getFolderShareInfo(storageId, folderId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storageShareListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    Gson gson = new Gson();

                    Type type = new TypeToken<ArrayList<FileShareInfo>>() {
                    }.getType();

                    // The reply is expected to be a bare JSON array. Whatever Gson returns,
                    // including null for empty content, goes to the listener unchecked.
                    ArrayList<FileShareInfo> fileShareInfos = gson.fromJson(content, type);


                    storageShareListener.getFolderShareInfoListener(fileShareInfos);
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storageShareListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storageShareListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setFolderShareInfoByUserId(String storageId, String folderId, int Distribute, String userId, int Share_IsPublic, StorageShareListener storageShareListener) {

    }

    /**
     * Only items that are not departments reach the listener. They are sorted by CompanyFileInfo's
     * natural order, so that type must be Comparable for Collections.sort.
     */
    @Override
    public void getCompanyFolderAll(String companyId, final CompanyStorageListener storegeListener) {
        try {
            RCorporationFileService.getInstance().getCorporationFolderAll(companyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) throws JSONException {
                    JSONObject jsonData = new JSONObject(content);
                    String Rows = jsonData.getString("Rows");
                    String StorageId = "";
                    if (jsonData.has("StorageId")) {
                        StorageId = jsonData.getString("StorageId");
                    }

                    JSONArray jsonArray = new JSONArray(Rows);
                    JSONArray departmentArray = new JSONArray();
                    JSONArray fileArray = new JSONArray();
                    // Items of type 3 are departments, everything else is a file
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optInt returns 0 when ItemType is missing, so such items are counted as
                        // files.
                        if (jsonArray.optJSONObject(i).optInt("ItemType") == 3) {
                            departmentArray.put(jsonArray.optJSONObject(i));
                        } else {
                            fileArray.put(jsonArray.optJSONObject(i));
                        }
                    }

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<CompanyFileInfo>>() {
                        }.getType();
                        // fileArray.toString() gives "[]" when there are no files, so Gson returns
                        // an empty list rather than null and the sort that follows does not fail.
                        ArrayList<CompanyFileInfo> fileInfos = gson.fromJson(fileArray.toString(), type);
                        Collections.sort(fileInfos);

                        // The items are copied into a new list because an
                        // ArrayList<CompanyFileInfo> cannot be passed where an
                        // ArrayList<ISuspensionInterface> is required, even though each element
                        // implements that interface.
                        ArrayList<ISuspensionInterface> suspensionInterfaces = new ArrayList<>();
                        suspensionInterfaces.addAll(fileInfos);
                        storegeListener.onGetFolderListener(suspensionInterfaces);

                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    storegeListener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
