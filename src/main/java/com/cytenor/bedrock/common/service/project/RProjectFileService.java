/*
 * Builds request bodies for file and folder operations in project storage and hands each one to
 * the inherited execute method. The command name always matches the Java method name. Every method
 * makes a fresh JSONObject, puts its arguments under fixed keys and passes the caller's
 * ServiceCallback through unchanged, so results come back only through that callback. No state is
 * kept per request. The only shared state is the lazily created singleton, and its constructor
 * calls setmServerHost from the base class before this instance sends any request.
 */
package com.cytenor.bedrock.common.service.project;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RProjectFileService extends BaseProjectService {

    /**
     * The constructor is public, so code can also build instances directly. Each instance runs
     * setmServerHost when it is created, and the shared instance gets the same setup through
     * getInstance.
     */
    public RProjectFileService(){
        setmServerHost();
    }

    /**
     * This stays null until the first getInstance call. After that it holds the one instance every
     * later call returns.
     */
    private static RProjectFileService sInstance;
    /**
     * Creates the instance on the first call only and returns the same object on every later call.
     */
    public static RProjectFileService getInstance() {
        if (sInstance == null) {
            sInstance = new RProjectFileService();
        }
        return sInstance;
    }

    /**
     * 获取该父Id 下所有的 文件/文件夹
     * @param storageId
     * @param parentId
     * @param condition
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getChildList(String storageId, String parentId,JSONObject condition, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // With org.json, putting a null value removes the key instead of storing null. A caller
        // that passes a null condition therefore sends a body with no condition field, and the
        // same holds for every nullable argument in this class.
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("condition", condition);
        execute("getChildList", json, callback);
    }

    /**
     * The caller builds entities and this method nests it as a JSON object without changing it.
     * The parentId names the destination folder in storageId.
     */
    public void prepareUploadFileList(String storageId,String parentId,JSONObject entities,ServiceCallback callback) throws UnsupportedEncodingException, JSONException{
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("entities", entities);
        execute("prepareUploadFileList", json, callback);
    }

    /**
     * Unlike the upload variant, no parentId is sent, so the entities alone must identify what is
     * downloaded.
     */
    public void prepareDownloadFileList(String storageId,JSONObject entities,ServiceCallback callback) throws UnsupportedEncodingException, JSONException{
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("entities", entities);
        execute("prepareDownloadFileList", json, callback);
    }

    /**
     * This method sends token and userId alongside the project's id, name and owner. It is one of
     * only two methods here that put credentials into the body; addFolder is the other.
     */
    public void prepareUploadProjectFileList(String token, String userId, String storageId, String projectId,
                                            String projectName, String projectOwner, JSONObject entities, ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);

        json.put("storageId", storageId);
        json.put("projectId", projectId);
        json.put("projectName", projectName);
        json.put("projectOwner", projectOwner);
        json.put("entities", entities);
        execute("prepareUploadProjectFileList", json, callback);
    }

    public void deleteFolder(String storageId,String folderId,ServiceCallback callback) throws UnsupportedEncodingException, JSONException{
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        execute("deleteFolder", json, callback);
    }
    public void deleteFile(String storageId,String fileId,ServiceCallback callback) throws UnsupportedEncodingException, JSONException{
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("fileId", fileId);
        execute("deleteFile", json, callback);
    }


    /**
     * The condition is always an empty object, so this call cannot filter and asks for every
     * folder of the project.
     */
    public void getProjectFolderAll(String projectId,ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("condition", new JSONObject());
        execute("getProjectFolderAll", json, callback);
    }

    /**
     * The body has the same shape as createFolder plus token and userId, and it goes to a
     * different command, addFolder. Choose the method by which command the server expects.
     */
    public void addFolder(String token, String userId, String storageId,
                              String parentId,String folderName,
                              ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);

        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("folderName", folderName);
        execute("addFolder", json, callback);
    }

    /**
     * Identifies the parent by storageId and parentId and sends no credentials in the body.
     */
    public void createFolder(String storageId, String parentId, String folderName, ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("folderName", folderName);

        execute("createFolder", json, callback);
    }

    /**
     * Renames by folderId and carries the new name in folderName. The file variant below uses
     * fileId and fileName.
     */
    public void modifyFolderName(String storageId, String folderId, String folderName, ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        json.put("folderName", folderName);
        execute("modifyFolderName", json, callback);
    }

    public void modifyFileName(String storageId, String fileId, String fileName, ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("fileId", fileId);
        json.put("fileName", fileName);
        execute("modifyFileName", json, callback);
    }

    /**
     * Targets a file by fileId. getFolderShareTargetList sends the same shape with folderId
     * instead.
     */
    public void getFileShareTargetList(String storageId,String fileId,ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        execute("getFileShareTargetList", jsonParams, callback);
    }

    /**
     * groupIds goes as one string, not a JSON array, so the caller must format the list before
     * passing it.
     */
    public void getProjectWritableFolderAll(String projectId, String groupIds,ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("groupIds", groupIds);
        execute("getProjectWritableFolderAll", json, callback);
    }
    public void getFolderShareInfo(String storageId, String folderId, ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        execute("getFolderShareInfo", json, callback);
    }

    /**
     * targetType and shareMode are stored as JSON numbers. This call sets sharing for one target
     * identified by targetId.
     */
    public void setFolderShareInfoByUserId(String storageId, String folderId,int targetType, String targetId,int shareMode,
                                           ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        json.put("targetType", targetType);
        json.put("targetId", targetId);
        json.put("shareMode", shareMode);
        execute("setFolderShareInfoByUserId", json, callback);
    }


    /**
     * Sets the folder's overall shareState and sends the targets together as a batch in entities,
     * unlike the single-target call above.
     */
    public void setFolderShareInfo(String storageId, String folderId,int shareState, JSONObject entities,
                                           ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        json.put("shareState", shareState);
        json.put("entities", entities);
        execute("setFolderShareInfo", json, callback);
    }
    public void getFolderShareTargetList(String storageId,String folderId,ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        execute("getFolderShareTargetList", jsonParams, callback);
    }

    /**
     * Uses companyId in place of storageId. These company variants are the only share lookups here
     * that are not scoped by storage.
     */
    public void getCompanyFileShareTargetList(String companyId,String fileId,ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("companyId", companyId);
        jsonParams.put("fileId", fileId);
        execute("getCompanyFileShareTargetList", jsonParams, callback);
    }

    public void getCompanyFolderShareTargetList(String companyId,String folderId,ServiceCallback callback)
            throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("companyId", companyId);
        jsonParams.put("folderId", folderId);
        execute("getCompanyFolderShareTargetList", jsonParams, callback);
    }



}
