package com.cytenor.bedrock.common.service.project;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for project, department and company storage files and folders. Its server path is derived
 * from this class name by BaseProjectService.
 */
public class RProcedureFileService extends BaseProjectService {

    private static RProcedureFileService sInstance;

    /**
     * Sets the server path again after the base constructor has set it. getClass() names this
     * class both times, so the resulting path is the same.
     */
    public RProcedureFileService() {
        setmServerHost();
    }

    /**
     * Created on the first call and reused afterwards; callers share this one instance.
     */
    public static RProcedureFileService getInstance() {
        if (sInstance == null) {
            sInstance = new RProcedureFileService();
        }
        return sInstance;
    }

    /**
     * 获取子列表
     *
     * @param storageId
     * @param parentId
     * @param condition
     * @param callBack
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getChildList(String storageId, String parentId, JSONObject condition, ServiceCallback callBack) throws UnsupportedEncodingException, JSONException {
        // The listing is scoped by storageId and parentId. A null parentId is left out of the JSON
        // by put, not sent as null.
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("condition", condition);
        execute("getChildList", json, callBack);
    }

    /**
     * 准备上传文件列表
     *
     * @param storageId
     * @param parentId
     * @param entities
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void prepareUploadFileList(String storageId, String parentId, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // entities is passed through as given. Only storageId and parentId are added around it,
        // with no token or userId in the body.
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("entities", entities);
        execute("prepareUploadFileList", json, callback);
    }

    /**
     * 准备下载文件列表
     *
     * @param storageId
     * @param entities
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void prepareDownloadFileList(String storageId, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // No parentId is sent here; the download set is described entirely by storageId and
        // entities.
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("entities", entities);
        execute("prepareDownloadFileList", json, callback);
    }

    /**
     * 准备上传项目文件列表
     *
     * @param token
     * @param userId
     * @param storageId
     * @param projectId
     * @param projectName
     * @param projectOwner
     * @param entities
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void prepareUploadProjectFileList(String token, String userId, String storageId, String projectId, String projectName, String projectOwner, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // token and userId travel inside the JSON body beside the ids. The project name and owner
        // are sent as plain strings with the entities.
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

    /**
     * 删除文件夹
     *
     * @param storageId
     * @param folderId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void deleteFolder(String storageId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        execute("deleteFolder", json, callback);
    }

    /**
     * 删除文件
     *
     * @param storageId
     * @param fileId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void deleteFile(String storageId, String fileId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("fileId", fileId);
        // The operation sent is deleteFileOnly, not deleteFile. Keep that string if the method is
        // renamed.
        execute("deleteFileOnly", json, callback);
    }

    /**
     * 获取项目所有文件夹
     *
     * @param projectId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getProjectFolderAll(String projectId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Only projectId is sent. No storageId, token or userId is included in this body.
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        execute("getProjectFolderAll", json, callback);
    }

    /**
     * 添加文件夹
     *
     * @param token
     * @param userId
     * @param storageId
     * @param parentId
     * @param folderName
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void addFolder(String token, String userId, String storageId, String parentId, String folderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Unlike createFolder below, this call also sends token and userId and targets the
        // addFolder operation. The folder keys are the same in both.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("folderName", folderName);
        execute("addFolder", json, callback);
    }

    /**
     * 创建文件夹
     *
     * @param storageId
     * @param parentId
     * @param folderName
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void createFolder(String storageId, String parentId, String folderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Sends only storageId, parentId and folderName, under the createFolder operation.
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("parentId", parentId);
        json.put("folderName", folderName);
        execute("createFolder", json, callback);
    }

    /**
     * 修改文件夹名称
     *
     * @param storageId
     * @param folderId
     * @param folderName
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void modifyFolderName(String storageId, String folderId, String folderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        json.put("folderName", folderName);
        execute("modifyFolderName", json, callback);
    }

    /**
     * 修改文件名称
     *
     * @param storageId
     * @param fileId
     * @param fileName
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void modifyFileName(String storageId, String fileId, String fileName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("storageId", storageId);
        json.put("fileId", fileId);
        json.put("fileName", fileName);
        execute("modifyFileName", json, callback);
    }

    /**
     * 获取文件分享人员列表
     *
     * @param token
     * @param userId
     * @param storageId
     * @param fileId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFileShareTargetList(String token, String userId, String storageId, String fileId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // The file is identified by storageId plus fileId. token and userId ride in the same body.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        execute("getFileShareTargetList", jsonParams, callback);
    }

    /**
     * 通过用户 ID 获取文件分享路径
     *
     * @param token
     * @param userId
     * @param storageId
     * @param fileId
     * @param targetUserId
     * @param targetUserGroupIds
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFileSharePathByUserId(String token, String userId, String storageId, String fileId, String targetUserId, String targetUserGroupIds, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // targetUserGroupIds is a single string, not a JSON array. Any list of group ids must
        // already be joined by the caller into the form the server reads.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        jsonParams.put("targetUserId", targetUserId);
        jsonParams.put("targetUserGroupIds", targetUserGroupIds);
        execute("getFileSharePathByUserId", jsonParams, callback);
    }

    /**
     * 通过工作组 ID 获取文件分享路径
     *
     * @param token
     * @param userId
     * @param storageId
     * @param fileId
     * @param targetUserGroupId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFileSharePathByGroupId(String token, String userId, String storageId, String fileId, String targetUserGroupId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("fileId", fileId);
        // The parameter is targetUserGroupId, but the key sent is "targetGroupId". The key string
        // must stay as written.
        jsonParams.put("targetGroupId", targetUserGroupId);
        execute("getFileSharePathByGroupId", jsonParams, callback);
    }

    /**
     * 获取项目下所有可写的文件夹
     *
     * @param token
     * @param userId
     * @param projectId
     * @param groupIds
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getProjectWritableFolderAll(String token, String userId, String projectId, String groupIds, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // groupIds is one string, like targetUserGroupIds, and is sent unchanged.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("projectId", projectId);
        json.put("groupIds", groupIds);
        execute("getProjectWritableFolderAll", json, callback);
    }

    /**
     * 通过文件夹目录获取文件夹分享信息
     *
     * @param token
     * @param userId
     * @param storageId
     * @param folderId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFolderShareInfo(String token, String userId, String storageId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        execute("getFolderShareInfo", json, callback);
    }

    /**
     * 通过用户 ID 设置文件夹的分享
     *
     * @param token
     * @param userId
     * @param storageId
     * @param folderId
     * @param targetType
     * @param targetId
     * @param shareMode
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void setFolderShareInfoByUserId(String token, String userId, String storageId, String folderId, int targetType, String targetId, int shareMode, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // targetType and shareMode go out as JSON numbers with no range check here; any int is
        // sent as given.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        json.put("targetType", targetType);
        json.put("targetId", targetId);
        json.put("shareMode", shareMode);
        execute("setFolderShareInfoByUserId", json, callback);
    }

    /**
     * 设置文件夹的分享
     *
     * @param token
     * @param userId
     * @param storageId
     * @param folderId
     * @param shareState
     * @param entities
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void setFolderShareInfo(String token, String userId, String storageId, String folderId, int shareState, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Sharing is set from a shareState number plus an entities object, rather than from the
        // single targetType/targetId pair used by setFolderShareInfoByUserId.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("storageId", storageId);
        json.put("folderId", folderId);
        json.put("shareState", shareState);
        json.put("entities", entities);
        execute("setFolderShareInfo", json, callback);
    }

    /**
     * 设置部门文件夹的分享
     *
     * @param token
     * @param userId
     * @param storageId
     * @param departmentId
     * @param shareState
     * @param entities
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void setDepartmentFolderShareInfo(String token, String userId, String storageId, String departmentId, int shareState, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Same body as setFolderShareInfo, except a departmentId replaces the folderId.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("storageId", storageId);
        json.put("departmentId", departmentId);
        json.put("shareState", shareState);
        json.put("entities", entities);
        execute("setDepartmentFolderShareInfo", json, callback);
    }

    /**
     * 获取文件夹的分享目标用户列表
     *
     * @param token
     * @param userId
     * @param storageId
     * @param folderId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFolderShareTargetList(String token, String userId, String storageId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        execute("getFolderShareTargetList", jsonParams, callback);
    }

    /**
     * 通过用户 ID 获取文件夹分享路径
     *
     * @param token
     * @param userId
     * @param storageId
     * @param folderId
     * @param targetUserId
     * @param targetUserGroupIds
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFolderSharePathByUserId(String token, String userId, String storageId, String folderId, String targetUserId, String targetUserGroupIds, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Same fields as getFileSharePathByUserId, with folderId in place of fileId.
        // targetUserGroupIds is again one string.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("targetUserId", targetUserId);
        jsonParams.put("targetUserGroupIds", targetUserGroupIds);
        execute("getFolderSharePathByUserId", jsonParams, callback);
    }

    /**
     * 通过工作组 ID 获取文件夹分享路径
     *
     * @param token
     * @param userId
     * @param storageId
     * @param folderId
     * @param targetUserGroupId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getFolderSharePathByGroupId(String token, String userId, String storageId, String folderId, String targetUserGroupId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // As with the file version, the group id is sent under the key "targetGroupId", not under
        // the parameter's name.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("folderId", folderId);
        jsonParams.put("targetGroupId", targetUserGroupId);
        execute("getFolderSharePathByGroupId", jsonParams, callback);
    }

    /**
     * 获取公司的存储信息
     *
     * @param token
     * @param userId
     * @param companyId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getCompanyStorage(String token, String userId, String companyId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Company-level calls are keyed by companyId, not storageId.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("companyId", companyId);
        execute("getCompanyStorage", jsonParams, callback);
    }

    /**
     * 获取企业网盘所有文件夹
     *
     * @param token
     * @param userId
     * @param companyId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getCompanyFolderAll(String token, String userId, String companyId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("companyId", companyId);
        execute("getCompanyFolderAll", jsonParams, callback);
    }

    /**
     * 获取部门子列表 (文件夹、文件)
     *
     * @param token
     * @param userId
     * @param companyId
     * @param departmentId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getDepartmentChildList(String token, String userId, String companyId, String departmentId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Both companyId and departmentId are sent. A null one is dropped from the body by put.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("companyId", companyId);
        jsonParams.put("departmentId", departmentId);
        execute("getDepartmentChildList", jsonParams, callback);
    }

    /**
     * 添加部门文件夹
     *
     * @param token
     * @param userId
     * @param storageId
     * @param departmentId
     * @param parentId
     * @param forderName
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void addDepartmentFolder(String token, String userId, String storageId, String departmentId, String parentId, String forderName, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // The parameter forderName is sent under the key "folderName".
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("storageId", storageId);
        jsonParams.put("departmentId", departmentId);
        jsonParams.put("parentId", parentId);
        jsonParams.put("folderName", forderName);
        execute("addDepartmentFolder", jsonParams, callback);
    }

    /**
     * 准备上传部门文件列表
     *
     * @param token
     * @param userId
     * @param storageId
     * @param departmentId
     * @param entities
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void prepareUploadDepartmentFileList(String token, String userId, String storageId, String departmentId, JSONObject entities, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Same shape as prepareUploadProjectFileList, but keyed by departmentId instead of the
        // project fields.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("userId", userId);
        json.put("storageId", storageId);
        json.put("departmentId", departmentId);
        json.put("entities", entities);
        execute("prepareUploadDepartmentFileList", json, callback);
    }

    /**
     * 获取企业网盘文件分享目标用户列表
     *
     * @param token
     * @param userId
     * @param companyId
     * @param fileId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getCompanyFileShareTargetList(String token, String userId, String companyId, String fileId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Keyed by companyId where getFileShareTargetList uses storageId. The rest of the body is
        // the same.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("companyId", companyId);
        jsonParams.put("fileId", fileId);
        execute("getCompanyFileShareTargetList", jsonParams, callback);
    }

    /**
     * 获取企业网盘文件夹分享目标用户列表
     *
     * @param token
     * @param userId
     * @param companyId
     * @param folderId
     * @param callback
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void getCompanyFolderShareTargetList(String token, String userId, String companyId, String folderId, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        // Keyed by companyId where getFolderShareTargetList uses storageId. The rest of the body
        // is the same.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("token", token);
        jsonParams.put("userId", userId);
        jsonParams.put("companyId", companyId);
        jsonParams.put("folderId", folderId);
        execute("getCompanyFolderShareTargetList", jsonParams, callback);
    }

}
