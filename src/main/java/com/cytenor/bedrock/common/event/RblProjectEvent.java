/*
 * Sends project changes to observers as RBLProjectOption values that hold an operation code and an
 * id. delete, hideRedPoint, finishProject and cannelFinishProject each send one option directly
 * when the id is non-null. refreshProjectList sends REFRESH_PROJECT_LIST with no id.
 * getProjectInfo handles a pushed JSON message: for some codes it first removes the listed Tencent
 * group conversations. Then it fetches the project when the cache lacks it and reports the outcome
 * for the project and for one project group.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.listener.GetProjectInfoListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class RblProjectEvent extends Observable {
    private static volatile RblProjectEvent instance;
    private ProjectModel projectModel;
    /**
     * optType values; peerId carries a project id for codes 1, 2, 5, 6, 7 and 8, and a project
     * group id for codes 3 and 4.
     */
    public final static int REFRESH_PROJECT = 1;
    public final static int DELETE_PROJECT = 2;
    public final static int REFRESH_PROJECT_GROUP = 3;
    public final static int DELETE_PROJECT_GROUP = 4;
    public final static int HIDE_RED_POINT = 5;
    public final static int FINISH_PROJECT = 6;
    public final static int CANNEL_FINISH_PROJECT = 7;
    public final static int REFRESH_PROJECT_LIST = 8;

    private RblProjectEvent(){
        projectModel = new ProjectModelImpl();
    }

    public static RblProjectEvent getInstance(){
        if (instance == null){
            synchronized (RblProjectEvent.class){
                if (instance == null)
                    instance = new RblProjectEvent();
            }
        }
        return  instance;
    }

    public void refresh(){
        setChanged();
        notifyObservers();
    }

    /**
     * A null id sends nothing, but an empty string is still sent as the peerId.
     */
    public void delete(String projectId){
        RBLProjectOption rblProjectOption = new RBLProjectOption();
        if(projectId != null){
            rblProjectOption.optType = DELETE_PROJECT;
            rblProjectOption.peerId = projectId;
            setChanged();
            notifyObservers(rblProjectOption);
        }
    }

    /**
     * message must be JSON. A JSONException stops the whole method after printing the stack trace,
     * so no groups are removed and nothing is notified. A missing "ProjectId" key leaves projectId
     * as "".
     */
    public void getProjectInfo(String code,final String projectGroupId,String message){
        final String projectId;
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("ProjectId"))
                projectId = jsonObject.getString("ProjectId");
            else
                projectId = "";
        // these codes carry the Tencent groups to drop locally
        if (code.equals("P001")
                || code.equals("P004")
                || code.equals("P010")){
            String txGroups = "";
            if (jsonObject.has("TXGroupIds"))
                txGroups = jsonObject.getString("TXGroupIds");
            if (!RUtils.isEmpty(txGroups)){
                // The ids are separated by semicolons, e.g. "g1;g2" deletes two group
                // conversations and fires onGroupDelete for each.
                String[] groups = txGroups.split(";");
                for (String groupId:groups){
                    TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, groupId);
                    GroupEvent.getInstance().onGroupDelete(groupId);
                }

            }

        }
        ProjectInfo projectInfo = null;
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        // The project is fetched only when it is not cached or its FuncId is empty; a cached
        // project with a FuncId sends no notification at all.
        if (projectInfo == null || RUtils.isEmpty(projectInfo.getFuncId())) {
            projectModel.getProjectInfo(projectId, new GetProjectInfoListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String errorInfo) {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void getProjectInfoSuccess(ProjectInfo datas) {
                    RBLProjectOption rblProjectOption = new RBLProjectOption();
                    // A null result is taken to mean the project is gone, so observers get
                    // DELETE_PROJECT for projectId.
                    if (datas == null){
                        rblProjectOption.optType = DELETE_PROJECT;
                        rblProjectOption.peerId = projectId;
                        setChanged();
                        notifyObservers(rblProjectOption);
                    }else{
                        rblProjectOption.optType = REFRESH_PROJECT;
                        rblProjectOption.peerId = projectId;
                        setChanged();
                        notifyObservers(rblProjectOption);

                        // The same option object is changed and sent again for the group result;
                        // notifyObservers calls each observer before it returns, so each observer
                        // sees the values of its own call.
                        if (!RUtils.isEmpty(projectGroupId)) {
                            ProjectGroupInfo newGroup = null;
                            // The group is matched by id; if it is not in the list, e.g. "g7"
                            // among groups "g1" and "g2", observers are told DELETE_PROJECT_GROUP
                            // for g7.
                            for (ProjectGroupInfo projectGroupInfo : datas.projectGroupInfos) {
                                if (projectGroupInfo.getId().equals(projectGroupId)){
                                    newGroup = projectGroupInfo;
                                    break;
                                }
                            }
                            if (newGroup == null) {
                                rblProjectOption.optType = DELETE_PROJECT_GROUP;
                                rblProjectOption.peerId = projectGroupId;
                                setChanged();
                                notifyObservers(rblProjectOption);
                            } else {
                                rblProjectOption.optType = REFRESH_PROJECT_GROUP;
                                rblProjectOption.peerId = projectGroupId;
                                setChanged();
                                notifyObservers(rblProjectOption);
                            }
                        }else{
                            // With no group id, a new option with REFRESH_PROJECT_LIST follows the
                            // REFRESH_PROJECT notice, so observers get two notifications for one
                            // fetch.
                            RBLProjectOption rblProjectOption1 = new RBLProjectOption();
                            rblProjectOption1.optType = REFRESH_PROJECT_LIST;
                            rblProjectOption1.peerId = projectId;
                            setChanged();
                            notifyObservers(rblProjectOption1);
                        }
                    }
                }
            });
        }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends HIDE_RED_POINT for the project; a null id sends nothing.
     */
    public void hideRedPoint(String projectId){
        RBLProjectOption rblProjectOption = new RBLProjectOption();
        if(projectId != null){
            rblProjectOption.optType = HIDE_RED_POINT;
            rblProjectOption.peerId = projectId;
            setChanged();
            notifyObservers(rblProjectOption);
        }
    }

    /**
     * Sends FINISH_PROJECT for the project; a null id sends nothing.
     */
    public void finishProject(String projectId){
        RBLProjectOption rblProjectOption = new RBLProjectOption();
        if(projectId != null){
            rblProjectOption.optType = FINISH_PROJECT;
            rblProjectOption.peerId = projectId;
            setChanged();
            notifyObservers(rblProjectOption);
        }
    }

    /**
     * Sends CANNEL_FINISH_PROJECT for the project; a null id sends nothing.
     */
    public void cannelFinishProject(String projectId){
        RBLProjectOption rblProjectOption = new RBLProjectOption();
        if(projectId != null){
            rblProjectOption.optType = CANNEL_FINISH_PROJECT;
            rblProjectOption.peerId = projectId;
            setChanged();
            notifyObservers(rblProjectOption);
        }
    }

    /**
     * Always sends REFRESH_PROJECT_LIST, with peerId left as "".
     */
    public void refreshProjectList( ){
        RBLProjectOption rblProjectOption = new RBLProjectOption();
        rblProjectOption.optType = REFRESH_PROJECT_LIST;
        setChanged();
        notifyObservers(rblProjectOption);
    }

    /**
     * The payload: observers read optType to learn which id peerId holds.
     */
    public class RBLProjectOption{
        public String peerId = "";
        public int optType;
    }
}
