/*
 * Holds one hostel record as a mutable bean on top of BaseInfo. It stores location (city code,
 * city name, address), capacity (room and bed counts), a contact person given by several ids plus
 * a name and mobile number, and integer source, state and version fields. Every member is a plain
 * getter/setter pair with no validation or derived value, so whatever is set is exactly what is
 * read back.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class M_HostelInfo extends BaseInfo {
    private String Id;
    /**
     * A primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0; the same holds for RoomCount, BedCount, State and VersionNo.
     */
    private int SourceType;
    private String Code;
    private String CityCode;
    private String CityName;
    private String Address;
    /**
     * RoomCount and BedCount are stored independently, and nothing here checks that they are
     * non-negative or consistent with each other.
     */
    private int RoomCount;
    private int BedCount;
    /**
     * The contact ids, the contact name and the phone are separate fields; setting one neither
     * updates nor clears the others.
     */
    private String ContactsUserId;
    private String ContactsTXUserId;
    private String Contacts;
    private String ContactsMobilePhone;
    private int State;
    private int VersionNo;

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

    public int getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(int RoomCount) {
        this.RoomCount = RoomCount;
    }

    public int getBedCount() {
        return BedCount;
    }

    public void setBedCount(int BedCount) {
        this.BedCount = BedCount;
    }

    public String getContactsUserId() {
        return ContactsUserId;
    }

    public void setContactsUserId(String ContactsUserId) {
        this.ContactsUserId = ContactsUserId;
    }

    public String getContactsTXUserId() {
        return ContactsTXUserId;
    }

    public void setContactsTXUserId(String ContactsTXUserId) {
        this.ContactsTXUserId = ContactsTXUserId;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String Contacts) {
        this.Contacts = Contacts;
    }

    public String getContactsMobilePhone() {
        return ContactsMobilePhone;
    }

    public void setContactsMobilePhone(String ContactsMobilePhone) {
        this.ContactsMobilePhone = ContactsMobilePhone;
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
