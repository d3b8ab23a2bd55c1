/*
 * Data holder for a posted item: author, location, text, signing and reader scope, project links,
 * attachments and per-operation sums. Most accessors store and return raw values, while getTitle,
 * getAuthorUserName and getAuthorUserFaceImage pass through RUtils.filerEmpty. Four derived
 * getters, getLinkId, getType, getStartDate and getEndDate, each strip every "@@" from Brief,
 * parse the rest as a JSON object and read one key. Each falls back to a default when the key is
 * absent or parsing fails. isMeetingMemo decides by SourceType alone.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackboardInfo extends BaseInfo {
    private String Id;
    private String Sequence;
    /**
     * Drives isMeetingMemo, which compares it against fixed codes.
     */
    private int SourceType;
    private String SourceId;
    private  String Ticket;
    private  String AuthorUserId;
    private  String AuthorUserName;
    private  String AuthorUserFaceImage;
    private String GeoAddress;
    private String GeoName;
    private String Title;
    private String Memo;
    private String Brief;
    private String Tags;
    private String SignTargetTypes;
    /**
     * No code here splits these id-list strings; they are kept exactly as set.
     */
    private String SignTargetIdList;
    private String SignSourceInfo;
    private String SignUserIdList;
    /**
     * PublishState and State are separate ints, and both are 0 until set.
     */
    private int PublishState;
    private  int State;
    private  String CorporationId;
    private  int VersionNo;
    private String TargetTypes;
    private  String TargetIds;
    private  String ReaderUserIdList;   //大范围阅读范围用户的id列表
    private  String ExcludeReaderUserIdList; //大范围排除用户的id列表
    private  String ProjectGroupId;
    private  String ProjectId;
    /**
     * Defaults to "" and is also overwritten by getLinkId whenever Brief holds a LinkId key, so it
     * doubles as a cache of the last parsed value.
     */
    private  String LinkId= "";
    /**
     * Public and initialised empty. No accessor here reads or fills it, and it is separate from
     * AttachFileList's rows.
     */
    public ArrayList<ProjectFileInfo> fileInfos=new ArrayList<>();

    private String ProjectGroupName;
    private String ProjectName;
    /**
     * Null until setAttachFileList is called, unlike PostsSumList, so callers must check it before
     * reading its rows.
     */
    private AttachFileList AttachFileList;

    /**
     * Created empty, so getPostsSumList is non-null unless a setter passes null.
     */
    private PostsSumListBean PostsSumList = new PostsSumListBean();

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String Ticket) {
        this.Ticket = Ticket;
    }

    public String getAuthorUserId() {
        return AuthorUserId;
    }

    public void setAuthorUserId(String AuthorUserId) {
        this.AuthorUserId = AuthorUserId;
    }

    public String getGeoAddress() {
        return GeoAddress;
    }

    public void setGeoAddress(String GeoAddress) {
        this.GeoAddress = GeoAddress;
    }

    public String getGeoName() {
        return GeoName;
    }

    public void setGeoName(String GeoName) {
        this.GeoName = GeoName;
    }

    public String getTitle() {
        return RUtils.filerEmpty(Title);
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    /**
     * Brief is also the source for the four JSON-derived getters below, so changing its format
     * changes their results.
     */
    public String getBrief() {
        return Brief;
    }

    public void setBrief(String Brief) {
        this.Brief = Brief;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getSignTargetTypes() {
        return SignTargetTypes;
    }

    public void setSignTargetTypes(String SignTargetTypes) {
        this.SignTargetTypes = SignTargetTypes;
    }

    public String getSignTargetIdList() {
        return SignTargetIdList;
    }

    public void setSignTargetIdList(String SignTargetIdList) {
        this.SignTargetIdList = SignTargetIdList;
    }

    public String getSignSourceInfo() {
        return SignSourceInfo;
    }

    public void setSignSourceInfo(String SignSourceInfo) {
        this.SignSourceInfo = SignSourceInfo;
    }

    public String getSignUserIdList() {
        return SignUserIdList;
    }

    public void setSignUserIdList(String SignUserIdList) {
        this.SignUserIdList = SignUserIdList;
    }

    public int getPublishState() {
        return PublishState;
    }

    public void setPublishState(int PublishState) {
        this.PublishState = PublishState;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getCorporationId() {
        return CorporationId;
    }

    public void setCorporationId(String CorporationId) {
        this.CorporationId = CorporationId;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getTargetTypes() {
        return TargetTypes;
    }

    public void setTargetTypes(String TargetTypes) {
        this.TargetTypes = TargetTypes;
    }

    public String getTargetIds() {
        return TargetIds;
    }

    public void setTargetIds(String TargetIds) {
        this.TargetIds = TargetIds;
    }

    public String getReaderUserIdList() {
        return ReaderUserIdList;
    }

    public void setReaderUserIdList(String ReaderUserIdList) {
        this.ReaderUserIdList = ReaderUserIdList;
    }

    public String getExcludeReaderUserIdList() {
        return ExcludeReaderUserIdList;
    }

    public void setExcludeReaderUserIdList(String ExcludeReaderUserIdList) {
        this.ExcludeReaderUserIdList = ExcludeReaderUserIdList;
    }

    public PostsSumListBean getPostsSumList() {
        return PostsSumList;
    }

    public void setPostsSumList(PostsSumListBean PostsSumList) {
        this.PostsSumList = PostsSumList;
    }

    public AttachFileList getAttachFileList() {
        return AttachFileList;
    }

    public void setAttachFileList(AttachFileList attachFileList) {
        AttachFileList = attachFileList;
    }

    public String getProjectGroupName() {
        return ProjectGroupName;
    }

    public void setProjectGroupName(String ProjectGroupName) {
        this.ProjectGroupName = ProjectGroupName;
    }

    public String getProjectGroupId() {
        return ProjectGroupId;
    }

    public void setProjectGroupId(String ProjectGroupId) {
        this.ProjectGroupId = ProjectGroupId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getAuthorUserName() {
        return RUtils.filerEmpty(AuthorUserName);
    }

    public void setAuthorUserName(String CreateUserRemarkName) {
        this.AuthorUserName = CreateUserRemarkName;
    }

    public String getAuthorUserFaceImage() {
        return RUtils.filerEmpty(AuthorUserFaceImage);
    }

    public void setAuthorUserFaceImage(String CreateUserFaceImage) {
        this.AuthorUserFaceImage = CreateUserFaceImage;
    }

    /**
     * Re-parses Brief on every call. Example: Brief "@@{"LinkId":"a1"}@@" becomes {"LinkId":"a1"},
     * the field is set to a1, and a1 is returned. If Brief is not JSON or lacks LinkId, the field
     * keeps what it held before, so a value from setLinkId or an earlier parse is returned.
     */
    public String getLinkId() {
        // replace removes every occurrence of @@, not only a leading and trailing pair, so an @@
        // inside a value is lost too.
        String json = RUtils.filerEmpty(getBrief()).replace("@@", "");
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("LinkId")){
                LinkId = jsonObject.getString("LinkId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RUtils.filerEmpty(LinkId);
    }
    /**
     * Returns 0 when Brief is not JSON, lacks Type, or Type cannot be converted to an int;
     * org.json's getInt accepts numeric strings such as "3". Example: {"Type":2} gives 2.
     */
    public int getType() {
        String json = RUtils.filerEmpty(getBrief()).replace("@@", "");
        int result = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("Type")){
                // getInt truncates a fractional number, so 2.9 yields 2.
                result = jsonObject.getInt("Type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Returns "0" when StartDate is missing or Brief fails to parse, and otherwise the stored
     * string unchanged. No date parsing happens here, so "0" marks an absent start date.
     */
    public String getStartDate() {
        String json = RUtils.filerEmpty(getBrief()).replace("@@", "");
        String result = "0";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("StartDate")){
                result = jsonObject.getString("StartDate");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RUtils.filerEmpty(result);
    }
    /**
     * Follows the same rule as getStartDate for the EndDate key, including the "0" fallback.
     */
    public String getEndDate() {
        String json = RUtils.filerEmpty(getBrief()).replace("@@", "");
        String result = "0";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("EndDate")){
                result = jsonObject.getString("EndDate");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RUtils.filerEmpty(result);
    }
    public void setLinkId(String linkId) {
        LinkId = linkId;
    }

    /**
     * True only for SourceType 316, 317, 318, 319 or 321; 320 and every other value give false.
     * getSourceType is called once per comparison, so an override is consulted up to five times.
     */
    public boolean isMeetingMemo(){
        return getSourceType() == 316 ||
                getSourceType() == 317 ||
                getSourceType() == 318 ||
                getSourceType() == 319 ||
                getSourceType() == 321;
    }

    /**
     * Wraps the Rows list of per-operation counts. Rows starts empty and is non-null unless it is
     * set to null.
     */
    public static class PostsSumListBean implements java.io.Serializable {


        private List<RowsBean> Rows = new ArrayList<>();


        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Three int values, each 0 until set; no code here checks their range.
         */
        public static class RowsBean implements java.io.Serializable {


            private int OperationType;
            private int Sum;
            private int IsIncludeRequester;

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public int getSum() {
                return Sum;
            }

            public void setSum(int Sum) {
                this.Sum = Sum;
            }

            public int getIsIncludeRequester() {
                return IsIncludeRequester;
            }

            public void setIsIncludeRequester(int IsIncludeRequester) {
                this.IsIncludeRequester = IsIncludeRequester;
            }
        }
    }
    /**
     * Wrapper for attachment rows. It extends BaseInfo, so it carries the shared fields and is
     * Serializable, and its Rows list stays null until setRows.
     */
    public static class AttachFileList extends BaseInfo{
        private List<ProjectFileInfo> Rows;

        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> rows) {
            Rows = rows;
        }
    }
}
