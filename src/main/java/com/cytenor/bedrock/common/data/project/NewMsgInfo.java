/*
 * Holds one activity message on a project memo: who acted, when, on which source, with what text,
 * and any attached files. All members are get/set pairs except getActionContent, which cleans the
 * stored text before returning it. Attached files come wrapped in AttachFileListBean, whose Rows
 * list holds ProjectFileInfo entries.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMsgInfo {

    private String Id;
    private String ProjectId;
    private String ProjectMemoId;
    private String ProjectMemoTitle;
    private String ActionUserId;
    /**
     * Raw action text as stored. Read it through getActionContent, which may return a different
     * string.
     */
    private String ActionContent;
    private String ActionCode;
    private String ActionSourceId;
    private String ActionDateTime;
    private String ActionUserFaceImage;
    private String ActionUserName;
    private String TXUserId;
    private AttachFileListBean AttachFileList;

    public String getActionContent() {
        // Stripping runs before the JSON check, so any "@@" inside the Content value is lost as
        // well.
        String content = RUtils.filerEmpty(ActionContent).replace("@@", "");
        if (RUtils.getJSONType(content) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("Content")) {
                    content = jsonObject.getString("Content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return content;
    }

    public void setActionContent(String actionContent) {
        ActionContent = actionContent;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getProjectMemoId() {
        return ProjectMemoId;
    }

    public void setProjectMemoId(String ProjectMemoId) {
        this.ProjectMemoId = ProjectMemoId;
    }

    public String getProjectMemoTitle() {
        return ProjectMemoTitle;
    }

    public void setProjectMemoTitle(String ProjectMemoTitle) {
        this.ProjectMemoTitle = ProjectMemoTitle;
    }

    public String getActionUserId() {
        return ActionUserId;
    }

    public void setActionUserId(String ActionUserId) {
        this.ActionUserId = ActionUserId;
    }

    public String getActionCode() {
        return ActionCode;
    }

    public void setActionCode(String ActionCode) {
        this.ActionCode = ActionCode;
    }

    public String getActionSourceId() {
        return ActionSourceId;
    }

    public void setActionSourceId(String ActionSourceId) {
        this.ActionSourceId = ActionSourceId;
    }

    public String getActionDateTime() {
        return ActionDateTime;
    }

    public void setActionDateTime(String ActionDateTime) {
        this.ActionDateTime = ActionDateTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getActionUserFaceImage() {
        return ActionUserFaceImage;
    }

    public void setActionUserFaceImage(String ActionUserFaceImage) {
        this.ActionUserFaceImage = ActionUserFaceImage;
    }

    public String getActionUserName() {
        return ActionUserName;
    }

    public void setActionUserName(String ActionUserName) {
        this.ActionUserName = ActionUserName;
    }

    public String getTXUserId() {
        return TXUserId;
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
    }

    public AttachFileListBean getAttachFileList() {
        return AttachFileList;
    }

    public void setAttachFileList(AttachFileListBean AttachFileList) {
        this.AttachFileList = AttachFileList;
    }



    /**
     * Wraps the attached files in an object whose Rows list holds them. Rows has no default and
     * stays null until setRows is called.
     */
    public static class AttachFileListBean {


        private List<ProjectFileInfo> Rows;


        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> Rows) {
            this.Rows = Rows;
        }


    }
}
