/*
 * Holds one school record as a mutable bean on BaseInfo. It stores a code, Chinese and English
 * names, city and address, a free-text Content field, and a contact person described by two user
 * ids, a name, a post and two phone numbers. Every member is a direct getter/setter pair with no
 * validation, formatting or derived value.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class M_SchoolInfo extends BaseInfo {

    private String Id;
    /**
     * A primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int SourceType;
    private String Code;
    /**
     * The two names are independent; a missing English name is not filled from the Chinese one, or
     * the other way round.
     */
    private String CN_Name;
    private String EN_Name;
    private String CityCode;
    private String CityName;
    private String Address;
    /**
     * ContactsUserId and ContactsTXUserId are separate ids, and neither is derived from the other.
     */
    private String ContactsUserId;
    private String Content;
    /**
     * Two separate phone fields with no format check; setting one leaves the other untouched.
     */
    private String ContactsTelephone;
    private String ContactsPhone;
    private String ContactsName;
    private String ContactsPost;
    private String ContactsTXUserId;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCN_Name() {
        return CN_Name;
    }

    public void setCN_Name(String CN_Name) {
        this.CN_Name = CN_Name;
    }

    public String getEN_Name() {
        return EN_Name;
    }

    public void setEN_Name(String EN_Name) {
        this.EN_Name = EN_Name;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getContactsUserId() {
        return ContactsUserId;
    }

    public void setContactsUserId(String ContactsUserId) {
        this.ContactsUserId = ContactsUserId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContactsTelephone() {
        return ContactsTelephone;
    }

    public void setContactsTelephone(String ContactsTelephone) {
        this.ContactsTelephone = ContactsTelephone;
    }

    public String getContactsPhone() {
        return ContactsPhone;
    }

    public void setContactsPhone(String ContactsPhone) {
        this.ContactsPhone = ContactsPhone;
    }

    public String getContactsName() {
        return ContactsName;
    }

    public void setContactsName(String ContactsName) {
        this.ContactsName = ContactsName;
    }

    public String getContactsPost() {
        return ContactsPost;
    }

    public void setContactsPost(String ContactsPost) {
        this.ContactsPost = ContactsPost;
    }

    public String getContactsTXUserId() {
        return ContactsTXUserId;
    }

    public void setContactsTXUserId(String ContactsTXUserId) {
        this.ContactsTXUserId = ContactsTXUserId;
    }
}
