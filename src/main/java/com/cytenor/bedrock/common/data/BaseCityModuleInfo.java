/*
 * Plain data holder for one record with an Id, a ParentId, an ordering index, a code, two names
 * and several integer flags, and it inherits the BaseInfo fields. Every accessor stores or returns
 * the raw value, with no defaulting, validation or RUtils filtering.
 */
package com.cytenor.bedrock.common.data;

public class BaseCityModuleInfo extends BaseInfo
{
    private String Id;
    /**
     * Kept as a plain string; nothing here checks that it matches another record's Id.
     */
    private String ParentId;
    /**
     * Unset int fields, including the flags below, read as 0, so 0 cannot be told apart from a
     * missing value.
     */
    private int ItemIndex;
    private String Code;
    private String NameC;
    private String NameE;
    private int ItemType;
    /**
     * An int rather than a boolean, so any integer is accepted; no code here limits it to 0 or 1.
     */
    private int IsHot;
    private int State;
    private int VersionNo;
    private int RecordState;

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int RecordState) {
        this.RecordState = RecordState;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int ItemIndex) {
        this.ItemIndex = ItemIndex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String NameC) {
        this.NameC = NameC;
    }

    public String getNameE() {
        return NameE;
    }

    public void setNameE(String NameE) {
        this.NameE = NameE;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int ItemType) {
        this.ItemType = ItemType;
    }

    public int getIsHot() {
        return IsHot;
    }

    public void setIsHot(int IsHot) {
        this.IsHot = IsHot;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }
}
