/*
 * Plain bean for a contact record that extends BaseInfo, holding identifiers, name, mobile phone,
 * work unit, professional title and a version number.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class M_ExternalContactInfo  extends BaseInfo {
    private String Id;
    private String IndustryCode;
    private String ProductCode;
    private String CorporationId;
    private String DepartmentId;
    private String UserId;
    private String Name;
    private String MobilePhone;
    private String TXUserId;
    private String ProfessionalTitleName;
    private String WorkUnit;
    private int VersionNo;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIndustryCode() {
        return IndustryCode;
    }

    public void setIndustryCode(String industryCode) {
        IndustryCode = industryCode;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getCorporationId() {
        return CorporationId;
    }

    public void setCorporationId(String corporationId) {
        CorporationId = corporationId;
    }

    /**
     * Declared as returning Object although the field and the setter use String, so callers
     * receive the value as Object and must cast it to use it as text.
     */
    public Object getDepartmentId() {
        return DepartmentId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTXUserId() {
        return TXUserId;
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    /**
     * VersionNo is a primitive int, so an unset version reads as 0.
     */
    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    /**
     * WorkUnit and ProfessionalTitleName are the only fields passed through RUtils.filerEmpty on
     * the way out, while their setters store the raw value, so the stored field and the getter's
     * result may differ.
     */
    public String getWorkUnit() {
        return RUtils.filerEmpty(WorkUnit);
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public void setWorkUnit(String workUnit) {
        WorkUnit = workUnit;
    }


    /**
     * Uses the same filtering as getWorkUnit.
     */
    public String getProfessionalTitleName() {
        return RUtils.filerEmpty(ProfessionalTitleName);
    }

    public void setProfessionalTitleName(String professionalTitleName) {
        ProfessionalTitleName = professionalTitleName;
    }
}
