/*
 * Adapts project requests to the app's remote services. Each method passes its arguments to a
 * singleton service (RCommonAppService, RProjectService, RProjectCommonService or
 * RProjectQueryService), together with an anonymous ServiceCallback that relays the service's
 * start, success, error and finish events to the caller's listener. Success bodies arrive as
 * strings: list results are parsed with Gson into ProjectInfo, MemberInfo or NewMsgInfo lists,
 * while write operations only log the body. Two methods also change shared state in the GlobalData
 * singleton: getProjectByCondition appends to projectInfos, and getProjectInfo swaps the fetched
 * project into both projectInfos and cacheProjectInfos.
 */
package com.cytenor.bedrock.project.model;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.NewMsgInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.common.RCommonAppService;
import com.cytenor.bedrock.common.service.common.RProjectCommonService;
import com.cytenor.bedrock.common.service.common.RProjectQueryService;
import com.cytenor.bedrock.common.service.project.RProjectService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.listener.CreateProjectListener;
import com.cytenor.bedrock.project.listener.DeleteProjectListener;
import com.cytenor.bedrock.project.listener.GetMyProjectToDoListListener;
import com.cytenor.bedrock.project.listener.GetProjectByConditionListener;
import com.cytenor.bedrock.project.listener.GetProjectInfoListener;
import com.cytenor.bedrock.project.listener.GetProjectMemberByConditionListener;
import com.cytenor.bedrock.project.listener.GetRunStepFinishListener;
import com.cytenor.bedrock.project.listener.ModifyProjectListener;
import com.cytenor.bedrock.project.listener.ModifyProjectMemberListener;
import com.cytenor.bedrock.project.listener.RemoveProjectMemberListener;
import com.vondear.rxtools.RxLogTool;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectModelImpl implements ProjectModel {

    /**
     * One Gson instance, created in the constructor and reused by every callback that parses a
     * list; createProject_Step builds its own instead.
     */
    private Gson gson=null;

    public ProjectModelImpl()
    {
        gson=new Gson();
    }

    @Override
    public void getRunStepIsFinished(String funcId, final GetRunStepFinishListener listener) {
        // JSONException or UnsupportedEncodingException thrown while starting the request is only
        // printed, so the listener receives none of its callbacks in that case; every method below
        // follows the same pattern.
        try
        {
            RCommonAppService.getInstance().getRunStepIsFinished(funcId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) throws JSONException {
                    // The body must be plain integer text, e.g. "1" gives 1; any other text makes
                    // Integer.parseInt throw NumberFormatException, which this callback does not
                    // catch.
                    listener.onGetRunStepFinishListener(Integer.parseInt(response));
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
        }catch (JSONException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void createProject_Step(JSONObject row ,final CreateProjectListener listener)
    {
        try
        {
            RProjectService.getInstance().createProject_Step(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }
                @Override
                public void onMainSuccess(int errorCode, String response)  {
                    RxLogTool.e("创建成功"+response);
                    ProjectInfo projectInfo=null;
                    // Expects a JSON object whose "FuncId" and "Data" values are strings, with
                    // "Data" itself holding the project's JSON; the project is parsed from it,
                    // given the FuncId, and marked concerned with 1.
                    try {
                        JSONObject object=new JSONObject(response);
                        String FunctionId=object.getString("FuncId");
                        String Data=object.getString("Data");
                        projectInfo=new Gson().fromJson(Data,ProjectInfo.class);
                        projectInfo.setFuncId(FunctionId);
                        projectInfo.setConcerned(1);
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    // Runs even after a parse failure, so the listener must accept a null project
                    // here.
                    listener.createProjectSuccess(projectInfo);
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
        }catch (JSONException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    @Override
    public void createProject(JSONObject row ,final CreateProjectListener listener)
    {
        try
        {
            RProjectService.getInstance().createProject(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }
                @Override
                public void onMainSuccess(int errorCode, String response)  {
                    RxLogTool.e("创建成功"+response);
                    // Unlike createProject_Step, the response is not parsed; the no-argument
                    // success callback is used.
                    listener.createProjectSuccess();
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
        }catch (JSONException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void modifyProject(String projectId,JSONObject row, final ModifyProjectListener listener)
    {
        try
        {
            RProjectService.getInstance().modifyProject(projectId,row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }
                @Override
                public void onMainSuccess(int errorCode, String response)  {
                    RxLogTool.e("修改项目成功"+response);
                    // The response body is only logged; the listener gets no data back.
                    listener.modifyProjectSuccess();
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
        }catch (JSONException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void deleteProject(String projectId,final DeleteProjectListener listener)
    {
        try {
            RProjectCommonService.getInstance().deleteProject(projectId, new ServiceCallback() {
                // Left empty, so delete never triggers listener.onStart, unlike most other methods
                // here.
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("删除项目成功"+response);
                    listener.DeleteProjectSuccess();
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

    @Override
    public void getProjectByCondition(final JSONObject condition, final GetProjectByConditionListener listener)
    {
        try {
            RProjectQueryService.getInstance().queryProjectByCondition(condition, new ServiceCallback() {
                // Also left empty, so this query gives the listener no start event.
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("获取项目列表："+response);
                    // Gson returns null for an empty or "null" body; in that case the whole block
                    // is skipped and no success callback is made.
                    ArrayList<ProjectInfo> projectInfos=gson.fromJson(response,new TypeToken<ArrayList<ProjectInfo>>(){}.getType());
                    if(projectInfos!=null)
                    {
                        // Creates the shared list lazily as a CopyOnWriteArrayList, so other code
                        // can iterate it while it is being changed.
                        if (GlobalData.getInstace().projectInfos==null)
                            GlobalData.getInstace().projectInfos=new CopyOnWriteArrayList<ProjectInfo>();
                        // Appends every result to the global list and leaves existing entries in
                        // place; results are not compared with what the list already holds.
                        GlobalData.getInstace().projectInfos.addAll(projectInfos);
                        String keyWord="";
                        if(condition!=null)
                        {
                            try {
                                // Only a non-empty NameLike value is copied onto the results, e.g.
                                // NameLike "abc" sets keyWord "abc" on every returned project. The
                                // global list holds the same objects, so entries already added
                                // there show the keyword too.
                                if(condition.has("NameLike"))
                                {
                                    keyWord =condition.getString("NameLike");
                                    if(!RUtils.isEmpty(keyWord))
                                    {
                                        for(ProjectInfo projectInfo:projectInfos)
                                        {
                                            projectInfo.setKeyWord(keyWord);
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                // A failure reading NameLike is only printed; the success callback
                                // below still runs, without keywords.
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                        listener.getProjectByConditionSuccess(projectInfos);
                    }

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
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void getMyProjectToDoList(JSONObject condition, final GetMyProjectToDoListListener listener) {
        try {
            RProjectQueryService.getInstance().getMyProjectToDoList(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) throws JSONException {
                    // Passes the parsed list straight through, so the listener may receive null
                    // for an empty or "null" body.
                    ArrayList<NewMsgInfo> newVerifyMsgInfos=gson.fromJson(response,new TypeToken<ArrayList<NewMsgInfo>>(){}.getType());
                    listener.getMyProjectToDoListSuccess(newVerifyMsgInfos);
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
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void clearMyProjectMemoNotice(JSONObject condition, final GetMyProjectToDoListListener listener) {
        try {
            RProjectQueryService.getInstance().clearMyProjectMemoNotice(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) throws JSONException {
                    // The response body is ignored; only the success signal is passed on.
                    listener.clearMyProjectMemoNoticeSuccess();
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
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void getProjectListOnPicker(JSONObject condition, final GetProjectByConditionListener listener) {
        try {
            RProjectQueryService.getInstance().queryProjectByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("获取项目列表："+response);
                    // No null check and no GlobalData update, unlike getProjectByCondition; a null
                    // list reaches the listener as is.
                    ArrayList<ProjectInfo> projectInfos=gson.fromJson(response,new TypeToken<ArrayList<ProjectInfo>>(){}.getType());
                    listener.getProjectByConditionSuccess(projectInfos);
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
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void getProjectInfo(final String projectId, final GetProjectInfoListener listener) {
        try {


                // Builds a query that matches exactly this id: an "Ids" array with the single
                // projectId, "State" 1, and a "_filter" object whose show flags are all set to 1.
                JSONObject filter = new JSONObject();
                JSONObject condition = new JSONObject();
                // A put failure is only printed; the query below still runs with whatever parts of
                // condition were already filled in.
                try {
                    JSONArray ids = new JSONArray();
                    ids.put(projectId);
                    condition.put("Ids", ids);
                    condition.put("State", 1);

                    filter.put("showResponsible", 1);
                    filter.put("showMyProject", 1);
                    filter.put("showMyProjectGroup", 1);
                    filter.put("showProjectPermission", 1);
                    filter.put("showProjectOperation", 1);
                    filter.put("showHasUnReadMemo", 1);
                    filter.put("showDynamicCount", 1);//显示动态数
                    condition.put("_filter", filter);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }





            RProjectQueryService.getInstance().queryProjectByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("获取项目成功"+response);
                    ArrayList<ProjectInfo> projectInfos=gson.fromJson(response,new TypeToken<ArrayList<ProjectInfo>>(){}.getType());
                    ProjectInfo projectInfo=null;
                    // Only the first match is used; any further entries in the reply are dropped.
                    if(projectInfos!=null && projectInfos.size()>0){
                        projectInfo=projectInfos.get(0);

                        // Copies the group's Rows into projectGroupInfos so that callers can read
                        // the groups from the project itself.
                        if(projectInfo.RProjectGroup!=null){
                            projectInfo.projectGroupInfos=projectInfo.RProjectGroup.Rows;
                        }

                    }
                    // Global lists are changed only when a project came back; otherwise they stay
                    // as they were and the listener gets null.
                    if (projectInfo!=null) {
                        ProjectInfo targetProjectInfo = GlobalData.getInstace().getProjectInfoByIdFromList(projectId);
                        if (targetProjectInfo != null) {
                            // Replaces the old entry at its own index so the list order is kept,
                            // e.g. an entry at index 3 is removed and the new one is inserted at
                            // 3. If no entry is found, or indexOf returns -1, the project is
                            // appended instead.
                            int position= GlobalData.getInstace().projectInfos.indexOf(targetProjectInfo);
                            if (position!=-1)
                            {
                                GlobalData.getInstace().projectInfos.remove(targetProjectInfo);
                                GlobalData.getInstace().projectInfos.add(position,projectInfo);
                            }else {
                                GlobalData.getInstace().projectInfos.add(projectInfo);
                            }
                        }else {
                            GlobalData.getInstace().projectInfos.add(projectInfo);
                        }

                        // The cache list is updated by the same replace-or-append rule,
                        // independently of projectInfos.
                        ProjectInfo targetCacheProjectInfo = GlobalData.getInstace().getCacheProjectInfoById(projectId);
                        if (targetCacheProjectInfo != null)
                        {
                            int position= GlobalData.getInstace().cacheProjectInfos.indexOf(targetCacheProjectInfo);
                            if(position!=-1)
                            {
                                GlobalData.getInstace().cacheProjectInfos.remove(targetCacheProjectInfo);
                                GlobalData.getInstace().cacheProjectInfos.add(position,projectInfo);
                            }else {
                                GlobalData.getInstace().cacheProjectInfos.add(projectInfo);
                            }

                        }else {
                            GlobalData.getInstace().cacheProjectInfos.add(projectInfo);
                        }
                    }
                    // Called whether or not a project was found, so projectInfo may be null here.
                    listener.getProjectInfoSuccess(projectInfo);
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

    @Override
    public void getProjectMemberByCondition(JSONObject condition, final GetProjectMemberByConditionListener listener) {
        try {
            RProjectService.getInstance().getProjectMemberByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    RxLogTool.e("获取项目成员成功"+response);
                    // The parsed member list is passed on unchecked and may be null for an empty
                    // or "null" body.
                    ArrayList<MemberInfo> memberInfos=gson.fromJson(response,new TypeToken<ArrayList<MemberInfo>>(){}.getType());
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

    @Override
    public void modifyProjectMember(String projectId, JSONObject row, final ModifyProjectMemberListener listener) {
        try {
            RProjectService.getInstance().modifyProjectMember(projectId, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    // The response body is ignored; success is only signalled.
                    listener.modifyProjectMemberSuccess();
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

    @Override
    public void removeProjectMember(String projectId, String removeUserId, final RemoveProjectMemberListener listener) {
        try {
            RProjectCommonService.getInstance().removeProjectMember(projectId, removeUserId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    // removeProjectMemberListener is the listener's success callback; the response
                    // body is not read.
                    listener.removeProjectMemberListener();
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

    @Override
    public void modifyProjectMemberSetting(String projectId, JSONObject row, final ModifyProjectMemberListener listener) {
        try {
            RProjectService.getInstance().modifyProjectMemberSetting(projectId, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String response) {
                    // Uses the same success callback as modifyProjectMember, so a listener shared
                    // by both calls cannot tell which one finished.
                    listener.modifyProjectMemberSuccess();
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
