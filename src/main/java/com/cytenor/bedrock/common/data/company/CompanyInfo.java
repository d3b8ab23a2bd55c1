/*
 * Holds a company record together with the current user's place in it (employee, department,
 * manager flag and token) as a mutable bean extending BaseInfo. Most accessors read or assign
 * their field directly. Two getters add behaviour: getToken filters the stored token through
 * RUtils.filerEmpty, and getEmployeeName falls back to the global user's nickname. Many text
 * fields start as an empty string and the rest start as null, so unset fields read differently
 * depending on the field.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;

public class CompanyInfo extends BaseInfo{

    /**
     * TelephoneNumber and the fields from AppHomePageBanner onward have no initialiser. They read
     * as null until set, unlike the empty-string fields in between.
     */
    private String TelephoneNumber;

    /**
     * These String fields start as an empty string, so their getters return an empty string rather
     * than null on a fresh instance. Passing null to a setter still stores null.
     */
    private String Id = "";
    /**
     * The field is named IdNumber, but its accessors are getIDNumber and setIDNumber, so the field
     * and accessor names differ in case.
     */
    private int IdNumber;
    private String RegisterId = "";
    private int Industry;
    private String BriefName = "";
    private String Name = "";
    private String Alias = "";
    private String Logo = "";
    private String LegalRepresentative = "";
    private String Bank = "";
    private String BankCard = "";
    private String TaxNumber = "";
    private String OrganizationCode = "";
    private String PostCode = "";
    private String Address = "";
    private String OfficePhone = "";
    private String Fax = "";
    private String Website = "";
    private String Email = "";
    private String Description = "";
    /**
     * RecordState and State are separate ints with no link enforced between them, and both default
     * to 0.
     */
    private int RecordState;
    private int State;
    private int VersionNo;
    /**
     * LogoId and Logo are independent fields, so setting one leaves the other unchanged. The same
     * holds for the banner and watermark image pairs below.
     */
    private String LogoId = "";
    private String AppHomePageBanner;
    private String TXGroupId;
    private String DepartmentId;
    /**
     * Manager flag stored as int, not boolean. It defaults to 0, and the setter accepts any value.
     */
    private int IsCompanyManager;
    private String WatermarkImageId;
    private String WatermarkImage;
    private String EmployeeId;
    private String IndustryCode; //行业分类
    private String AppHomePageBannerId;
    private String WatermarkContentKind;
    private int ChildMemberCount; //子成员累计
    private String WorkGroupId;
    private String EmployeeName;
    private String Token;


    public String getToken() {
        // Returns the token through RUtils.filerEmpty rather than the raw field, so callers get
        // that helper's result even when no token was set.
        return RUtils.filerEmpty(Token);
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public int getIsCompanyManager() {
        return IsCompanyManager;
    }

    public void setIsCompanyManager(int isCompanyManager) {
        IsCompanyManager = isCompanyManager;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getIDNumber() {
        return IdNumber;
    }

    public void setIDNumber(int IDNumber) {
        this.IdNumber = IDNumber;
    }

    public String getRegisterId() {
        return RegisterId;
    }

    public void setRegisterId(String registerId) {
        RegisterId = registerId;
    }

    public int getIndustry() {
        return Industry;
    }

    public void setIndustry(int industry) {
        Industry = industry;
    }

    public String getBriefName() {
        return BriefName;
    }

    public void setBriefName(String briefName) {
        BriefName = briefName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getLegalRepresentative() {
        return LegalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        LegalRepresentative = legalRepresentative;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String bankCard) {
        BankCard = bankCard;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }

    public String getOrganizationCode() {
        return OrganizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        OrganizationCode = organizationCode;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOfficePhone() {
        return OfficePhone;
    }

    public void setOfficePhone(String officePhone) {
        OfficePhone = officePhone;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public String getLogoId() {
        return LogoId;
    }

    public void setLogoId(String logoId) {
        LogoId = logoId;
    }

    public String getAppHomePageBanner() {
        return AppHomePageBanner;
    }

    public void setAppHomePageBanner(String AppHomePageBanner) {
        this.AppHomePageBanner = AppHomePageBanner;
    }

    public String getTXGroupId() {
        return TXGroupId;
    }

    public void setTXGroupId(String TXGroupId) {
        this.TXGroupId = TXGroupId;
    }


    public String getWatermarkImageId() {
        return WatermarkImageId;
    }

    public void setWatermarkImageId(String WatermarkImageId) {
        this.WatermarkImageId = WatermarkImageId;
    }

    public String getWatermarkImage() {
        return WatermarkImage;
    }

    public void setWatermarkImage(String WatermarkImage) {
        this.WatermarkImage = WatermarkImage;
    }

    public String getTelephoneNumber() {
        return TelephoneNumber;
    }

    public void setTelephoneNumber(String TelephoneNumber) {
        this.TelephoneNumber = TelephoneNumber;
    }

    public String getAppHomePageBannerId() {
        return AppHomePageBannerId;
    }

    public void setAppHomePageBannerId(String AppHomePageBannerId) {
        this.AppHomePageBannerId = AppHomePageBannerId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getIndustryCode() {
        return IndustryCode;
    }

    public void setIndustryCode(String IndustryCode) {
        this.IndustryCode = IndustryCode;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int RecordState) {
        this.RecordState = RecordState;
    }

    public String getWatermarkContentKind() {
        return WatermarkContentKind;
    }

    public void setWatermarkContentKind(String WatermarkContentKind) {
        this.WatermarkContentKind = WatermarkContentKind;
    }

    public int getChildMemberCount() {
        return ChildMemberCount;
    }

    public void setChildMemberCount(int ChildMemberCount) {
        this.ChildMemberCount = ChildMemberCount;
    }

    public String getWorkGroupId() {
        return WorkGroupId;
    }

    public void setWorkGroupId(String workGroupId) {
        WorkGroupId = workGroupId;
    }

    public String getEmployeeName() {
        // When RUtils.isEmpty reports the stored name as empty, returns the nickname of the user
        // held in GlobalData instead. The result therefore depends on that global user being
        // present at call time. Example: a record whose EmployeeName was never set, so it is null,
        // shows that user's nickname, while a non-empty stored name is returned unchanged.
        return RUtils.isEmpty(EmployeeName) ?  GlobalData.getInstace().user.getNickName(): EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }
}
