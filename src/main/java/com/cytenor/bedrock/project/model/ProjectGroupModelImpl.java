/*
 * Runs each project group request through a service singleton and turns the service's
 * ServiceCallback into calls on the listener passed in. Most calls use RProjectGroupService;
 * deleting a group and removing members use RProjectCommonService. Every callback forwards
 * onServiceStart to onStart, onServiceError to onError, and onFinish to onFinish, while
 * onMainSuccess goes to the listener's own success method. Only create, the group list, the member
 * list and member modify read the response, parsing it with the one Gson the instance holds. The
 * others report success with no data.
 */
package com.cytenor.bedrock.project.model;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.common.RProjectCommonService;
import com.cytenor.bedrock.common.service.project.RProjectGroupService;
import com.cytenor.bedrock.project.listener.AddProjectGroupMemberListener;
import com.cytenor.bedrock.project.listener.CreateProjectGroupListener;
import com.cytenor.bedrock.project.listener.DeleteProjectGroupListener;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.listener.GetProjectGroupInfoListener;
import com.cytenor.bedrock.project.listener.GetProjectMemberByConditionListener;
import com.cytenor.bedrock.project.listener.ModifyProjectGroupListener;
import com.cytenor.bedrock.project.listener.ModifyProjectGroupMemberListener;
import com.cytenor.bedrock.project.listener.RemoveProjectGroupMemberListener;
import com.vondear.rxtools.RxLogTool;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts the project group service callbacks to the project group listeners. As in
 * ProjectModelImpl, a request that can't be built only prints its exception and the listener gets
 * no callback.
 */
public class ProjectGroupModelImpl implements ProjectGroupModel {

    /**
     * Made once in the constructor and shared by every response callback of this instance.
     */
    private Gson gson;

    public ProjectGroupModelImpl() {
        gson = new Gson();
    }

    /**
     * Sends the new group's JSON for the project. On success the listener receives the group
     * parsed from the response.
     */
    @Override
    public void createProjectGroup(String projectId, JSONObject jsonGroup, final CreateProjectGroupListener listener) {
        try {
            // The listener parameter is final so that these anonymous callbacks can call it after
            // this method has returned.
            RProjectGroupService.getInstance().createProjectGroup(projectId, jsonGroup, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("创建项目群成功" + response);
                    // Stays null when the response is not a JSON object or has no Data key. If
                    // only FuncId is absent, the group has already been parsed and goes on without
                    // its FuncId.
                    ProjectGroupInfo projectGroupInfo = null;
                    try {
                        // Like createProject_Step: "FuncId" beside a "Data" string holding the
                        // group JSON.
                        JSONObject object = new JSONObject(response);
                        projectGroupInfo = gson.fromJson(object.getString("Data"), ProjectGroupInfo.class);
                        projectGroupInfo.setFuncId(object.getString("FuncId"));
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    // Reached even when parsing failed, so the listener must accept a null group.
                    listener.createProjectGroupSuccess(projectGroupInfo);
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    // Only errorInfo is passed on; the method name and error code are dropped.
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Sends the changed fields for one group. The response body is not read, and the success call
     * carries nothing.
     */
    @Override
    public void modifyProjectGroup(String projectId, String groupId, JSONObject jsonGroup, final ModifyProjectGroupListener listener) {
        try {
            RProjectGroupService.getInstance().modifyProjectGroup(projectId, groupId, jsonGroup, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    listener.modifyProjectGroupSuccess();
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The response is not parsed, and getProjectGroupInfoSuccess is called with no arguments.
     */
    @Override
    public void getProjectGroupInfo(String projectId, String groupId, final GetProjectGroupInfoListener listener) {
        try {
            RProjectGroupService.getInstance().getProjectGroupInfo(projectId, groupId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    listener.getProjectGroupInfoSuccess();
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Lists the project's groups that match the condition; the response must be a JSON array of
     * groups.
     */
    @Override
    public void getProjectGroupByCondition(String projectId, JSONObject condition, final GetProjectGroupByConditionListener listener) {
        try {
            RProjectGroupService.getInstance().getProjectGroupByCondition(projectId, condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("获取项目群列表：" + response);
                    // Parsed straight from the response, with no Data wrapper as in
                    // createProjectGroup.
                    ArrayList<ProjectGroupInfo> projectGroupInfos = gson.fromJson(response, new TypeToken<ArrayList<ProjectGroupInfo>>(){}.getType());
                    // Each group's members come in its nested member rows.
                    for (ProjectGroupInfo projectGroupInfo : projectGroupInfos) {
                        // A group without the nested member object keeps its members field
                        // unchanged.
                        if (projectGroupInfo.getRProjectGroupMember() != null) {
                            // The rows list itself becomes the group's members; it is not copied.
                            projectGroupInfo.members = projectGroupInfo.getRProjectGroupMember().getRows();
                        }
                    }
                    // The same list, with members filled in, goes to the listener.
                    listener.getProjectGroupByConditionSuccess(projectGroupInfos);
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Deleting goes through RProjectCommonService instead of the group service, and the response
     * is not read.
     */
    @Override
    public void deleteProjectGroup(String projectId, String groupId, final DeleteProjectGroupListener listener) {
        try {
            RProjectCommonService.getInstance().deleteProjectGroup(projectId, groupId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    listener.DeleteProjectGroupSuccess();
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Adds the members described by memberJson to the group; success carries no data.
     */
    @Override
    public void addProjectGroupMember(String projectId, String groupId, JSONObject memberJson, final AddProjectGroupMemberListener listener) {
        try {
            RProjectGroupService.getInstance().addProjectGroupMember(projectId, groupId, memberJson, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    listener.addProjectGroupMemberSuccess();
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The memberIds array is sent through RProjectCommonService, and the response is not read.
     */
    @Override
    public void removeProjectGroupMember(String projectId, String groupId, JSONArray memberIds, final RemoveProjectGroupMemberListener listener) {
        try {
            RProjectCommonService.getInstance().removeProjectGroupMember(projectId, groupId, memberIds, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    listener.removeProjectGroupMemberSuccess();
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Lists the group's members that match the condition. The response is parsed as a bare JSON
     * array of MemberInfo and handed on unchanged.
     */
    @Override
    public void getProjectGroupMemberByCondition(String projectId, String groupId, JSONObject condition, final GetProjectMemberByConditionListener listener) {
        try {
            RProjectGroupService.getInstance().getProjectGroupMemberByCondition(projectId, groupId, condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("获取项目群成员成功" + response);
                    // Gson's parse error is unchecked and nothing here catches it, so a malformed
                    // response propagates out of onMainSuccess.
                    ArrayList<MemberInfo> memberInfos = gson.fromJson(response, new TypeToken<ArrayList<MemberInfo>>(){}.getType());
                    listener.getProjectMemberByConditionSuccess(memberInfos);
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Sends memberJson for one member of the group. The listener gets the member as the server
     * returns it.
     */
    @Override
    public void modifyProjectGroupMember(String projectId, String groupId, String memberId, JSONObject memberJson, final ModifyProjectGroupMemberListener listener) {
        try {
            RProjectGroupService.getInstance().modifyProjectGroupMember(projectId, groupId, memberId, memberJson, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    // The changed member comes back as one object.
                    MemberInfo memberInfo = gson.fromJson(response, MemberInfo.class);
                    // Passed on with no null check, so a response body of JSON null reaches the
                    // listener as a null member.
                    listener.modifyProjectGroupMemberSuccess(memberInfo);
                }

                @Override
                public void onServiceError(String method, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
