/*
 * Lazily created singleton for corporation folder and file requests: listing, upload and download
 * preparation, creating, renaming and deleting, and sharing. Every method builds a new JSONObject
 * from its arguments and hands the endpoint name, that object and the callback to the inherited
 * execute; nothing is kept between calls except the shared instance. Every method except
 * getCorporationFolderAll puts a storageId key, and several methods place a department or company
 * id under that key or reuse another method's endpoint. Null arguments are left out of the body,
 * as org.json removes keys whose value is null.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCorporationFileService extends BaseOrganizationStructureService {

    /**
     * Shared instance, null until getInstance first runs.
     */
    private static RCorporationFileService sInstance = null;

    /**
     * Calls setmServerHost again after the superclass constructor; both calls read the same
     * runtime class, so mServerHost ends as the organization-structure path plus
     * CorporationFileService/.
     */
    public RCorporationFileService(){
        setmServerHost();
    }

    /**
     * Builds the instance on the first call; later calls return that same object.
     */
    public static RCorporationFileService getInstance(){
        if(sInstance == null){
            sInstance = new RCorporationFileService();
        }
        return sInstance;
    }

    /**
     * Sends the corporation id with an empty condition object, so the condition key is always
     * present in this request.
     */
    public void getCorporationFolderAll(String corporationId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("corporationId", corporationId);
        jsonParams.put("condition", new JSONObject());
        execute("getCorporationFolderAll", jsonParams, callback);
    }

    /**
     * Sends storageId, parentId and the caller's condition together; if parentId is null, org.json
     * leaves that key out of the body.
     */
    public void getChildList(String storageId, String parentId, JSONObject condition, final ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("parentId", parentId);
        jsonParams.put("condition", condition);
        execute("getChildList", jsonParams, callback);
    }

    /**
     * The department id is sent under the key storageId, not departmentId, and no parentId is
     * sent.
     */
    public void getDepartmentChildList(String departmentId, JSONObject condition, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", departmentId);
        jsonParams.put("condition", condition);
        execute("getDepartmentChildList", jsonParams, callback);
    }

    /**
     * entities is nested under its own key beside storageId and parentId; prepareDownloadFileList
     * below sends the same shape without parentId.
     */
    public void prepareUploadFileList(String storageId, String parentId, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("parentId", parentId);
        jsonParams.put("entities", entities);
        execute("prepareUploadFileList", jsonParams, callback);
    }

    /**
     * Only two keys, storageId and entities, go in the body; there is no parent folder id for
     * downloads.
     */
    public void prepareDownloadFileList(String storageId, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("entities", entities);
        execute("prepareDownloadFileList", jsonParams, callback);
    }

    /**
     * Of the two upload calls, only this one also sends token, userId and project fields; seven
     * keys are set: token, userId, storageId, projectId, projectName, projectOwner and entities.
     */
    public void prepareUploadProjectFileList(String token, String userId, String storageId, String projectId, String projectName,
                                             String projectOwner, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("projectId", projectId);
        jsonParams.put("projectName", projectName);
        jsonParams.put("projectOwner", projectOwner);

        jsonParams.put("entities", entities);
        execute("prepareUploadProjectFileList", jsonParams, callback);
    }

    /**
     * Sends just the storage and folder ids; deleteFile below differs only in the fileId key and
     * endpoint.
     */
    public void deleteFolder(String storageId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        execute("deleteFolder", jsonParams, callback);
    }

    /**
     * Removes one file by storageId and fileId, using the fileId key where deleteFolder uses
     * folderId.
     */
    public void deleteFile(String storageId, String fileId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        execute("deleteFile", jsonParams, callback);
    }

    /**
     * Differs from createFolder by also sending token and userId in the body and by calling the
     * addFolder endpoint.
     */
    public void addFolder(String token, String userId, String storageId, String parentId, String folderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("parentId", parentId);
        jsonParams.put("folderName", folderName);
        execute("addFolder", jsonParams, callback);
    }

    /**
     * Creates under parentId with three keys only; no token or user id goes in the body.
     */
    public void createFolder(String storageId, String parentId, String folderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("parentId", parentId);
        jsonParams.put("folderName", folderName);
        execute("createFolder", jsonParams, callback);
    }

    /**
     * Rename requests pair the id with the new name; modifyFileName follows the same shape with
     * file keys.
     */
    public void modifyFolderName(String storageId, String folderId, String folderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("folderName", folderName);
        execute("modifyFolderName", jsonParams, callback);
    }

    public void modifyFileName(String storageId, String fileId, String fileName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        jsonParams.put("fileName", fileName);
        execute("modifyFileName", jsonParams, callback);
    }

    /**
     * Lists share targets of a file; the body holds just storageId and fileId.
     */
    public void getFileShareTargetList(String storageId, String fileId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        execute("getFileShareTargetList", jsonParams, callback);
    }

    /**
     * targetUserGroupIds is a single String, sent unparsed under the key of the same name.
     */
    public void getFileSharePathByUserId(String storageId, String fileId, String targetUserId, String targetUserGroupIds, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        jsonParams.put("targetUserId", targetUserId);
        jsonParams.put("targetUserGroupIds", targetUserGroupIds);
        execute("getFileSharePathByUserId", jsonParams, callback);
    }

    /**
     * The parameter targetUserGroupId is sent under the key targetGroupId, so the JSON key differs
     * from the argument name.
     */
    public void getFileSharePathByGroupId(String storageId, String fileId, String targetUserGroupId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        jsonParams.put("targetGroupId", targetUserGroupId);
        execute("getFileSharePathByGroupId", jsonParams, callback);
    }

    /**
     * Reads share info for one folder from storageId and folderId only.
     */
    public void getFolderShareInfo(String storageId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        execute("getFolderShareInfo", jsonParams, callback);
    }

    /**
     * targetType and shareMode are ints passed straight through as JSON numbers, with no range
     * check here.
     */
    public void setFolderShareInfoByUserId(String storageId, String folderId, int targetType, String targetId, int shareMode, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("targetType", targetType);
        jsonParams.put("targetId", targetId);
        jsonParams.put("shareMode", shareMode);
        execute("setFolderShareInfoByUserId", jsonParams, callback);
    }

    /**
     * shareState is an int sent as given, alongside the entities object nested under its own key.
     */
    public void setFolderShareInfo(String storageId, String folderId, int shareState, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("shareState", shareState);
        jsonParams.put("entities", entities);
        execute("setFolderShareInfo", jsonParams, callback);
    }

    /**
     * Same shape as setFolderShareInfo but with departmentId in place of folderId, reaching its
     * own endpoint.
     */
    public void setDepartmentFolderShareInfo(String storageId, String departmentId, int shareState, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("departmentId", departmentId);
        jsonParams.put("shareState", shareState);
        jsonParams.put("entities", entities);
        execute("setDepartmentFolderShareInfo", jsonParams, callback);
    }

    /**
     * Folder counterpart of getFileShareTargetList; getCompanyFolderShareTargetList reaches this
     * same endpoint.
     */
    public void getFolderShareTargetList(String storageId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        execute("getFolderShareTargetList", jsonParams, callback);
    }

    /**
     * Mirrors getFileSharePathByUserId with folderId in place of fileId.
     */
    public void getFolderSharePathByUserId(String storageId, String folderId, String targetUserId, String targetUserGroupIds, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("targetUserId", targetUserId);
        jsonParams.put("targetUserGroupIds", targetUserGroupIds);
        execute("getFolderSharePathByUserId", jsonParams, callback);
    }

    /**
     * Like getFileSharePathByGroupId, sends the group argument under the key targetGroupId.
     */
    public void getFolderSharePathByGroupId(String storageId, String folderId, String targetUserGroupId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("targetGroupId", targetUserGroupId);
        execute("getFolderSharePathByGroupId", jsonParams, callback);
    }

    /**
     * Sends the same request as getFileShareTargetList(companyId, fileId): the company id goes
     * under storageId and the endpoint is getFileShareTargetList.
     */
    public void getCompanyFileShareTargetList(String companyId, String fileId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", companyId);
        jsonParams.put("fileId", fileId);
        execute("getFileShareTargetList", jsonParams, callback);
    }

    /**
     * Same as getFolderShareTargetList with the company id as storageId; the two calls produce
     * identical bodies for equal arguments.
     */
    public void getCompanyFolderShareTargetList(String companyId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("storageId", companyId);
        jsonParams.put("folderId", folderId);
        execute("getFolderShareTargetList", jsonParams, callback);
    }

}
