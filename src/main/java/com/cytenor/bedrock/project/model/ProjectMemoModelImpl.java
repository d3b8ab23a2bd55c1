/*
 * Talks to the project memo service for memo and post operations and turns its JSON replies into
 * NewsUpdateInfo, ProjectPostInfo and ProjectGroupInfo objects. Each public operation hands a
 * ServiceCallback to the RProjectMemoService singleton and forwards start, success, error and
 * finish to the caller's listener. Checked exceptions raised while building or sending a request
 * are only printed. Memo reads all go through getProjectMemoByCondition: getProjectMemoInfo and
 * getProjectMemoList build the condition themselves, while getProjectMemoByCondition takes it from
 * the caller. Every memo reply passes through packageProjectMemo, which sorts the nested rows into
 * the ready-made lists that listeners read.
 */
package com.cytenor.bedrock.project.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.project.RProjectMemoService;
import com.cytenor.bedrock.project.listener.CreateProjectMemoListener;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.listener.GetProjectMemoInfoListener;
import com.cytenor.bedrock.project.listener.GetProjectMemoListListener;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * There are no fields; the only shared things these methods touch are the service singleton and
 * GlobalData.
 */
public class ProjectMemoModelImpl implements ProjectMemoModel {
    @Override
    public void createProjectMemo(String projectId, JSONObject jsonMemo, final CreateProjectMemoListener listener) {
        try {
            RProjectMemoService.getInstance().createProjectMemo(projectId, jsonMemo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    // The reply body is ignored; the listener learns only that creation succeeded.
                    listener.onCreateProjectMemoListener();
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifytProjectMemo(String memoId, JSONObject jsonMemo, final CreateProjectMemoListener listener) {
        try {
            RProjectMemoService.getInstance().modifytProjectMemo(memoId, jsonMemo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    // Modify reuses CreateProjectMemoListener but signals through its modify
                    // method, so one listener object can handle both outcomes.
                    listener.onModifyProjectMemoListener();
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProjectMemoInfo(String projectId, String memoId,boolean needPowerCheck, final GetProjectMemoInfoListener listener) {
        // condition carries the whole query, and filterJson, nested under _filter, switches on
        // each extra section the reply should include.
        JSONObject condition = new JSONObject();
        JSONObject filterJson = new JSONObject();
        try {
            // This single-memo read also asks for read state and permission, two flags that
            // getProjectMemoList leaves out.
            filterJson.put("showMyProjectGroupMemo", 1);
            filterJson.put("showPosts", 1);
            filterJson.put("showPostsSum", 1);
            filterJson.put("showPostOperationTypes", 1);
            filterJson.put("showFiles", 1);
            filterJson.put("showProjectMember", 1);
            filterJson.put("showSignStateList", 1);
            filterJson.put("showReadStateList", 1);
            filterJson.put("showPermission", 1);
            condition.put("ProjectId", projectId);
            condition.put("_filter", filterJson);
            // The permission flag is sent only when requested; otherwise the key is absent rather
            // than set to 0.
            if(needPowerCheck){
                condition.put("CheckPermission", 1);
            }
            // The query is narrowed to one memo by sending its id as a one-element Ids array.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(memoId);
            condition.put("Ids", jsonArray);
            RProjectMemoService.getInstance().getProjectMemoByCondition(projectId, condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    ArrayList<NewsUpdateInfo> newsUpdateInfos = packageProjectMemo(data);
                    // An empty reply, for example when no memo matched the id, gives the listener
                    // null, so getProjectMemoInfoListener must handle null.
                    if(newsUpdateInfos.size()>0){
                        listener.getProjectMemoInfoListener(newsUpdateInfos.get(0));
                    }else{
                        listener.getProjectMemoInfoListener(null);
                    }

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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProjectMemoList(String projectId, JSONArray projectGroupId, int index, final GetProjectMemoListListener listener) {
        JSONObject condition = new JSONObject();
        JSONObject filterJson = new JSONObject();
        try {
            // This is the same filter as the single read minus showReadStateList and
            // showPermission, so list entries are requested without read state or permission.
            filterJson.put("showMyProjectGroupMemo", 1);
            filterJson.put("showPosts", 1);
            filterJson.put("showPostsSum", 1);
            filterJson.put("showPostOperationTypes", 1);
            filterJson.put("showFiles", 1);
            filterJson.put("showProjectMember", 1);
            filterJson.put("showSignStateList", 1);
            condition.put("ProjectId", projectId);
            // The group ids go as a whole JSONArray under ProjectGroupIds.
            condition.put("ProjectGroupIds", projectGroupId);
            condition.put("_filter", filterJson);
            // For paging, index goes out as _from and _count is fixed at 10; with index 20 the
            // request carries _from 20 and _count 10, and callers advance index themselves.
            condition.put("_from",index);
            condition.put("_count",10);
            RProjectMemoService.getInstance().getProjectMemoByCondition(projectId, condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    ArrayList<NewsUpdateInfo> newsUpdateInfos = packageProjectMemo(data);
                    listener.getProjectMemoListListener(newsUpdateInfos);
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
     }
    @Override
    public void getProjectMemoByCondition(String projectId, JSONObject condition , final GetProjectMemoListListener listener) {
        try {
            // The caller's condition is passed through unchanged, so the caller chooses filters
            // and paging; the reply is unpacked like the other memo reads.
            RProjectMemoService.getInstance().getProjectMemoByCondition(projectId, condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    ArrayList<NewsUpdateInfo> newsUpdateInfos = packageProjectMemo(data);
                    listener.getProjectMemoListListener(newsUpdateInfos);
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addPost(String memoId, JSONObject postData, final ProjectPostListener listener) {
        try {
            // OperationType must be present and stored as an Integer. A missing key makes
            // JSONObject.get throw JSONException, which is caught below, while any other stored
            // type fails the cast. The value is kept final for use in the start callback.
            final int OperationType = (Integer) postData.get("OperationType");
            RProjectMemoService.getInstance().addPost(memoId, postData, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    // Read posts (type 4) are sent without a start callback
                    if(OperationType!= 4){
                        listener.onStart();
                    }
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    Gson gson = new Gson();
                    // The reply is parsed as a JSON array of posts; only the first post is handed
                    // on, or null when the array is empty.
                    ArrayList<ProjectPostInfo> projectPostInfos = gson.fromJson(data,new TypeToken<ArrayList<ProjectPostInfo>>(){}.getType());
                    if(projectPostInfos.size()>0){
                        listener.createPostListener(projectPostInfos.get(0));
                    }else{
                        listener.createPostListener(null);
                    }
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void deletePost(JSONArray postIds, final ProjectPostListener listener) {
        try {
            RProjectMemoService.getInstance().deletePost(postIds, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    // Only ids are sent, and deleteProjectPostListener receives no data back.
                    listener.deleteProjectPostListener();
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProjectGroupListForMemo(JSONObject condition, final GetProjectGroupByConditionListener listener) {
        try {
            RProjectMemoService.getInstance().getProjectGroupListForMemo(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    Gson gson = new Gson();
                    ArrayList<ProjectGroupInfo> projectGroupInfos = gson.fromJson(data, new TypeToken<ArrayList<ProjectGroupInfo>>() {}.getType());
                    // Each group's nested RProjectGroupMember rows are copied into its members
                    // field so listeners can read members directly; a group without that wrapper
                    // keeps whatever members already holds.
                    for (ProjectGroupInfo projectGroupInfo : projectGroupInfos) {
                        if (projectGroupInfo.getRProjectGroupMember() != null) {
                            projectGroupInfo.members = projectGroupInfo.getRProjectGroupMember().getRows();
                        }
                    }
                    listener.getProjectGroupByConditionSuccess(projectGroupInfos);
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteProjectMemo(String memoId, final BaseListener listener) {
        try {
            RProjectMemoService.getInstance().deleteProjectMemo(memoId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    // Deletion reports through the generic BaseListener onSuccess, since no reply
                    // data is passed on.
                    listener.onSuccess();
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three memo reads share this method. It parses the array of memos and, for each memo,
     * builds the convenience lists from the nested row wrappers. Those lists are appended to in
     * place on the freshly parsed objects.
     */
    public ArrayList<NewsUpdateInfo> packageProjectMemo(String data){
        Gson gson = new Gson();
        ArrayList<NewsUpdateInfo> newsUpdateInfos = gson.fromJson(data, new TypeToken<ArrayList<NewsUpdateInfo>>() {
        }.getType());
        for (NewsUpdateInfo newsUpdateInfo : newsUpdateInfos) {
            if (newsUpdateInfo.getAttachFileList() != null) {
                // The attachment rows become fileInfos and also the only list of a new
                // ProjectFileGroup appended to projectFileGroups, so both refer to the same list
                // object.
                newsUpdateInfo.fileInfos = (ArrayList) newsUpdateInfo.getAttachFileList().getRows();
                ProjectFileGroup projectFileGroup = new ProjectFileGroup();
                projectFileGroup.projectFileInfos = newsUpdateInfo.fileInfos;
                newsUpdateInfo.projectFileGroups.add(projectFileGroup);
            }
            if (newsUpdateInfo.getPostList() != null) {
                // Sort posts by operation type: 1 like, 2 comment, 4 read, 7 sign
                for (ProjectPostInfo projectPostInfo : newsUpdateInfo.getPostList().getRows()) {
                    // Posts of any other type match no branch and are left out of every list; for
                    // example, types 1, 2, 4, 4, 9 give one like, one comment, two readers and
                    // nothing for 9.
                    if (projectPostInfo.getOperationType() == 1) {
                        newsUpdateInfo.likeInfos.add(projectPostInfo);
                    } else if (projectPostInfo.getOperationType() == 2) {
                        newsUpdateInfo.postInfos.add(projectPostInfo);
                    }else if(projectPostInfo.getOperationType() == 4){
                        newsUpdateInfo.ReadUserList.add(projectPostInfo);
                        // A read post written by the logged-in user marks the memo as read;
                        // nothing here sets it back, so one such post is enough.
                        if(projectPostInfo.getAuthorUserId().equals(GlobalData.getInstace().getUserId())){
                            newsUpdateInfo.setIsRead(1);
                        }
                    }else if(projectPostInfo.getOperationType() == 7){
                        newsUpdateInfo.signInfos.add(projectPostInfo);
                    }
                }
            }
            if(newsUpdateInfo.getSignStateList()!=null){
                // Sign-state rows are copied as they are, with no filtering, unlike the read-state
                // rows below.
                newsUpdateInfo.signUserList.addAll(newsUpdateInfo.getSignStateList().getRows());
            }

            NewsUpdateInfo.RProjectGroupListBean rProjectGroup = newsUpdateInfo.getRProjectGroup();
            if(rProjectGroup!=null){
                // The rows of the memo's group wrapper become projectGroupInfos only when the
                // wrapper is present.
                newsUpdateInfo.projectGroupInfos.addAll(rProjectGroup.getRows());
            }
            if(newsUpdateInfo.getReadStateList()!=null){
                for(ProjectUnReadInfo projectUnReadInfo:newsUpdateInfo.getReadStateList().getRows()){
                    // Only entries with HasRead 0 count as unread; for example, rows with HasRead
                    // 0, 1, 0 put two entries into UnReadUserList.
                    if(projectUnReadInfo.getHasRead() == 0){
                        newsUpdateInfo.UnReadUserList.add(projectUnReadInfo);
                    }
                }
            }
        }

        // The same parsed list is returned, now filled in place.
        return newsUpdateInfos;
    }
}
