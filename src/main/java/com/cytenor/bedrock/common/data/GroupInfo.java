/*
 * Group record holding an id, a name and a TXGroupId, plus a member entity and lists of MemberInfo
 * and FriendInfo entries. The name and TXGroupId pass through RUtils.filerEmpty on read, and
 * getTarget turns an empty name into "#".
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class GroupInfo extends BaseInfo {
    private String Id = "";
    private String Name = "";
    private String TXGroupId = "";

    public RGroupMemberEntity RGroupMember;

    /**
     * Both lists start empty and are public, so callers fill and read them directly.
     */
    public ArrayList<MemberInfo> members = new ArrayList<MemberInfo>();
    public ArrayList<FriendInfo> friendInfos = new ArrayList<FriendInfo>();
    public GroupInfo() {
        super();
    }
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public String getName() {
        return RUtils.filerEmpty(Name);
    }
    public void setName(String name) {
        Name = name;
    }
    public String getTXGroupId() {
        return RUtils.filerEmpty(TXGroupId);
    }
    public void setTXGroupId(String TXGroupId) {
        this.TXGroupId = TXGroupId;
    }

    /**
     * A group named "" gives "#". This relies on getName never returning null, because its length
     * is read.
     */
    @Override
    public String getTarget() {
        String target = getName();
        if (target.length() == 0) {
            target = "#";
        }
        return target;
    }
    public RGroupMemberEntity getRGroupMember() {
        return RGroupMember;
    }
    public void setRGroupMember(RGroupMemberEntity RGroupMember) {
        this.RGroupMember = RGroupMember;
    }
}
