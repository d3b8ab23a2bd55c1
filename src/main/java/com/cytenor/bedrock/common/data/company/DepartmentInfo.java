/*
 * Holds one department as a mutable bean on top of GroupInfo: plain fields for its codes, parent
 * link, ordering and counts, plus two optional nested containers. RDepartment's rows are more
 * DepartmentInfo objects and RDepartmentMember's rows are DepartmentMemberInfo objects, so one
 * instance can carry a whole sub-tree of departments together with their members. Every accessor
 * is a bare get or set with no checks, so each value is exactly what was last stored.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.GroupInfo;

public class DepartmentInfo extends GroupInfo {
    private String CorporationId;
    private int RecordState;
    /**
     * Nested child departments; null until set, and nothing here keeps its rows in step with
     * ParentId or with the count fields.
     */
    private RDepartment RDepartment;
    /**
     * Nested member list for this department; null until set.
     */
    private RDepartmentMember RDepartmentMember;
    private int Type;
    private String LevelCode;
    private String Code;
    private String ParentId;
    private String Alias;
    private String Description;
    private int ItemIndex;
    /**
     * MemberCount, ChildMemberCount, MemberTotal and MemberHasReadTotal are independent numbers:
     * none is computed from another or from the nested rows, and each stays 0 until set.
     */
    private int MemberCount;
    private int ChildMemberCount;
    private int IsChat;
    /**
     * Starts false, the Java default anyway; it is read and written through isCompany and
     * setCompany rather than a getIsCompany pair.
     */
    private boolean IsCompany = false;
    private int MemberTotal;
    private int MemberHasReadTotal;
    /**
     * Starts as an empty string rather than null, so getTXId returns non-null unless setTXId(null)
     * is called.
     */
    private String TXId = "";
    private int State;
    private int VersionNo;
    private int IsHideDepartment;

    public boolean isCompany() {
        return IsCompany;
    }

    public void setCompany(boolean company) {
        IsCompany = company;
    }

    public RDepartment getRDepartment() {
        return RDepartment;
    }

    public void setRDepartment(RDepartment RDepartment) {
        this.RDepartment = RDepartment;
    }

    public RDepartmentMember getRDepartmentMember() {
        return RDepartmentMember;
    }

    public void setRDepartmentMember(RDepartmentMember RDepartmentMember) {
        this.RDepartmentMember = RDepartmentMember;
    }

    public int getIsChat() {
        return IsChat;
    }

    public void setIsChat(int isChat) {
        IsChat = isChat;
    }

    public int getChildMemberCount() {
        return ChildMemberCount;
    }

    public void setChildMemberCount(int childMemberCount) {
        ChildMemberCount = childMemberCount;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String LevelCode) {
        this.LevelCode = LevelCode;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCorporationId() {
        return CorporationId;
    }

    /**
     * The parameter is named CompanyId, but the value lands in CorporationId.
     */
    public void setCorporationId(String CompanyId) {
        this.CorporationId = CompanyId;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int ItemIndex) {
        this.ItemIndex = ItemIndex;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int RecordState) {
        this.RecordState = RecordState;
    }

    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int MemberCount) {
        this.MemberCount = MemberCount;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Stored as an int like IsChat; no range is enforced, so any int passed to the setter is kept.
     */
    public int getIsHideDepartment() {
        return IsHideDepartment;
    }

    public void setIsHideDepartment(int IsHideDepartment) {
        this.IsHideDepartment = IsHideDepartment;
    }

    public String getTXId() {
        return TXId;
    }

    public void setTXId(String TXId) {
        this.TXId = TXId;
    }

    public int getMemberTotal() {
        return MemberTotal;
    }

    public void setMemberTotal(int MemberTotal) {
        this.MemberTotal = MemberTotal;
    }

    public int getMemberHasReadTotal() {
        return MemberHasReadTotal;
    }

    public void setMemberHasReadTotal(int MemberHasReadTotal) {
        this.MemberHasReadTotal = MemberHasReadTotal;
    }
}
