/*
 * Holds one feed record as a bean, with nested wrapper types whose Rows lists carry related
 * participants, sign-in states, posts, groups, post sums, attachments and read states. Many values
 * are not stored fields but are parsed on every call from the Brief string: all "@@" sequences are
 * stripped, the rest is read as a JSON object, and parse failures are only printed and fall back
 * to a default or an earlier cached value. The current user's like and sign-in status come from
 * scanning likeInfos and signInfos against GlobalData's user id, and the matching post id is
 * written into likeId or signId. The view helpers write comma-separated, HTML-escaped, coloured
 * name lists from the public working lists into TextViews.
 */
package com.cytenor.bedrock.common.data.project;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.widget.VerticalImageSpan;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides plain getters and setters, the class keeps cache fields (LinkId, LinkType, RemindType,
 * Operations) that the Brief-parsing getters overwrite, so calling those getters can change object
 * state.
 */
public class NewsUpdateInfo extends BaseInfo {

    private String Id;
    private int AppKind;
    private int SourceType;
    private String SourceId;
    private String Ticket;
    private String AuthorUserId;
    private String AuthorUserName;
    private String AuthorUserFaceImage;
    private String GeoAddress;
    private String GeoName;

    /**
     * Returns the current Operations field, which getKSPX, getLLK, getCKLLK, getLLKBM and
     * getQXLLKBM replace whenever Brief contains an "Operations" key.
     */
    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    private String Title;
    private String Memo;
    private String Brief;
    private String Tags;
    private String SignTargetTypes;
    private String SignTargetIdList;
    private String SignSourceInfo;
    private String SignUserIdList;
    private int PublishState;
    private int State;
    private String CorporationId;
    private int VersionNo;
    private String TargetTypes;
    private String TargetIds;
    private String ReaderUserIdList;
    private String ExcludeReaderUserIdList;
    private String ProjectId;

    public RProjectGroupListBean getRProjectGroup() {
        return RProjectGroup;
    }

    public void setRProjectGroup(RProjectGroupListBean RProjectGroup) {
        this.RProjectGroup = RProjectGroup;
    }

    /**
     * Group rows are wrapped in RProjectGroupListBean, while the single group name and id are kept
     * separately in ProjectGroupName and ProjectGroupId.
     */
    private RProjectGroupListBean RProjectGroup;
    private String LinkId;
    private String ProjectName;
    private PostsSumListBean PostsSumList;
    private PartakeUserEntitiesBean PartakeUserEntities;
    private SignUserListBean SignStateList;
    private AttachFileList AttachFileList;
    private PostList PostList;

    public String getProjectGroupName() {
        return ProjectGroupName;
    }

    public void setProjectGroupName(String projectGroupName) {
        ProjectGroupName = projectGroupName;
    }

    public String getProjectGroupId() {
        return ProjectGroupId;
    }

    public void setProjectGroupId(String projectGroupId) {
        ProjectGroupId = projectGroupId;
    }

    private String ProjectGroupName;
    private String ProjectGroupId;

    public PostList getPostList() {
        return PostList;
    }

