/*
 * Describes one dormitory room: its ids, name, bed and used counts, room type and version.
 * Residents are held in two places, the Residents wrapper and a public list. getSex is the only
 * method with logic, turning RoomType into a label.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class M_RoomInfo extends BaseInfo {
    private String Id;
    private String DormitoryId;
    private String Name;
    private int BedCount;
    /**
     * Kept apart from BedCount; nothing checks that UsedCount stays at or below BedCount.
     */
    private int UsedCount;
    private int RoomType;
    private int VersionNo;

    private ResidentsBean Residents;
    /**
     * Public and starts empty; it is never filled from Residents, so the two resident lists can
     * disagree.
     */
    public ArrayList<M_RoomMemberInfo> roomMemberInfos=new ArrayList<M_RoomMemberInfo>();
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getDormitoryId() {
        return DormitoryId;
    }

    public void setDormitoryId(String DormitoryId) {
        this.DormitoryId = DormitoryId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getBedCount() {
        return BedCount;
    }

    public void setBedCount(int BedCount) {
        this.BedCount = BedCount;
    }

    public int getUsedCount() {
        return UsedCount;
    }

    public void setUsedCount(int UsedCount) {
        this.UsedCount = UsedCount;
    }

    public int getRoomType() {
        return RoomType;
    }

    public void setRoomType(int RoomType) {
        this.RoomType = RoomType;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public ResidentsBean getResidents() {
        return Residents;
    }

    public void setResidents(ResidentsBean Residents) {
        this.Residents = Residents;
    }

    /**
     * The accessors are named getRow and setRow around the field Rows, and they hand over the
     * stored list itself.
     */
    public static class ResidentsBean implements Serializable {
        private List<M_RoomMemberInfo> Rows;

        public List<M_RoomMemberInfo> getRow() {
            return Rows;
        }

        public void setRow(List<M_RoomMemberInfo> row) {
            this.Rows = row;
        }
    }
    private String Sex;
    /**
     * Maps RoomType 1 to "男" and 2 to "女", stores that label in Sex and returns it. For any other
     * type, for example 0, Sex is left as it was, which is null when no earlier call set it.
     */
    public String getSex() {
        if (getRoomType() == 1) {
            Sex = "男";
        } else if (getRoomType() == 2) {
            Sex = "女";
        }
        return Sex;
    }
}
