/*
 * Serializable entry for a selectable list, carrying identity and display data plus an IsSelected
 * flag that the list sets through setSelected and reads through isSelected. Build it empty and
 * fill it with setters, or pass all six data fields to the constructor; the selection flag is not
 * a constructor argument.
 */
package com.cytenor.bedrock.common.data.company;

import java.io.Serializable;

public class CommonSelectInfo implements Serializable{
    private String Id;

    private String TxId;
    private String headerImage;
    private String name;
    private int Type;
    private String MobilePhone;
    /**
     * Starts false for every new instance, whichever constructor is used, and is serialized along
     * with the other fields.
     */
    private boolean IsSelected;

    public CommonSelectInfo() {
    }

    public CommonSelectInfo(String id, String txId, String headerImage, String name, int type, String mobilePhone) {
        Id = id;
        TxId = txId;
        this.headerImage = headerImage;
        this.name = name;
        Type = type;
        MobilePhone = mobilePhone;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTxId() {
        return TxId;
    }

    public void setTxId(String txId) {
        TxId = txId;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }
}
