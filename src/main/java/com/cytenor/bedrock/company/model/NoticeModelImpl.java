/*
 * Bridges notice screens and the singleton RNoticeService: each public method passes its JSON
 * request to the service and relays that call's start, success, error and finish callbacks to the
 * listener it was given. On success the response string, arriving as reason, is parsed with the
 * one shared Gson instance. List queries then run packageProjectMemo, which sorts each notice's
 * attached files and posts into the lists the screens read. Listeners only ever see onError's
 * reason text. A JSONException or UnsupportedEncodingException thrown by a service call is only
 * printed, so that listener then gets no callback at all.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.company.ReadStateInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RNoticeService;
import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.listener.GetReadStateListByConditionListener;
import com.cytenor.bedrock.company.listener.GetSignStateListByConditionListener;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeModelImpl implements NoticeModel {
    /**
     * Shared by every callback in this object to parse the response string into data classes;
     * nothing else in the class holds state.
     */
    private Gson mGson = new Gson();


    @Override
    public void createNotice(JSONObject row, final CreateNoticeListener listener) {
        try {
            RNoticeService.getInstance().createNotice(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    listener.onCreateNoticeSuccess();
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifyNotice(String noticeId, JSONObject row, final CreateNoticeListener listener) {
        try {
            RNoticeService.getInstance().modifyNotice(noticeId, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    listener.onModifyNoticeSuccess();
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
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
    public void deleteNotice(String noticeId, final DeleteNoticeListener listener) {
        try {
            RNoticeService.getInstance().deleteNotice(noticeId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    listener.onDeleteNoticeSuccess();
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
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
    public void getNoticeByCondition(JSONObject row, final GetNoticeByConditionListener listener) {
        try {
            RNoticeService.getInstance().getNoticeByCondition(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // The response is a JSON array of notices, and the TypeToken keeps the element
                    // type so Gson builds CompanyNoticeInfo objects rather than generic maps.
                    ArrayList<CompanyNoticeInfo> companyNoticeInfos = mGson.fromJson(reason,new TypeToken<ArrayList<CompanyNoticeInfo>>(){}.getType());
                    // Packaging changes the parsed objects in place, so the list given to the
                    // listener already has its posts and files sorted; the return value is not
                    // needed.
                    packageProjectMemo(companyNoticeInfos);
                    listener.getNoticeByConditionSuccess(companyNoticeInfos);
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addPost(String source, JSONObject postEntities, final ProjectPostListener listener) {
        try {
            // Read before any request is sent. If the key is missing, org.json throws
            // JSONException, which is caught below, so no request goes out and the listener is
            // never called. The value must be an Integer for the cast to unbox. Being final lets
            // the anonymous callback capture it.
            final int OperationType = (int) postEntities.get("OperationType");
            RNoticeService.getInstance().addPost(source, postEntities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    if (OperationType != 4){//读取状态不弹出菊花
                        listener.onStart();
                    }
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // Only the first parsed post is reported: a response with two posts passes
                    // infos.get(0), and an empty array passes null, so createPostListener must
                    // accept null.
                    ArrayList<ProjectPostInfo> infos = mGson.fromJson(reason,new TypeToken<ArrayList<ProjectPostInfo>>(){}.getType());
                    if (infos.size() > 0) {
                        listener.createPostListener(infos.get(0));
                    } else {
                        listener.createPostListener(null);
                    }
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deletePost(JSONArray postIdList, final ProjectPostListener listener) {
        try {
            RNoticeService.getInstance().deletePost(postIdList, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // Deletion success carries no data; the ids sent in postIdList are not echoed
                    // back.
                    listener.deleteProjectPostListener();
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getReadStateListByCondition(String noticeId, JSONObject postEntities, final GetReadStateListByConditionListener listener) {
        try {
            RNoticeService.getInstance().getReadStateListByCondition(noticeId, postEntities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    ReadStateInfo readStateInfo = mGson.fromJson(reason,ReadStateInfo.class);
                    // When Gson yields null, no success callback is made, and onError is not
                    // raised for it either.
                    if (readStateInfo != null) {
                        // The flat lists are cleared and refilled from the rows of the paged
                        // wrappers, so they end up holding exactly the returned rows.
                        // getDepartmentList() and getReaderUserStateList() must be non-null, or
                        // this throws.
                        readStateInfo.departmentList.clear();
                        List<DepartmentInfo> departmentList = readStateInfo.getDepartmentList().getRows();
                        if (departmentList != null) {
                            for (DepartmentInfo departmentInfo : departmentList) {
                                // Every department takes the response-wide TXYDOperation value as
                                // its isChat flag, while each reader below is set to 1 regardless
                                // of the response.
                                departmentInfo.setIsChat(readStateInfo.getTXYDOperation());
                            }
                            readStateInfo.departmentList.addAll(departmentList);
                        }

                        readStateInfo.readerUserStateList.clear();
                        List<EmployeeInfo> readerUserStateList = readStateInfo.getReaderUserStateList().getRows();
                        if (readerUserStateList != null) {
                            for (EmployeeInfo employeeInfo : readerUserStateList) {
                                employeeInfo.setIsChat(1);
                            }
                            readStateInfo.readerUserStateList.addAll(readerUserStateList);
                        }
                        listener.getReadStateListByConditionSuccess(readStateInfo);
                    }
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSignStateListByCondition(String noticeId, JSONObject postEntities, final GetSignStateListByConditionListener listener) {
        try {
            RNoticeService.getInstance().getSignStateListByCondition(noticeId, postEntities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // The sign list is passed on exactly as parsed, without packaging.
                    ArrayList<ProjectSignUserInfo> signUserInfos = mGson.fromJson(reason,new TypeToken<ArrayList<ProjectSignUserInfo>>(){}.getType());
                    listener.getSignStateListByConditionSuccess(signUserInfos);
                }

                @Override
                public void onServiceError(String path,int status, String errorReason) {
                    listener.onError(errorReason);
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
     * Fills the derived lists on each notice from the paged wrappers Gson parsed, changing the
     * objects in place and returning the same list. The argument must be non-null. Calling it
     * twice on the same objects appends the file group and sorted posts a second time.
     */
    public ArrayList<CompanyNoticeInfo> packageProjectMemo(ArrayList<CompanyNoticeInfo> projectMemoInfos){

        for (NewsUpdateInfo newsUpdateInfo : projectMemoInfos){
            if (newsUpdateInfo.getAttachFileList()!=null) {
                // fileInfos becomes the same list object as the wrapper's rows, and the new group
                // points at it too, so a change made through one is seen through the others.
                newsUpdateInfo.fileInfos = (ArrayList) newsUpdateInfo.getAttachFileList().getRows();
                ProjectFileGroup projectFileGroup = new ProjectFileGroup();
                projectFileGroup.projectFileInfos = newsUpdateInfo.fileInfos;
                newsUpdateInfo.projectFileGroups.add(projectFileGroup);
            }
            if (newsUpdateInfo.getPostList()!=null) {
                // Posts are split by operation type: 1 goes to likeInfos, 2 to postInfos, 4 to
                // ReadUserList and 7 to signInfos, and any other type is skipped. For example,
                // rows of types 1, 4, 4 and 5 give one like, two readers, and nothing for the 5.
                for (ProjectPostInfo postInfo : newsUpdateInfo.getPostList().getRows()) {
                    if (postInfo.getOperationType() == 1) {
                        newsUpdateInfo.likeInfos.add(postInfo);
                    } else if (postInfo.getOperationType() == 2) {
                        newsUpdateInfo.postInfos.add(postInfo);
                    } else if (postInfo.getOperationType() == 4){
                        newsUpdateInfo.ReadUserList.add(postInfo);
                        // The notice is marked read when any type-4 post was written by the
                        // current user; such posts must carry a non-null author id, or equals
                        // throws.
                        if (postInfo.getAuthorUserId().equals(GlobalData.getInstace().getUserId())){
                            newsUpdateInfo.setIsRead(1);
                        }
                    } else if (postInfo.getOperationType() == 7) {
                        newsUpdateInfo.signInfos.add(postInfo);
                    }
                }

                // Sign-state rows are copied only when a post list is present, because this check
                // sits inside that branch.
                if (newsUpdateInfo.getSignStateList() != null) {
                    newsUpdateInfo.signUserList.addAll(newsUpdateInfo.getSignStateList().getRows());
                }
            }
        }

        return projectMemoInfos;
    }
}
