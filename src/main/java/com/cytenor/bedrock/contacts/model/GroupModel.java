/*
 * Group operations, mostly keyed by group id: listing one's groups by ownership and role or a
 * single group by id, creating, modifying and deleting a group, and listing, adding, removing and
 * quitting members. Calls that return data use a dedicated listener, while removing members,
 * deleting a group and quitting report only through BaseListener.
 */
package com.cytenor.bedrock.contacts.model;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.contacts.listener.GetMyGroupsListener;
import com.cytenor.bedrock.contacts.listener.OnAddGroupMemberListener;
import com.cytenor.bedrock.contacts.listener.OnCreateGroupListener;
import com.cytenor.bedrock.contacts.listener.OnGetGroupMemberListener;
import com.cytenor.bedrock.contacts.listener.OnModifyGroupListener;

import java.util.List;

import org.json.JSONObject;

public interface GroupModel {
    void getMyGroupByCondition(String isOwner, int role,GetMyGroupsListener listener);
    /**
     * The single-group lookup still delivers its result as a list through GetMyGroupsListener.
     */
    void getMySignleGroupByCondition(String groupId,GetMyGroupsListener listener);
    void createGroup(String type,JSONObject row,OnCreateGroupListener listener);
    void getGroupMemberByCondition(String id,JSONObject row, OnGetGroupMemberListener onGetGroupMemberListener);
    void removeMembers(String id, List<MemberInfo> removeList,BaseListener baseListener);
    void deleteGroup(String id,BaseListener baseListener);
    void quitGroup(String id, String uid,BaseListener baseListener);
    void modifyGroup(String id,JSONObject row,OnModifyGroupListener listener);
    void addGroupMember(String id,JSONObject row, OnAddGroupMemberListener onAddGroupMemberListener);
}
