/*
 * Wraps the project and company file services for the folder screens: each method starts one
 * asynchronous request, turns any data in the JSON reply into FolderInfo, FileShareInfo or
 * CompanyFileInfo objects, and forwards start, result, error and finish events to the given
 * listener. The three FolderInfo listing methods put an entry for the listed folder itself at
 * index 0. Uploads run in two stages: prepareUploadFileList gets signed targets from the server,
 * then calls uploadFile once per row and once more per non-empty preview. The shared static
 * counter fires onUpLoadFileListener when the number of uploads still running drops to zero. Setup
 * failures thrown as UnsupportedEncodingException or JSONException are only printed.
 */
package com.cytenor.bedrock.project.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.company.CompanyFileInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RCorporationFileService;
import com.cytenor.bedrock.common.service.project.RProjectFileService;
import com.cytenor.bedrock.common.service.project.RTUploadManagerService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.CompanyStorageListener;
import com.cytenor.bedrock.project.listener.StorageShareListener;
import com.cytenor.bedrock.project.listener.StoregeListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机文件夹管理 model实现
 */
public class StorageModelImpl implements StorageModel {
    /**
     * Static, so one count is shared by every instance and every upload batch in the process;
     * uploadFile adds one before each upload starts and each success or error subtracts one, so
     * onUpLoadFileListener fires whenever all outstanding uploads, from any batch, have ended.
     */
    private static AtomicInteger mOpenCounter = new AtomicInteger();//统计尚未结束的上传数，全部结束后回调

