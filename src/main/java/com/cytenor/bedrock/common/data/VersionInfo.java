/*
 * Holds one software version record as a mutable bean extending BaseInfo. Each field has a getter
 * and setter that read or assign it directly, with no validation, conversion or cross-field
 * checks. No field has an initialiser, so every String reads as null and every int as 0 until its
 * setter runs.
 */
package com.cytenor.bedrock.common.data;

public class VersionInfo extends BaseInfo{

    /**
     * Field names start with a capital letter and differ from the accessor names. Renaming a field
     * changes the name that any reflection-based mapping sees, even if the accessors stay the
     * same.
     */
    private String ProductVersion;
    private String VersionFeatures;
    /**
     * Type, DeviceType, VersionKind and PublishState are raw ints. This class gives their values
     * no meaning and accepts any number, including negatives.
     */
    private int Type;
    private String IndustryCode;
    /**
     * VersionNo and ProductVersion are set separately, so nothing here keeps the numeric and text
     * forms of the version in step.
     */
    private int VersionNo;
    private String Id;
    /**
     * Stored exactly as given; neither the getter nor the setter parses or checks the URL.
     */
    private String FileDownloadUrl;
    private int DeviceType;
    private String Code;
    private String UpdateLog;
    private int VersionKind;
    private String Name;
    /**
     * IsForceUpdate and IsLastVersion are flags kept as int, not boolean. Callers compare the raw
     * number themselves, and the value is 0 before it is set.
     */
    private int IsForceUpdate;
    /**
     * Kept as text, not a date type, so any format or ordering is left to the code that sets and
     * reads it.
     */
    private String LastModifyDate;
    private int IsLastVersion;
    private String LastModifyPersonId;
    private String ProductId;
    private int PublishState;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getIndustryCode() {
        return IndustryCode;
    }

    public void setIndustryCode(String IndustryCode) {
        this.IndustryCode = IndustryCode;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public int getVersionKind() {
        return VersionKind;
    }

    public void setVersionKind(int VersionKind) {
        this.VersionKind = VersionKind;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String ProductVersion) {
        this.ProductVersion = ProductVersion;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public void setUpdateLog(String UpdateLog) {
        this.UpdateLog = UpdateLog;
    }

    public String getVersionFeatures() {
        return VersionFeatures;
    }

    public void setVersionFeatures(String VersionFeatures) {
        this.VersionFeatures = VersionFeatures;
    }

    public int getIsLastVersion() {
        return IsLastVersion;
    }

    public void setIsLastVersion(int IsLastVersion) {
        this.IsLastVersion = IsLastVersion;
    }

    public int getIsForceUpdate() {
        return IsForceUpdate;
    }

    public void setIsForceUpdate(int IsForceUpdate) {
        this.IsForceUpdate = IsForceUpdate;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getFileDownloadUrl() {
        return FileDownloadUrl;
    }

    public void setFileDownloadUrl(String FileDownloadUrl) {
        this.FileDownloadUrl = FileDownloadUrl;
    }

    public int getPublishState() {
        return PublishState;
    }

    public void setPublishState(int PublishState) {
        this.PublishState = PublishState;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(String LastModifyDate) {
        this.LastModifyDate = LastModifyDate;
    }

    public String getLastModifyPersonId() {
        return LastModifyPersonId;
    }

    public void setLastModifyPersonId(String LastModifyPersonId) {
        this.LastModifyPersonId = LastModifyPersonId;
    }
}
