/*
 * Carries one certificate record for an employee (a category number, a certificate number,
 * effective and creation dates and the creating person's id) on top of the fields inherited from
 * M_BaseBuildInfo. Its members are plain getters and setters with no validation or derived values.
 */
package com.cytenor.medical.common.data;

import java.io.Serializable;

public class M_CertificateInfo extends M_BaseBuildInfo implements Serializable
{
    private String EmployeeId;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int Category;
    private String CertificateNo;
    /**
     * Both dates are kept as strings exactly as set, and nothing here parses them or checks their
     * format.
     */
    private String EffectiveDate;
    private String CreateDate;
    private String CreatePersonId;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        CertificateNo = certificateNo;
    }

    public String getEffectiveDate() {
        return EffectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        EffectiveDate = effectiveDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreatePersonId() {
        return CreatePersonId;
    }

    public void setCreatePersonId(String createPersonId) {
        CreatePersonId = createPersonId;
    }
}