    /**
     * Lists the children of parentId in storageId; the listener gets onStart, then either
     * onGetFolderListener with the folder itself at index 0 followed by its children, or onError,
     * then onFinish, as the service invokes the callback.
     */
    @Override
    public void getChildList(String storageId, final String parentId, JSONObject conditions, final StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().getChildList(storageId, parentId, conditions, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    // The reply must hold Rows and an integer ShareMode; getString or getInt
                    // throws JSONException when either is missing, and that exception leaves
                    // onMainSuccess before onGetFolderListener is reached, so no list is
                    // delivered.
                    JSONObject jsonData = new JSONObject(content);
                    String Rows = jsonData.getString("Rows");

                    int ShareMode = jsonData.getInt("ShareMode");
                    Gson gson = new Gson();
                    // An anonymous TypeToken subclass keeps the ArrayList<FolderInfo> element type
                    // that erasure would hide from Gson, so each row becomes a FolderInfo rather
                    // than a map.
                    Type type = new TypeToken<ArrayList<FolderInfo>>() {}.getType();
                    ArrayList<FolderInfo>folderInfos = gson.fromJson(Rows, type);
                    // Gson returns null for an empty or null Rows value, so both branches end with
                    // a list whose first entry stands for parentId itself; two returned rows, for
                    // example, give a list of three.
                    if(folderInfos != null && folderInfos.size() > 0){
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(parentId);
                        folderInfo.setStorageId(storageId);
                        folderInfo.setShareMode(ShareMode);
                        // Index 0 is reserved for the listed folder, so the server rows shift to
                        // start at index 1.
                        folderInfos.add(0,folderInfo);
                    } else {
                        // A fresh list is needed because folderInfos may be null here; the result
                        // then holds only the entry for parentId, so this path never hands the
                        // listener an empty list.
                        folderInfos = new ArrayList<FolderInfo>();
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(parentId);
                        folderInfo.setStorageId(storageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(folderInfo);
                    }
                    // Children whose ShareMode is 0 take the reply's mode: with ShareMode 2 in the
                    // reply, a child stored with 0 becomes 2 while a child with 1 keeps 1.
                    for(FolderInfo child : folderInfos)
                    {
                        if(child.getShareMode() == 0)
                        {
                            child.setShareMode(ShareMode);
                        }
                    }

                    storegeListener.onGetFolderListener(folderInfos);
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * First stage of an upload batch: the server answers with signing data per file, and each row
     * then starts one upload for the file and, when FilePreview is set, one for its preview;
     * completion reaches the listener through onUpLoadFileListener from uploadFile.
     */
    @Override
    public void prepareUploadFileList(final String storageId, final String parentId, JSONObject conditions, final StoregeListener storegeListener) {

        try {

            RProjectFileService.getInstance().prepareUploadFileList(storageId, parentId, conditions, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {

                    try {
                        //获取json数据成功之后继续步骤进行文件上传
                        JSONObject jsonObject = new JSONObject(content);
                        // Bucket and PreviewBucket are shared by every row; a missing key throws
                        // JSONException, which the catch below turns into onError followed by
                        // onFinish so the listener still sees the batch end.
                        String Bucket = jsonObject.getString("Bucket");
                        String PreviewBucket = jsonObject.getString("PreviewBucket");
                        String Rows = jsonObject.getString("Rows");
                        JSONArray service_jsonArray = new JSONArray(Rows);
                        // With no rows no uploadFile call happens, so onUpLoadFileListener cannot
                        // fire for this batch and onFinish is sent here as its end signal.
                        if (service_jsonArray.length() == 0)
                            storegeListener.onFinish();
                        for(int i = 0; i < service_jsonArray.length(); i++)
                        {
                            // Each row must carry srcFilePath, FilePath, FolderId, FilePreview,
                            // Sign and PreviewSign; one missing key throws and ends the loop, but
                            // uploads already started for earlier rows keep running and still
                            // decrement the counter.
                            String srcFilePath = ((JSONObject)service_jsonArray.get(i)).getString("srcFilePath");
                            String destFilePath = ((JSONObject)service_jsonArray.get(i)).getString("FilePath");
                            String FolderId = ((JSONObject)service_jsonArray.get(i)).getString("FolderId");
                            String FilePreview = ((JSONObject)service_jsonArray.get(i)).getString("FilePreview");
                            String Sign = ((JSONObject)service_jsonArray.get(i)).getString("Sign");
                            String PreviewSign = ((JSONObject)service_jsonArray.get(i)).getString("PreviewSign");

                            // A preview is uploaded only when RUtils.isEmpty reports FilePreview
                            // as non-empty; it uses PreviewSign and PreviewBucket and, as source,
                            // the path RUtils.makeThumb_ka returns for srcFilePath.
                            if(!RUtils.isEmpty(FilePreview)) {
                                // The preview destination is made absolute: thumb/a.jpg becomes
                                // /thumb/a.jpg, while /thumb/a.jpg is kept as it is.
                                if (!FilePreview.startsWith("/"))
                                    FilePreview = "/" + FilePreview;
                                uploadFile(storageId, FolderId, PreviewSign, PreviewBucket, RUtils.makeThumb_ka(srcFilePath), FilePreview, null ,storegeListener);
                            }
                            // A row with a preview adds two to the counter and a row without adds
                            // one; two rows, one with a preview, start three uploads and give one
                            // onUpLoadFileListener when the last of the three ends.
                            uploadFile(storageId, FolderId, Sign, Bucket, srcFilePath, destFilePath, null, storegeListener);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        storegeListener.onError(e1.getMessage());
                        storegeListener.onFinish();
                    }
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                // onFinish is not passed on here. Apart from a batch with no rows or a bad answer,
                // the end of the batch is reported only through onUpLoadFileListener, when the
                // counter reaches zero.
                @Override
                public void onFinish() {

                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the upload before handing it to RTUploadManagerService, so its own success or error
     * can only decrement a count that already includes it; bizAttr is passed through unchanged and
     * prepareUploadFileList passes null.
     */
    @Override
    public void uploadFile(String storageId, final String FolderId, final String sign, final String bucket, final String srcFilePath, final String destFilePath, final String bizAttr, final StoregeListener storegeListener) {
        mOpenCounter.incrementAndGet();
        RTUploadManagerService.getInstance().uploadFile(sign, bucket, srcFilePath, destFilePath, bizAttr, new ServiceCallback() {
            // Upload start and finish are ignored; only success and error change the counter, and
            // each upload must end in exactly one of them for the count to return to zero.
            @Override
            public void onServiceStart() {

            }

            @Override
            public void onServiceError(String url, int statusCode, String content) {
                // The decrement and the listener call are posted to the application's
                // globalHandler, so they run where that handler runs rather than inside the upload
                // callback; a failed upload counts as ended, so the batch end is still reported
                // when some files failed.
                MyApplication.getInstance().globalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the value after decrementing, so only the call that takes the count
                        // from 1 to 0 notifies; calls that leave it above zero do nothing.
                        if(mOpenCounter.decrementAndGet()==0)
                            storegeListener.onUpLoadFileListener();
                    }
                });
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onMainSuccess(int statusCode, String content) {
                MyApplication.getInstance().globalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same as the error path: success and failure are counted alike, and
                        // onUpLoadFileListener carries no result per file.
                        if(mOpenCounter.decrementAndGet()==0)
                            storegeListener.onUpLoadFileListener();
                    }
                });
            }
        });

    }

    /**
     * Asks the server for download URLs and reports each match through onPrepareDownloadListener
     * with the bucket, the file URL and the caller's FolderInfo; folderInfos must not be empty,
     * since get(0) throws IndexOutOfBoundsException before any request, and only that first item's
     * storage id is sent.
     */
    @Override
    public void prepareDownloadFileList(final List<FolderInfo> folderInfos, JSONObject conditions, final StoregeListener storegeListener) {
        try {

            RProjectFileService.getInstance().prepareDownloadFileList(folderInfos.get(0).getStorageId(), conditions, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    try {
                        //获取json数据成功之后继续步骤进行文件下载
                            JSONObject jsonObject = new JSONObject(content);
                            // Bucket is shared by all rows; each row supplies an Id and a FileURL,
                            // and a missing key throws into the catch below.
                            String Bucket = jsonObject.getString("Bucket");
                            String Rows = jsonObject.getString("Rows");
                            JSONArray service_jsonArray = new JSONArray(Rows);
                            // Throws JSONException when conditions has no Rows array, which stops
                            // the method before any match is reported.
                            conditions.getJSONArray("Rows");
                            for (int i = 0; i < service_jsonArray.length(); i++) {
                                String Id = ((JSONObject) service_jsonArray.get(i)).getString("Id");
                                String FilePath = ((JSONObject) service_jsonArray.get(i)).getString("FileURL");
                                // Rows are matched to the caller's items by Id; the first equal
                                // item wins, and a row whose Id matches none is skipped without
                                // notice. Each FolderInfo id must be non-null, since equals is
                                // called on it.
                                for(FolderInfo folderInfo : folderInfos)
                                {
                                    if(folderInfo.getId().equals(Id))
                                    {
                                        storegeListener.onPrepareDownloadListener(Bucket, FilePath, folderInfo);
                                        break;
                                    }
                                }
                            }
                    } catch (JSONException e1) {
                        // A parse failure is only printed and no onError is sent from this
                        // callback; listener calls already made for earlier rows stand.
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply body is ignored; success is reported through onDeleteFileListener, the same event
     * deleteFile uses.
     */
    @Override
    public void deleteFolder(String storageId, final String folderId, final StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().deleteFolder(storageId, folderId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    storegeListener.onDeleteFileListener();
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one file; as in deleteFolder, the reply body is ignored and onDeleteFileListener
     * signals success.
     */
    @Override
    public void deleteFile(String storageId, final String fileId, final StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().deleteFile(storageId, fileId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    if(storegeListener != null){
                        storegeListener.onDeleteFileListener();
                    }
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists a project's folders with a root entry at index 0, built from the reply's top-level Id,
     * StorageId and ShareMode.
     */
    @Override
    public void getProjectFolderAll(String projectId, final StoregeListener storegeListener) {

        try {
            RProjectFileService.getInstance().getProjectFolderAll(projectId, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    JSONObject jsonData = new JSONObject(content);
                    String Rows = jsonData.getString("Rows");
                    // ShareMode, Id and StorageId are optional here: a missing ShareMode leaves -1
                    // and a missing Id or StorageId leaves an empty string in the root entry,
                    // while Rows is still required.
                    int ShareMode = -1;
                    if(jsonData.has("ShareMode"))
                        ShareMode = jsonData.getInt("ShareMode");
                    String Id = "";
                    if(jsonData.has("Id"))
                        Id = jsonData.getString("Id");
                    String StorageId = "";
                    if(jsonData.has("StorageId"))
                        StorageId = jsonData.getString("StorageId");


                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FolderInfo>>() {
                    }.getType();
                    // Children keep their own ShareMode; unlike getChildList, no value is copied
                    // down from the root entry.
                    ArrayList<FolderInfo> folderInfos = gson.fromJson(Rows, type);
                    // A null or empty Rows yields a list holding only the root entry.
                    if (folderInfos != null && folderInfos.size() > 0) {
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(Id);
                        folderInfo.setStorageId(StorageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(0, folderInfo);
                    } else {
                        folderInfos = new ArrayList<FolderInfo>();
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(Id);
                        folderInfo.setStorageId(StorageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(folderInfo);
                    }

                    storegeListener.onGetFolderListener(folderInfos);
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same list shape as getProjectFolderAll, with groupIds sent to the service as well; here
     * ShareMode is required, so getInt throws JSONException when it is missing and no list reaches
     * the listener.
     */
    @Override
    public void getProjectWritableFolderAll(String projectId, String groupIds, final StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().getProjectWritableFolderAll(projectId, groupIds, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    JSONObject jsonData = new JSONObject(content);
                    String Rows = jsonData.getString("Rows");
                    int ShareMode = jsonData.getInt("ShareMode");
                    String Id = "";
                    if (jsonData.has("Id"))
                        Id = jsonData.getString("Id");
                    String StorageId = "";
                    if (jsonData.has("StorageId"))
                        StorageId = jsonData.getString("StorageId");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FolderInfo>>() {
                    }.getType();
                    // As in getProjectFolderAll, the root entry goes first and a null or empty
                    // Rows leaves it alone in the list.
                    ArrayList<FolderInfo> folderInfos = gson.fromJson(Rows, type);
                    if (folderInfos != null && folderInfos.size() > 0) {
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(Id);
                        folderInfo.setStorageId(StorageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(0, folderInfo);
                    } else {
                        folderInfos = new ArrayList<FolderInfo>();
                        FolderInfo folderInfo = new FolderInfo();
                        folderInfo.setId(Id);
                        folderInfo.setStorageId(StorageId);
                        folderInfo.setShareMode(ShareMode);
                        folderInfos.add(folderInfo);
                    }

                    storegeListener.onGetFolderListener(folderInfos);
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates foldername under parentId; the reply body is ignored and onCreateFolderListener
     * carries no data about the new folder.
     */
    @Override
    public void addFolder(String storageId, String parentId, String foldername, final StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().createFolder(storageId, parentId, foldername, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    storegeListener.onCreateFolderListener();
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same createFolder call with the same callbacks as addFolder.
     */
    @Override
    public void addProjectFolder(String storageId, String parentId, String foldername, final StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().createFolder(storageId, parentId, foldername, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    storegeListener.onCreateFolderListener();
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames a folder and reports the name from the server reply, falling back to the requested
     * name.
     */
    @Override
    public void modifyFolder(String storageId, final String folderId, final String foldername, StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().modifyFolderName(storageId, folderId, foldername, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, and then the requested foldername is
                    // reported; when the body parses, whatever getFolderName returns is passed on
                    // as is.
                    FolderInfo folderInfo = gson.fromJson(content, FolderInfo.class);
                    if(folderInfo != null) {
                        storegeListener.onModifyFolderListener(folderInfo.getFolderName());
                    }else {
                        storegeListener.onModifyFolderListener(foldername);
                    }
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as modifyFolder, but it reads getFileName from the reply and still reports through
     * onModifyFolderListener, with filename as the fallback.
     */
    @Override
    public void modifyFileName(String storageId, final String fileId, final String filename, StoregeListener storegeListener) {
        try {
            RProjectFileService.getInstance().modifyFileName(storageId, fileId, filename, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storegeListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    Gson gson = new Gson();
                    FolderInfo folderInfo = gson.fromJson(content, FolderInfo.class);
                    if(folderInfo != null) {
                        storegeListener.onModifyFolderListener(folderInfo.getFileName());
                    }else {
                        storegeListener.onModifyFolderListener(filename);
                    }
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole reply body is read as an array of FileShareInfo; an empty body gives null, which
     * is passed to getFolderShareInfoListener unchanged.
     */
    @Override
    public void getFolderShareInfo(String storageId, String folderId, final StorageShareListener storageShareListener) {
        try {
            RProjectFileService.getInstance().getFolderShareInfo(storageId, folderId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storageShareListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FileShareInfo>>() {}.getType();
                    ArrayList<FileShareInfo> fileShareInfos = gson.fromJson(content, type);
                    storageShareListener.getFolderShareInfoListener(fileShareInfos);
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storageShareListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storageShareListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends targetType, userId and shareMode for one folder to the service unchanged; on success
     * the reply body is ignored and setFolderShareInfoListener carries no data.
     */
    @Override
    public void setFolderShareInfoByUserId(String storageId, String folderId, int targetType, String userId, int shareMode, final StorageShareListener storageShareListener) {
        try {
            RProjectFileService.getInstance().setFolderShareInfoByUserId(storageId, folderId, targetType, userId, shareMode, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storageShareListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) {
                    storageShareListener.setFolderShareInfoListener();
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storageShareListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storageShareListener.onFinish();
                }
            });
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists a company's items through RCorporationFileService and hands the listener a sorted list
     * typed as ISuspensionInterface, which CompanyFileInfo must implement for addAll to compile.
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
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    JSONObject jsonData = new JSONObject(content);
                    String Rows = jsonData.getString("Rows");
                    if(jsonData.has("StorageId"))
                        jsonData.getString("StorageId");
                    JSONArray jsonArray = new JSONArray(Rows);

                    JSONArray departmentArray = new JSONArray();
                    JSONArray fileArray = new JSONArray();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Rows with ItemType 3 go to departmentArray and every other row,
                        // including one without ItemType since optInt then gives 0, goes to
                        // fileArray; only fileArray is converted below.
                        if (jsonArray.optJSONObject(i).optInt("ItemType") == 3) {//文件夹，暂时去掉
                            departmentArray.put(jsonArray.optJSONObject(i));
                        }else
                            fileArray.put(jsonArray.optJSONObject(i));
                    }

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<CompanyFileInfo>>() {}.getType();
                    // fileArray.toString() is at least [], so Gson yields an empty list rather
                    // than null and the sort below still works on a reply with no file rows.
                    ArrayList<CompanyFileInfo> fileInfos = gson.fromJson(fileArray.toString(), type);
                    // Sorted by CompanyFileInfo's own natural order before being copied into the
                    // interface-typed list the listener accepts.
                    Collections.sort(fileInfos);
                    ArrayList<ISuspensionInterface> iSuspensionInterfaces = new ArrayList<>();
                    iSuspensionInterfaces.addAll(fileInfos);
                    storegeListener.onGetFolderListener(iSuspensionInterfaces);
                }

                @Override
                public void onServiceError(String url, int statusCode, String content) {
                    storegeListener.onError(content);
                }

                @Override
                public void onFinish() {
                    storegeListener.onFinish();
                }
            });
            return;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends shareMode together with the caller's jsonObject; the reply body is ignored on success
     * and only the error text reaches onError.
     */
    @Override
    public void setFolderShareInfo(String storageId, String folderId, int shareMode, JSONObject jsonObject, final StorageShareListener storageShareListener) {
        try {
            RProjectFileService.getInstance().setFolderShareInfo(storageId, folderId,shareMode, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    storageShareListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String result) {
                    storageShareListener.setFolderShareInfoListener();
                }

                @Override
                public void onServiceError(String serviceMethod, int errorCode, String errorInfo) {
                    storageShareListener.onError(errorInfo);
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
}
