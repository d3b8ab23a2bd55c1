/*
 * Bridges schedule screens and the singleton RScheduleService, relaying each service callback to
 * the listener passed in, much as the notice model does. Response strings are parsed with one
 * shared Gson instance. Schedule lists run packageProjectMemo to sort files, posts and
 * participants onto each item. A successful create also passes the packaged items to
 * RemindToClockUtil. Exceptions thrown by a service call are only printed, and that listener then
 * hears nothing.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.schedule.RScheduleService;
import com.cytenor.bedrock.company.clock.RemindToClockUtil;
import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.listener.GetScheduleAuthorUserListener;
import com.cytenor.bedrock.company.listener.GetScheduleTotalGroupDayListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleModelImpl implements ScheduleModel {
    /**
     * The only field; every callback uses it to parse response strings.
     */
    private Gson mGson = new Gson();

    @Override
    public void createSchedule(JSONObject row, final CreateNoticeListener listener) {
        try {
            RScheduleService.getInstance().createSchedule(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    ArrayList<CompanyNoticeInfo> infos = mGson.fromJson(reason,new TypeToken<ArrayList<CompanyNoticeInfo>>(){}.getType());
                    //接口请求成功，remindToClock()产生新闻时，执行提醒设置闹钟

                    packageProjectMemo(infos);
                    // Packaging has already run on infos at this point, so the clock helper
                    // receives items whose posts and participants are filled in.
                    RemindToClockUtil.remindToClock(infos);

                    // The listener learns only that the create succeeded; the parsed items stay
                    // inside this method.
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
    public void modifySchedule(String scheduleId, JSONObject row, final CreateNoticeListener listener) {
        try {
            RScheduleService.getInstance().modifySchedule(scheduleId, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // Unlike createSchedule, the response is not parsed and RemindToClockUtil is
                    // not called.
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
    public void getScheduleByCondition(JSONObject row, final GetNoticeByConditionListener listener) {
        try {
            RScheduleService.getInstance().getScheduleByCondition(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    ArrayList<CompanyNoticeInfo> companyNoticeInfos = mGson.fromJson(reason,new TypeToken<ArrayList<CompanyNoticeInfo>>(){}.getType());
                    // Runs the same in-place packaging as createSchedule before the list reaches
                    // the listener.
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
    public void getScheduleTotalGroupDay(JSONObject row, final GetScheduleTotalGroupDayListener listener) {
        try {
            RScheduleService.getInstance().getScheduleTotalGroupDay(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // Each ScheduleRedPointInfo is handed on as parsed, with no packaging.
                    ArrayList<ScheduleRedPointInfo> infos = mGson.fromJson(reason,new TypeToken<ArrayList<ScheduleRedPointInfo>>(){}.getType());

                    listener.getScheduleTotalGroupDaySuccess(infos);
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
    public void getScheduleAuthorUser(JSONObject row, final GetScheduleAuthorUserListener listener) {
        try {
            RScheduleService.getInstance().getScheduleAuthorUser(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // The response is parsed as a list of DepartmentInfo, not as schedule items.
                    ArrayList<DepartmentInfo> infos = mGson.fromJson(reason,new TypeToken<ArrayList<DepartmentInfo>>(){}.getType());

                    listener.getScheduleAuthorUserSuccess(infos);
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
    public void deleteSchedule(String noticeId, final DeleteNoticeListener listener) {
        try {
            RScheduleService.getInstance().deleteSchedule(noticeId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int returnCode, String reason) throws JSONException {
                    // Success carries no data; the response body is ignored.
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


    /**
     * Same in-place packaging as in the notice model, but it copies no sign-state rows. It also
     * copies the participant rows into partakeUserInfos. The argument must be non-null, and a
     * repeat call appends entries again.
     */
    public ArrayList<CompanyNoticeInfo> packageProjectMemo(ArrayList<CompanyNoticeInfo> projectMemoInfos){

        for (NewsUpdateInfo newsUpdateInfo : projectMemoInfos){
            if (newsUpdateInfo.getAttachFileList()!=null) {
                newsUpdateInfo.fileInfos = (ArrayList) newsUpdateInfo.getAttachFileList().getRows();
                ProjectFileGroup projectFileGroup = new ProjectFileGroup();
                projectFileGroup.projectFileInfos = newsUpdateInfo.fileInfos;
                newsUpdateInfo.projectFileGroups.add(projectFileGroup);
            }

            if (newsUpdateInfo.getPostList()!=null) {
                for (ProjectPostInfo postInfo : newsUpdateInfo.getPostList().getRows()) {
                    // Operation types map to lists: 1 to likeInfos, 2 to postInfos, 4 to
                    // ReadUserList and 7 to signInfos. Any other type is skipped.
                    if (postInfo.getOperationType() == 1) {
                        newsUpdateInfo.likeInfos.add(postInfo);
                    } else if (postInfo.getOperationType() == 2) {
                        newsUpdateInfo.postInfos.add(postInfo);
                    } else if (postInfo.getOperationType() == 4){
                        newsUpdateInfo.ReadUserList.add(postInfo);
                        if (postInfo.getAuthorUserId().equals(GlobalData.getInstace().getUserId())){
                            newsUpdateInfo.setIsRead(1);
                        }
                    } else if (postInfo.getOperationType() == 7){
                        newsUpdateInfo.signInfos.add(postInfo);
                    }
                }
            }

            // partakeUserInfos is replaced only when the wrapper has rows. With zero rows it keeps
            // its earlier value, and getRows() must not return null.
            NewsUpdateInfo.PartakeUserEntitiesBean partakeUserInfo = newsUpdateInfo.getPartakeUserEntities();
            if (partakeUserInfo!=null){
                if (partakeUserInfo.getRows().size() > 0){
                    newsUpdateInfo.partakeUserInfos = (ArrayList) partakeUserInfo.getRows();
                }
            }
        }

        return projectMemoInfos;
    }
}
