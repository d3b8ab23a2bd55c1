/*
 * Describes one phone-book contact: its local name, number, image path and an optional linked
 * UserInfo, plus load and contact flags. getTarget overrides BaseInfo to supply a non-empty key
 * derived from the local name.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

public class PhoneContact extends BaseInfo{


    private String LocalName;
    private String phoneNumber;
    private String localImagePath;

    /**
     * Stays null until setUserInfo is called, so readers must check it.
     */
    private UserInfo userInfo;

    /**
     * Starts false and changes only through setIsload.
     */
    private boolean isLoad = false;

    public boolean isContact() {
        return IsContact;
    }

    public void setContact(boolean contact) {
        IsContact = contact;
    }

    /**
     * Declared after its accessors, it still starts false before any constructor code runs.
     */
    private boolean IsContact = false;


    public PhoneContact(){
        userInfo = null;
    }

    public String getLocalName() {
        return LocalName;
    }

    public void setLocalName(String localName) {
        LocalName = localName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setIsload(boolean load) {
        this.isLoad = load;
    }

    @Override
    public String getTarget() {
        // When the filtered local name has length zero, the target becomes "#". For example, an
        // empty local name yields "#"; otherwise the filtered name itself is returned.
        String fjName = RUtils.filerEmpty(getLocalName());
        if (fjName.length()==0){
            fjName = "#";
        }
        return fjName;
    }
}