    public void setPostList(PostList postList) {
        PostList = postList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getAppKind() {
        return AppKind;
    }

    public void setAppKind(int AppKind) {
        this.AppKind = AppKind;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public Object getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getTicket() {
        // Only some text getters pass the field through RUtils.filerEmpty: Ticket, Title, Memo,
        // Brief, SignUserIdList, AuthorUserName, AuthorUserFaceImage, ProjectName and
        // PartakeUserName. Getters such as getId, getTags, getGeoName or getProjectId return the
        // raw field, which stays null until it is set.
        return RUtils.filerEmpty(Ticket);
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
        return RUtils.filerEmpty(Memo);
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getBrief() {
        // Removes every "@@" sequence, so a stored value of "@@{"Type":2}@@" is returned as
        // {"Type":2}. This stripped text is the input that all JSON-reading getters below parse.
        return RUtils.filerEmpty(Brief).replace("@@","");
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

    public Object getSignSourceInfo() {
        return SignSourceInfo;
    }

    public void setSignSourceInfo(String SignSourceInfo) {
        this.SignSourceInfo = SignSourceInfo;
    }

    public String getSignUserIdList() {
        return RUtils.filerEmpty(SignUserIdList);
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



    public String getAuthorUserName() {
        return RUtils.filerEmpty(AuthorUserName);
    }

    public void setAuthorUserName(String AuthorUserName) {
        this.AuthorUserName = AuthorUserName;
    }

    public String getAuthorUserFaceImage() {
        return RUtils.filerEmpty(AuthorUserFaceImage);
    }

    public void setAuthorUserFaceImage(String AuthorUserFaceImage) {
        this.AuthorUserFaceImage = AuthorUserFaceImage;
    }

    public PartakeUserEntitiesBean getPartakeUserEntities() {
        return PartakeUserEntities;
    }

    public void setPartakeUserEntities(PartakeUserEntitiesBean PartakeUserEntities) {
        this.PartakeUserEntities = PartakeUserEntities;
    }



    public SignUserListBean getSignStateList() {
        return SignStateList;
    }

    public void setSignStateList(SignUserListBean SignUserList) {
        this.SignStateList = SignUserList;
    }
    public List<Integer> getPermissionOperations() {
        return PermissionOperations;
    }
    public void setPermissionOperations(List<Integer> PermissionOperations) {
        this.PermissionOperations = PermissionOperations;
    }
    private List<Integer> PermissionOperations;

    public AttachFileList getAttachFileList() {
        return AttachFileList;
    }

    public void setAttachFileList(AttachFileList attachFileList) {
        AttachFileList = attachFileList;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return RUtils.filerEmpty(ProjectName);
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    /**
     * Participant wrapper: Total is stored as its own value, independent of the size of Rows, and
     * each row is a PartakeUserInfo holding a name, a face image and a user id.
     */
    public static class PartakeUserEntitiesBean implements Serializable {

        private String EntityName;
        private int Total;
        private List<PartakeUserInfo> Rows;

        public String getEntityName() {
            return EntityName;
        }

        public void setEntityName(String EntityName) {
            this.EntityName = EntityName;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<PartakeUserInfo> getRows() {
            return Rows;
        }

        public void setRows(List<PartakeUserInfo> Rows) {
            this.Rows = Rows;
        }

        public static class PartakeUserInfo implements Serializable{

            private String PartakeUserName;
            private String PartakeUserFaceImage;
            private String PartakeUserId;

            public String getPartakeUserName() {
                // The name goes through RUtils.filerEmpty, but the face image and id are returned
                // unchanged.
                return RUtils.filerEmpty(PartakeUserName);
            }

            public void setPartakeUserName(String PartakeUserName) {
                this.PartakeUserName = PartakeUserName;
            }

            public String getPartakeUserFaceImage() {
                return PartakeUserFaceImage;
            }

            public void setPartakeUserFaceImage(String PartakeUserFaceImage) {
                this.PartakeUserFaceImage = PartakeUserFaceImage;
            }

            public String getPartakeUserId() {
                return PartakeUserId;
            }

            public void setPartakeUserId(String PartakeUserId) {
                this.PartakeUserId = PartakeUserId;
            }
        }
    }

    /**
     * Wraps the sign-in status rows as they are deserialized; the working list that
     * buildSignTextNames reorders is the separate signUserList field.
     */
    public static class SignUserListBean implements Serializable{

        private List<ProjectSignUserInfo> Rows;

        public List<ProjectSignUserInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectSignUserInfo> Rows) {
            this.Rows = Rows;
        }
    }


    /**
     * Unlike the other row wrappers this is a non-static inner class, so each instance belongs to
     * an enclosing NewsUpdateInfo object.
     */
    public class PostList extends BaseInfo{
        private List<ProjectPostInfo> Rows;

        public List<ProjectPostInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectPostInfo> Rows) {
            this.Rows = Rows;
        }
    }

    public static class RProjectGroupListBean implements Serializable{

        private List<ProjectGroupInfo> Rows;

        public List<ProjectGroupInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectGroupInfo> Rows) {
            this.Rows = Rows;
        }
    }

    /**
     * Rows are typed only as List<?>, so callers must cast the elements themselves.
     */
    public static class PostsSumListBean extends BaseInfo{
        /**
         * Rows : []
         */

        private List<?> Rows;

        public List<?> getRows() {
            return Rows;
        }

        public void setRows(List<?> Rows) {
            this.Rows = Rows;
        }
    }
    /**
     * Attachment rows; each ProjectFileInfo carries file id, name, suffix, size and resource URL,
     * as the example in the comment below shows.
     */
    public static class AttachFileList extends BaseInfo{
        /**
         * FileId : 3560805BC4C36EFE8500F35E5B31E1E3
         * FileName : 局语法
         * FileSuffix : txt
         * FileSize : 6281
         * ResourceUrl : 3560805BC4C36EFE8500F35E5B31E1E3.txt
         */

        private List<ProjectFileInfo> Rows;

        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> Rows) {
            this.Rows = Rows;
        }
    }

    /**
     * Resolves the link id from Brief JSON, preferring the "LinkId" key and falling back to "Id"
     * only when the cached LinkId is still empty by RUtils.isEmpty. For example, Brief
     * {"LinkId":"","Id":"7"} first stores "" and then replaces it with "7". If Brief has neither
     * key or is not JSON, the value last stored by setLinkId or an earlier call is returned.
     */
    public String getLinkId() {
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("LinkId")){
                LinkId=json.getString("LinkId");
            }
            if(RUtils.isEmpty(LinkId)){
                if(json.has("Id")){
                    LinkId=json.getString("Id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RUtils.filerEmpty(LinkId);
    }
    /**
     * Returns the integer under the "Type" key, which is the same key getType reads. The result is
     * 0 when the key is absent or when Brief cannot be parsed as a JSON object.
     */
    public int getAssessType() {
        int result=0;
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Type")){
                result=json.getInt("Type");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Same single-key Brief lookup, returning the "FileId" string, or "" when the key is missing
     * or parsing fails; nothing is cached.
     */
    public String getFileId() {
        String result="";
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("FileId")){
                result=json.getString("FileId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the "VideoId" string from Brief JSON, or "" when it is absent or unparsable.
     */
    public String getVideoId() {
        String result="";
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("VideoId")){
                result=json.getString("VideoId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the raw "SystemTags" string from Brief JSON without splitting it; "" when it is
     * absent or unparsable.
     */
    public String getSystemTags() {
        String result="";
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("SystemTags")){
                result=json.getString("SystemTags");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the "CoverUrl" string from Brief JSON, or "" when it is absent or unparsable.
     */
    public String getCoverUrl() {
        String result="";
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("CoverUrl")){
                result=json.getString("CoverUrl");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setLinkId(String linkId) {
        LinkId = linkId;
    }

    /**
     * Writes any "LinkType" found in Brief into the LinkType field before returning it. When the
     * key is missing or parsing throws, the previous field value is returned: 0 initially, or
     * whatever setLinkType stored.
     */
    public int getLinkType() {
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("LinkType")){
                LinkType=json.getInt("LinkType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LinkType;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }
    /**
     * Works like getLinkType but for the "RemindType" key: it caches into RemindType and falls
     * back to the stored value.
     */
    public int getRemindType() {
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("RemindType")){
                RemindType=json.getInt("RemindType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RemindType;
    }

    /**
     * These two fields act as fallbacks for getLinkType and getRemindType when Brief carries no
     * usable value.
     */
    private int LinkType;
    private int RemindType;



    /**
     * Scans likeInfos in order and stops at the first post whose author id equals the logged-in
     * user id from GlobalData. That post's id is stored in likeId, so callers can read likeId
     * right after this returns true.
     */
    public boolean hasLiked(){
        boolean hasLiked = false;
        // Clears likeId first, so a stale id from an earlier call does not survive when the user
        // no longer appears in likeInfos.
        likeId="";
        for(ProjectPostInfo postInfo:likeInfos){
            if(postInfo!=null&&postInfo.getAuthorUserId().equals(GlobalData.getInstace().getUserId())) {
                hasLiked = true;
                likeId = postInfo.getId();
                break;
            }
        }
        return hasLiked;
    }

    /**
     * Sign-in counterpart of hasLiked: it resets signId, then records the id of the first
     * signInfos post written by the current user.
     */
    public boolean isConfirmed(){
        boolean hasConfirmed = false;
        signId="";
        for(ProjectPostInfo postInfo:signInfos){
            // Calls equals on the current user's id rather than on the post, so a post whose
            // author id is null simply does not match.
            if(GlobalData.getInstace().getUserId().equals(postInfo.getAuthorUserId())) {
                hasConfirmed = true;
                signId = postInfo.getId();
                break;
            }
        }

        return hasConfirmed;
    }

    public ReadStateList getReadStateList() {
        return ReadStateList;
    }

    public void setReadStateList(ReadStateList readStateList) {
        ReadStateList = readStateList;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public void setRemindType(int remindType) {
        RemindType = remindType;
    }

    public static class ReadStateList implements Serializable{

        private List<ProjectUnReadInfo> Rows;

        public List<ProjectUnReadInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectUnReadInfo> Rows) {
            this.Rows = Rows;
        }
    }



    /**
     * Grants memo editing when any permission code equals one of the full-control, edit or delete
     * constants. A null or empty list returns false at once; for example, the list [edit] returns
     * true.
     */
    public  boolean getMemoEditPermission()  {
        if(getPermissionOperations()==null||getPermissionOperations().size()==0){
            return false;
        }
        for(Integer value:getPermissionOperations()){
            if(value==Constant.PERMISSION_OPERATION_FULL_CONTROL||value==Constant.PERMISSION_OPERATION_EDIT
                    ||value==Constant.PERMISSION_OPERATION_DELETE){
                return true;
            }
        }
        return false;
    }
    /**
     * True only when SourceType is one of five fixed codes, which are tested directly with no
     * lookup table.
     */
    public boolean isMeetingMemo(){
        if(getSourceType()==316||getSourceType()==319||getSourceType()==318
                ||getSourceType()==317||getSourceType()==321){
            return true;
        }
        return false;
    }
    /**
     * Hex RGB strings inserted into the font tags of the name-list builders: the read, unread and
     * unsigned lists share one grey, while signed and liked names each get their own colour.
     */
    private static final String READ_COLOR = "#adadad";
    public static final String UNREAD_COLOR = "#adadad";
    public static final String UN_SIGNED_COLOR = "#adadad";
    private static final String SIGNED_COLOR = "#8bb3fd";
    private static final String GOOD_POST_COLOR = "#6299ff";
    private int IsRead;

    /**创建一个消息对应的文件对象ArrayList集合**/
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList();
    /**文件类型的对象集合**/
    public ArrayList<ProjectFileInfo> fileInfos = new ArrayList<>();
    /**评论对象集合**/
    public ArrayList<ProjectPostInfo> postInfos = new ArrayList<>();
    /**点赞对象集合**/
    public ArrayList<ProjectPostInfo> likeInfos = new ArrayList<>();
    /**任务签到的对象集合**/
    public ArrayList<ProjectPostInfo> signInfos = new ArrayList<>();
    /**签到状态对象集合**/
    public ArrayList<ProjectSignUserInfo> signUserList = new ArrayList<>();
    /**
     * Public deserialized read-state wrapper, also exposed through getReadStateList and
     * setReadStateList; the two lists below are the separate working lists that the read and
     * unread builders render.
     */
    public ReadStateList ReadStateList;
    /**
     * Rendered by buildunReadTextUsers using each entry's remark name.
     */
    public ArrayList<ProjectUnReadInfo> UnReadUserList = new ArrayList<>();
    /**
     * Rendered by buildReadTextUsers using each post's author name.
     */
    public ArrayList<ProjectPostInfo> ReadUserList = new ArrayList<>();
    public ArrayList<ProjectLogInfo> logInfos = new ArrayList<>();
    public ArrayList<ProjectGroupInfo> projectGroupInfos = new ArrayList<>();
    public ArrayList<PartakeUserEntitiesBean.PartakeUserInfo> partakeUserInfos = new ArrayList<>();
    /**我的签到ID 如果是空则没签到**/
    public String signId = "";
    /**我的点赞ID 如果是空则没点赞**/
    public String likeId = "";
    /**
     * Cache shared by the five operation-code checks; each check may replace it from Brief before
     * scanning its rows.
     */
    public Operations Operations ;
    /**
     * Builds a thumb icon span from the good_thumb mipmap, loaded through RxTool's application
     * context.
     */
    public SpannableString getThumbImage()
    {
        Drawable mDrawable = RxTool.getContext().getResources().getDrawable(R.mipmap.good_thumb);
        // Fixes the drawable at 50 by 50 pixels; an ImageSpan draws nothing sensible without
        // bounds.
        mDrawable.setBounds(0, 0, 50,50);
        ImageSpan span = new VerticalImageSpan(mDrawable);
        SpannableString spannableString = new SpannableString("[] ");
        // The span covers only indices 0 to 2, the "[]" placeholder, so the trailing space stays
        // as plain text and separates the icon from the first name.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Rewrites the like line from likeInfos: the text is cleared, and then either the thumb icon
     * is added and the view shown, or the view is hidden when the list is empty. Each non-null
     * liker's name follows in the liked colour.
     */
    public void updateGoodPostList(TextView tv_thumb_content){
        tv_thumb_content.setText("");
        if(likeInfos.size()>0){
            tv_thumb_content.append(getThumbImage());
            tv_thumb_content.setVisibility(View.VISIBLE);
        }else{
            tv_thumb_content.setVisibility(View.GONE);
        }
        // hasName puts commas only between names that are actually printed, so [A, null, B]
        // renders as the icon followed by "A,B", with no doubled comma. If every entry is null,
        // the view is still shown with only the icon.
        boolean hasName = false;
        for (int i = 0; i < likeInfos.size(); i++) {
            if(likeInfos.get(i)!=null){
                if (hasName) {
                    tv_thumb_content.append(",");
                }
                hasName = true;
                // Every name is HTML-escaped before it goes into the font tag, so markup inside a
                // user name shows as literal text.
                tv_thumb_content.append(Html.fromHtml("<font color='" + GOOD_POST_COLOR + "'>" + escapeName(likeInfos.get(i).getAuthorUserName()) + "</font>"));
            }
        }
    }

    /**
     * String.valueOf turns a null name into the text "null" before encoding; htmlEncode then
     * escapes characters such as < > & and quotes, so "A&B" becomes "A&amp;B".
     */
    public static String escapeName(Object name){
        return TextUtils.htmlEncode(String.valueOf(name));
    }

    /**
     * 组成签到用户名字列表
     * @param whoConfirmTv
     */
    public void buildSignTextNames(TextView whoConfirmTv){
        // Writes names that have signed (from signInfos, in the signed colour), then names that
        // have not signed (from signUserList, in grey). As a side effect it reorders signUserList
        // in place, so any view bound to that list sees the new order.
        whoConfirmTv.setText("");
        for (int i = 0; i < signInfos.size(); i++) {
            if (i > 0) {
                whoConfirmTv.append(",");
            }
            whoConfirmTv.append(Html.fromHtml("<font color='" + SIGNED_COLOR + "'>" + escapeName(signInfos.get(i).getAuthorUserName()) + "</font>"));
        }
        ArrayList<ProjectSignUserInfo> unSignedUserList = new ArrayList<>();
        //未签到用户挪到签到状态列表的末尾
        for(int i=0;i<signUserList.size();i++){
            // Copies a non-empty sign date over the create date, so later displays of this entry
            // show when the user signed.
            if(!RUtils.isEmpty(signUserList.get(i).getSignDate())){
                signUserList.get(i).setCreateDate(signUserList.get(i).getSignDate());
            }
            if(!signUserList.get(i).isSigned()){
                unSignedUserList.add(signUserList.get(i));
            }
        }
        // removeAll followed by addAll moves the unsigned entries to the end and keeps their
        // order: [Y unsigned, X signed, Z unsigned] becomes [X, Y, Z].
        signUserList.removeAll(unSignedUserList);
        signUserList.addAll(unSignedUserList);
        // This comma joins the two groups only when both are non-empty; for example, signed [A]
        // and unsigned [Y, Z] render as "A,Y,Z".
        if (signInfos.size()>0&&unSignedUserList.size()>0) {
            whoConfirmTv.append(",");
        }
        for (int i = 0; i < unSignedUserList.size(); i++) {
            if (i > 0) {
                whoConfirmTv.append(",");
            }
            whoConfirmTv.append(Html.fromHtml("<font color='" + UN_SIGNED_COLOR + "'>" + escapeName(unSignedUserList.get(i).getUserName()) + "</font>"));
        }
    }
    /**
     * 组成已读用户名字列表
     * @param whoReadTv
     */
    public void buildReadTextUsers(TextView whoReadTv){
        // Rewrites the view with ReadUserList authors, comma-separated in the read colour; an
        // empty list leaves the view empty but does not change its visibility.
        whoReadTv.setText("");
        for (int i = 0; i <ReadUserList.size(); i++) {
            if (i > 0) {
                whoReadTv.append(",");
            }
            whoReadTv.append(Html.fromHtml("<font color='"+READ_COLOR+"'>"+escapeName(ReadUserList.get(i).getAuthorUserName())+"</font>"));
        }
    }
    /**
     * 组成未读用户名字列表
     * @param whoUnreadTv
     */
    public void buildunReadTextUsers(TextView whoUnreadTv){
        // Same as the read list, but it uses UnReadUserList and each entry's remark name instead
        // of an author name.
        whoUnreadTv.setText("");
        for (int i = 0; i < UnReadUserList.size(); i++) {
            if (i > 0) {
                whoUnreadTv.append(",");
            }
            whoUnreadTv.append(Html.fromHtml("<font color='"+UNREAD_COLOR+"'>"+escapeName(UnReadUserList.get(i).getRemarkName())+"</font>"));

        }
    }
    /**
     * Returns true when some operation row has code "KSPX". If Brief JSON has an "Operations" key,
     * its string value is deserialized with Gson into the Operations field first. When the key is
     * missing or parsing fails, the previously held Operations is searched instead, and a null
     * Operations gives false.
     */
    public boolean getKSPX(){
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Operations")){
                Gson gson = new Gson();
                String Mark = json.getString("Operations");
                // Overwrites the shared Operations field, so this call also changes what
                // getOperations and the other code checks see.
                Operations = gson.fromJson(Mark, Operations.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Operations!=null){
            for(OperationInfo operationInfo:Operations.getRows()){
                if(operationInfo.getCode().equals("KSPX")){
                    return  true;
                }
            }
        }
        return  false;
    }
    /**
     * Same parse-then-scan as getKSPX, looking for code "LLK"; the match is exact, so "CKLLK" or
     * "LLKBM" do not count.
     */
    public boolean getLLK(){
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Operations")){
                Gson gson = new Gson();
                String Mark = json.getString("Operations");
                Operations = gson.fromJson(Mark, Operations.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Operations!=null){
            for(OperationInfo operationInfo:Operations.getRows()){
                if(operationInfo.getCode().equals("LLK")){
                    return  true;
                }
            }
        }

        return  false;
    }
    /**
     * Same parse-then-scan as getKSPX, looking for the exact code "CKLLK".
     */
    public boolean getCKLLK(){
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Operations")){
                Gson gson = new Gson();
                String Mark = json.getString("Operations");
                Operations = gson.fromJson(Mark, Operations.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Operations!=null){
            for(OperationInfo operationInfo:Operations.getRows()){
                if(operationInfo.getCode().equals("CKLLK")){
                    return  true;
                }
            }
        }
        return  false;
    }
    /**
     * Same parse-then-scan as getKSPX, looking for the exact code "LLKBM".
     */
    public boolean getLLKBM(){
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Operations")){
                Gson gson = new Gson();
                String Mark = json.getString("Operations");
                Operations = gson.fromJson(Mark, Operations.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Operations!=null){
            for(OperationInfo operationInfo:Operations.getRows()){
                if(operationInfo.getCode().equals("LLKBM")){
                    return  true;
                }
            }
        }
        return  false;
    }
    /**
     * Same parse-then-scan as getKSPX, looking for the exact code "QXLLKBM".
     */
    public boolean getQXLLKBM(){
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Operations")){
                Gson gson = new Gson();
                String Mark = json.getString("Operations");
                Operations = gson.fromJson(Mark, Operations.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Operations!=null){
            for(OperationInfo operationInfo:Operations.getRows()){
                if(operationInfo.getCode().equals("QXLLKBM")){
                    return  true;
                }
            }
        }
        return  false;
    }
    /**
     * Reads the same "Type" key as getAssessType and gives the same result: the integer value, or
     * 0 when the key is absent or Brief is not a JSON object.
     */
    public int getType() {
        int result=0;
        String data=RUtils.filerEmpty(getBrief()).replace("@@","");
        JSONObject json= null;
        try {
            json = new JSONObject(data);
            if(json.has("Type")){
                result=json.getInt("Type");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
