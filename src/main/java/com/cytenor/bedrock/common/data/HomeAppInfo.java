/*
 * Holds one app entry as plain fields with getters and setters, and extends BaseInfo by overriding
 * its selection accessors to use IsSelect. Besides the stored fields, isLocal and localRes carry
 * an extra flag and int resource value that only this class sets. getSourceType derives a number
 * from the Params text by stripping "@@" markers and parsing the rest as a JSON object, falling
 * back to 0.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAppInfo extends BaseInfo {

    private String Id;
    private String AppId;
    /**
     * Typed as Object, so callers must check or cast the value before using it as any specific
     * type.
     */
    private Object UserId;
    private String OwnerId;
    private String FunctionId;
    private String GroupName;
    private String ParentId;
    private String Code;
    private String Name;
    private String Tags;
    private String BriefName;
    private String Params;
    private String BigIconPath;
    private String SmallIconPath;
    private String IconPath;
    private String MobileIconPath;

    private String OriginalIconPath;
    private String OriginalMobileIconPath;

    private String URL;
    private String MobileURL;
    private int ItemIndex;
    private int Style;
    private int DeviceType;
    private int VersionNo;
    private int RecordState;
    private boolean IsSelect;

    /**
     * Starts false; localRes is set separately and nothing in this class ties the two together.
     */
    private boolean isLocal = false;
    private int localRes;

    /**
     * Unlike the other getters, this passes the field through RUtils.filerEmpty instead of
     * returning it as stored.
     */
    public String getParams() {
        return RUtils.filerEmpty(Params);
    }

    public void setParams(String params) {
        Params = params;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getLocalRes() {
        return localRes;
    }

    public void setLocalRes(int localRes) {
        this.localRes = localRes;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(String OwnerId) {
        this.OwnerId = OwnerId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getFunctionId() {
        return FunctionId;
    }

    public void setFunctionId(String FunctionId) {
        this.FunctionId = FunctionId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int ItemIndex) {
        this.ItemIndex = ItemIndex;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public int getStyle() {
        return Style;
    }

    public void setStyle(int Style) {
        this.Style = Style;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getBigIconPath() {
        return BigIconPath;
    }

    public void setBigIconPath(String BigIconPath) {
        this.BigIconPath = BigIconPath;
    }

    public String getSmallIconPath() {
        return SmallIconPath;
    }

    public void setSmallIconPath(String SmallIconPath) {
        this.SmallIconPath = SmallIconPath;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getBriefName() {
        return BriefName;
    }

    public void setBriefName(String BriefName) {
        this.BriefName = BriefName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getMobileURL() {
        return MobileURL;
    }

    public void setMobileURL(String MobileURL) {
        this.MobileURL = MobileURL;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String IconPath) {
        this.IconPath = IconPath;
    }

    public String getMobileIconPath() {
        return MobileIconPath;
    }

    public void setMobileIconPath(String MobileIconPath) {
        this.MobileIconPath = MobileIconPath;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int recordState) {
        RecordState = recordState;
    }

    /**
     * Overrides BaseInfo so selection state for this entry lives in IsSelect.
     */
    @Override
    public boolean isSelect() {
        return IsSelect;
    }

    @Override
    public void setSelect(boolean select) {
        IsSelect = select;
    }

    public Object getUserId() {
        return UserId;
    }

    public void setUserId(Object UserId) {
        this.UserId = UserId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getOriginalIconPath() {
        return OriginalIconPath;
    }

    public void setOriginalIconPath(String originalIconPath) {
        OriginalIconPath = originalIconPath;
    }

    public String getOriginalMobileIconPath() {
        return OriginalMobileIconPath;
    }

    public void setOriginalMobileIconPath(String originalMobileIconPath) {
        OriginalMobileIconPath = originalMobileIconPath;
    }

    /**
     * Parses Params as JSON and reads the SourceType integer. Params "@@{\"SourceType\":2}@@"
     * becomes {"SourceType":2} and returns 2. Malformed JSON or a missing key throws
     * JSONException, which is caught and printed, so 0 is returned and cannot be told apart from a
     * real 0.
     */
    public int getSourceType(){
        int sourceType=0;
        try {
            // Every "@@" is removed before parsing, since the markers would otherwise make the
            // text invalid JSON.
            String reJson = getParams().replace("@@", "");
            JSONObject jsonObject = new JSONObject(reJson);
            sourceType = jsonObject.getInt("SourceType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourceType;
    }
}
