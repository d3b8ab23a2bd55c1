/*
 * Carries an employee's contact details (mobile and home phone, the ClamantContacts name and its
 * phone, zip code and address) on top of the fields inherited from M_BaseBuildInfo. Every member
 * is a plain getter or setter over a string field, with no validation, defaults or derived values.
 */
package com.cytenor.medical.common.data;

import java.io.Serializable;

public class M_ContactInfo extends M_BaseBuildInfo implements Serializable
{
    private String EmployeeMobilePhone;
    private String HousePhone;
    private String ClamantContacts;
    private String ClamantContactsPhone;
    /**
     * The zip code is a string like the other fields, so leading zeros and any formatting stay
     * exactly as set.
     */
    private String ZipCode ;
    private String Address;

    public String getEmployeeMobilePhone() {
        return EmployeeMobilePhone;
    }

    public void setEmployeeMobilePhone(String employeeMobilePhone) {
        EmployeeMobilePhone = employeeMobilePhone;
    }

    public String getHousePhone() {
        return HousePhone;
    }

    public void setHousePhone(String housePhone) {
        HousePhone = housePhone;
    }

    public String getClamantContacts() {
        return ClamantContacts;
    }

    public void setClamantContacts(String clamantContacts) {
        ClamantContacts = clamantContacts;
    }

    public String getClamantContactsPhone() {
        return ClamantContactsPhone;
    }

    public void setClamantContactsPhone(String clamantContactsPhone) {
        ClamantContactsPhone = clamantContactsPhone;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
