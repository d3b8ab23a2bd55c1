/*
 * Adapts the singleton RWorkReportService's callback interface to this module's listener
 * interfaces for creating, modifying, deleting and querying work reports, and for adding and
 * deleting posts on them. Each public operation passes an anonymous ServiceCallback that relays
 * the service's start, success, error and finish events to the caller's listener. Query and post
 * results arrive as JSON text in the success callback and are parsed with the shared Gson
 * instance. Report lists then go through packageProjectMemo, which sorts each report's
 * attachments, posts and sign states into that report's own lists. When the service call itself
 * throws JSONException or UnsupportedEncodingException, the exception is only printed and the
 * listener gets no callback at all.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RWorkReportService;
import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportModelImpl implements WorkReportModel {
    /**
     * A single Gson instance reused by the query and post callbacks to turn the service's JSON
     * text into typed lists.
     */
    private Gson mGson = new Gson();
    @Override
    public void createWorkReport(int ModuleType,JSONObject notice, final CreateNoticeListener listener) {
        try {
            RWorkReportService.getInstance().createWorkReport(ModuleType,notice, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int recordCount, String info) throws JSONException {
                    listener.onCreateNoticeSuccess();
                }

                @Override
                public void onServiceError(String tag, int error, String info) {
                    listener.onError(info);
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

    /**
     * Forwards the same way as createWorkReport, but success is reported through
     * onModifyNoticeSuccess, so one listener shared by create and modify can tell the two outcomes
     * apart.
     */
    @Override
    public void modifyWorkReport(String id, JSONObject notice, final CreateNoticeListener listener) {
        try {
            RWorkReportService.getInstance().modifyWorkReport(id, notice, new ServiceCallback()
            {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int recordCount, String info) throws JSONException {
                    listener.onModifyNoticeSuccess();
                }

                @Override
                public void onServiceError(String tag, int error, String info) {
                    listener.onError(info);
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
     * Success carries no data here; only the listener's delete callback fires, and recordCount and
     * info are ignored.
     */
    @Override
    public void deleteWorkReport(String id, final DeleteNoticeListener listener) {
        try {
            RWorkReportService.getInstance().deleteWorkReport(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int recordCount, String info) throws JSONException {
                    listener.onDeleteNoticeSuccess();
                }

                @Override
                public void onServiceError(String tag, int error, String info) {
                    listener.onError(info);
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
     * The condition object goes to the service as is. The listener receives the report list only
     * after it has been parsed and then grouped by packageProjectMemo.
     */
    @Override
    public void getWorkReportByCondition(JSONObject noticeCondition, final GetNoticeByConditionListener listener) {
        try {
            RWorkReportService.getInstance().getWorkReportByCondition(noticeCondition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int recordCount, String info) throws JSONException {
                   // info is expected to be a JSON array of CompanyNoticeInfo objects; the
                   // TypeToken keeps the element type so Gson builds CompanyNoticeInfo instances
                   // rather than generic maps.
                   ArrayList<CompanyNoticeInfo> companyNoticeInfos = mGson.fromJson(info, new TypeToken<ArrayList<CompanyNoticeInfo>>() {
                    }.getType());
                    // packageProjectMemo fills the parsed objects in place and returns the same
                    // list, so this reassignment keeps the same reference.
                    companyNoticeInfos = packageProjectMemo(companyNoticeInfos);
                    listener.getNoticeByConditionSuccess(companyNoticeInfos);
                }

                @Override
                public void onServiceError(String tag, int error, String info) {
                    listener.onError(info);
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
    public void addPost(String WorkReportId, JSONObject postEntitie, final ProjectPostListener listener) {
        try {
            // OperationType is read before the service is called. A missing key makes
            // JSONObject.get throw JSONException, which the catch below only prints, so the post
            // is never sent. The cast unboxes the Object returned by get, so the value must be
            // stored as an Integer.
            final int OperationType = (int) postEntitie.get("OperationType");
            RWorkReportService.getInstance().addPost(WorkReportId, postEntitie, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    // For OperationType 4 the start event is not forwarded, so the listener gets
                    // no start callback for this kind of post, while success, error and finish are
                    // still passed on.
                    if(OperationType == 4){

                    }else {
                        listener.onStart();
                    }
                }

                @Override
                public void onMainSuccess(int recordCount, String info) throws JSONException {
                    ArrayList<ProjectPostInfo> projectPostInfos = mGson.fromJson(info, new TypeToken<ArrayList<ProjectPostInfo>>() {
                    }.getType());
                    // Only the first parsed post is handed on. An empty array gives the listener
                    // null, so createPostListener must accept null.
                    if(projectPostInfos.size() > 0){
                        listener.createPostListener(projectPostInfos.get(0));
                    }else {
                        listener.createPostListener(null);
                    }
                }

                @Override
                public void onServiceError(String tag, int error, String info) {
                    listener.onError(info);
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
             // postIdList goes to the service unchanged. Success carries no data and only triggers
             // deleteProjectPostListener.
             RWorkReportService.getInstance().deletePost(postIdList, new ServiceCallback() {
                 @Override
                 public void onServiceStart() {
                     listener.onStart();
                 }

                 @Override
                 public void onMainSuccess(int recordCount, String info) throws JSONException {
                     listener.deleteProjectPostListener();
                 }

                 @Override
                 public void onServiceError(String tag, int error, String info) {
                     listener.onError(info);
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

    /**
     * 组装附件、点赞、已读、签到等数据
     */
    public ArrayList<CompanyNoticeInfo> packageProjectMemo(ArrayList<CompanyNoticeInfo> projectMemoInfos) {

        // Works in place: each report's derived lists are only appended to and never cleared, so
        // running this twice over the same objects duplicates every file group, post and sign
        // entry. The list passed in must not be null, and the same list object is returned.
        // Elements are read through the NewsUpdateInfo type, which compiles only because
        // CompanyNoticeInfo is a NewsUpdateInfo.
        for (NewsUpdateInfo newsUpdateInfo : projectMemoInfos) {
            if (newsUpdateInfo.getAttachFileList() != null) {
                // The attachment rows become fileInfos, and the same list is wrapped in one new
                // ProjectFileGroup, so both fields point at one list object.
                newsUpdateInfo.fileInfos = (ArrayList) newsUpdateInfo.getAttachFileList().getRows();
                ProjectFileGroup projectFileGroup = new ProjectFileGroup();
                projectFileGroup.projectFileInfos = newsUpdateInfo.fileInfos;
                newsUpdateInfo.projectFileGroups.add(projectFileGroup);
            }
            if (newsUpdateInfo.getPostList() != null) {
                // Rows are routed by OperationType: 1 goes to likeInfos, 2 to postInfos, 4 to
                // ReadUserList and 7 to signInfos, and any other type is dropped. For example,
                // rows typed 1, 4, 4 and 3 give one like, two readers and nothing for the 3.
                for (ProjectPostInfo projectPostInfo : newsUpdateInfo.getPostList().getRows()) {
                    if (projectPostInfo.getOperationType() == 1) {//点赞
                        newsUpdateInfo.likeInfos.add(projectPostInfo);
                    } else if (projectPostInfo.getOperationType() == 2) {
                        newsUpdateInfo.postInfos.add(projectPostInfo);
                    }else if (projectPostInfo.getOperationType() == 4) {//已读
                        newsUpdateInfo.ReadUserList.add(projectPostInfo);
                        // The report counts as read when any type-4 row's author id equals
                        // GlobalData's current user id. equals is called on the row's id, so a
                        // type-4 row with a null author id throws NullPointerException. isRead is
                        // only ever set to 1 here.
                        if(projectPostInfo.getAuthorUserId().equals(GlobalData.getInstace().getUserId())){
                            newsUpdateInfo.setIsRead(1);
                        }
                    }else if (projectPostInfo.getOperationType() == 7) {//签到
                        newsUpdateInfo.signInfos.add(projectPostInfo);
                    }
                }
            }
            if(newsUpdateInfo.getSignStateList() != null){
                // Sign-state rows are copied into signUserList as they are, in addition to any
                // type-7 posts gathered above.
                newsUpdateInfo.signUserList.addAll(newsUpdateInfo.getSignStateList().getRows());
            }
        }
        return projectMemoInfos;
    }
}
