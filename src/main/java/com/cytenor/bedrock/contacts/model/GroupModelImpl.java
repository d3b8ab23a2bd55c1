/*
 * Connects the group screens to the remote group services. Each method builds a JSON request and
 * passes a ServiceCallback to RGroupService or RUserCommonService. That callback relays
 * onServiceStart, onServiceError and onFinish to the caller's listener unchanged. On success the
 * reply is parsed with Gson, and most operations patch the shared GlobalData singleton before the
 * listener hears the result, so anything reading groupInfos, cacheGroupInfos or a group's members
 * already sees the change. groupInfos holds the paged list of the user's groups, and
 * cacheGroupInfos collects groups fetched or created while groupInfos is empty. JSONException and
 * UnsupportedEncodingException are only printed and never reach the listener.
 */
package com.cytenor.bedrock.contacts.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.common.RUserCommonService;
import com.cytenor.bedrock.common.service.user.RGroupService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.listener.GetMyGroupsListener;
import com.cytenor.bedrock.contacts.listener.OnAddGroupMemberListener;
import com.cytenor.bedrock.contacts.listener.OnCreateGroupListener;
import com.cytenor.bedrock.contacts.listener.OnGetGroupMemberListener;
import com.cytenor.bedrock.contacts.listener.OnModifyGroupListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupModelImpl implements GroupModel{
    /**
     * Fetches one page of the user's groups starting at offset from, filtered by NameLike when it
     * is non-empty. Only unfiltered loads write to GlobalData, so a name search never replaces the
     * shared list.
     */
    @Override
    public void getMyGroupByCondition(final String NameLike, final int from, final GetMyGroupsListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty NameLike leaves the key out of the request instead of sending an empty
            // value.
            if (!RUtils.isEmpty(NameLike))
                jsonObject.put("NameLike", NameLike);
            jsonObject.put("_from", from);
            // The page size is fixed at 20, so the caller advances from between calls, for example
            // 0, then 20, then 40.
            jsonObject.put("_count", 20);

            RGroupService.getInstance().getMyGroupByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic ArrayList<GroupInfo>
                    // type, which erasure would otherwise hide from Gson.
                    Type listType = new TypeToken<ArrayList<GroupInfo>>(){}.getType();
                    ArrayList<GroupInfo> groupInfos = gson.fromJson(result,listType);
                    if (RUtils.isEmpty(NameLike)){
                        // A from of 0 is a fresh first page and replaces the list; later offsets
                        // append. For example, from = 0 returning 20 groups leaves 20, and a
                        // following from = 20 returning 20 more leaves 40.
                        if (from == 0){
                            GlobalData.getInstace().groupInfos.clear();
                            GlobalData.getInstace().groupInfos.addAll(groupInfos);
                        }else {
                            GlobalData.getInstace().groupInfos.addAll(groupInfos);
                        }
                        // Once an unfiltered page is loaded, groups held only in cacheGroupInfos
                        // are dropped. Later single-group fetches and creations then go into
                        // groupInfos for as long as it is non-empty.
                        GlobalData.getInstace().cacheGroupInfos.clear();
                    }
                    // The listener receives only this page, including for filtered searches, not
                    // the accumulated GlobalData list.
                    listener.onGetMyGroupsListener(groupInfos);
                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches a single group by Id together with its members, then upserts it into GlobalData, or
     * removes it locally when the reply holds no group.
     */
    @Override
    public void getMySignleGroupByCondition(final String groupId, final GetMyGroupsListener listener) {
        JSONObject sendJson = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            sendJson.put("Id", groupId);
            // showMember asks for the member rows, which the success path copies into the members
            // field.
            _filter.put("showMember",1);
            sendJson.put("_filter", _filter);
            RGroupService.getInstance().getMyGroupByCondition(sendJson, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String response) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<GroupInfo>>(){}.getType();
                    ArrayList<GroupInfo> groupInfos = gson.fromJson(response,listType);
                    // Only the first element of a non-empty reply is used.
                    if (groupInfos != null && groupInfos.size() > 0){
                        GroupInfo groupInfo = groupInfos.get(0);
                        // When getRGroupMember() is null, members keeps whatever Gson parsed, and
                        // the nested rows are not copied.
                        if (groupInfo.getRGroupMember() != null)
                            groupInfo.members = groupInfo.getRGroupMember().getRows();
                        // Upsert rule: while groupInfos has entries, it is the only list updated,
                        // and cacheGroupInfos is touched only when groupInfos is empty.
                        if (GlobalData.getInstace().groupInfos.size() != 0) {
                            GroupInfo gI = null;
                            for (GroupInfo g : GlobalData.getInstace().groupInfos) {
                                if (g.getId().equals(groupInfo.getId())) {
                                    gI = g;
                                    break;
                                }
                            }
                            if (gI != null) {
                                // The index is read before the removal, so inserting at that index
                                // puts the fresh copy in the old slot. A group at position 3 of 10
                                // stays at position 3.
                                int index = GlobalData.getInstace().groupInfos.indexOf(gI);
                                GlobalData.getInstace().groupInfos.remove(gI);
                                GlobalData.getInstace().groupInfos.add(index,groupInfo);
                            } else {
                                // A group not yet listed goes to the front of groupInfos.
                                GlobalData.getInstace().groupInfos.add(0,groupInfo);
                            }
                        }else if(GlobalData.getInstace().cacheGroupInfos.size() !=0){
                            GroupInfo gI = null;
                            for (GroupInfo g : GlobalData.getInstace().cacheGroupInfos) {
                                if (g.getId().equals(groupInfo.getId())) {
                                    gI = g;
                                    break;
                                }
                            }
                            if (gI != null) {
                                int index = GlobalData.getInstace().cacheGroupInfos.indexOf(gI);
                                GlobalData.getInstace().cacheGroupInfos.remove(gI);
                                GlobalData.getInstace().cacheGroupInfos.add(index,groupInfo);
                            } else {
                                // In the cache list an unknown group is appended at the end,
                                // unlike the front insertion used in groupInfos.
                                GlobalData.getInstace().cacheGroupInfos.add(groupInfo);
                            }

                        } else {
                            GlobalData.getInstace().cacheGroupInfos.add(groupInfo);
                        }

                    } else {
                        // A null or empty reply removes any entry with the requested groupId from
                        // both lists. Matching uses the groupId argument because no GroupInfo was
                        // parsed.
                        if (GlobalData.getInstace().groupInfos.size() != 0) {
                            GroupInfo gI = null;
                            for (GroupInfo g : GlobalData.getInstace().groupInfos) {
                                if (g.getId().equals(groupId)) {
                                    gI = g;
                                    break;
                                }
                            }
                            if (gI != null)
                                GlobalData.getInstace().groupInfos.remove(gI);

                        }
                        if (GlobalData.getInstace().cacheGroupInfos.size() != 0) {
                            GroupInfo gI = null;
                            for (GroupInfo g : GlobalData.getInstace().cacheGroupInfos) {
                                if (g.getId().equals(groupId)) {
                                    gI = g;
                                    break;
                                }
                            }
                            if (gI != null)
                                GlobalData.getInstace().cacheGroupInfos.remove(gI);
                        }
                    }
                    // The raw parsed list is passed on, and it may be null or empty, so listeners
                    // must handle both.
                    listener.onGetMyGroupsListener(groupInfos);

                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a group named groupName with the initial members in entities in one request. The
     * returned group gets its members flattened and is upserted into GlobalData by the same rules
     * as a single-group fetch.
     */
    @Override
    public void createGroup(final String groupName,JSONObject entities, final OnCreateGroupListener listener) {
        JSONObject sendJson = new JSONObject();
        try {
            // Only Name goes into sendJson; the member entities travel as a separate argument.
            sendJson.put("Name", groupName);
            RGroupService.getInstance().createGroupWithMember(sendJson, entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    Gson gson = new Gson();
                    // Unlike the fetch methods, the reply here is a single object, not a list.
                    GroupInfo groupInfo = gson.fromJson(result,GroupInfo.class);
                    if (groupInfo.getRGroupMember() != null)
                        groupInfo.members = groupInfo.getRGroupMember().getRows();
                    if(GlobalData.getInstace().groupInfos.size() != 0) {
                        GroupInfo gI = null;
                        for (GroupInfo g : GlobalData.getInstace().groupInfos) {
                            if (g.getId().equals(groupInfo.getId())) {
                                gI = g;
                                break;
                            }
                        }
                        if (gI != null) {
                            int index = GlobalData.getInstace().groupInfos.indexOf(gI);
                            GlobalData.getInstace().groupInfos.remove(gI);
                            GlobalData.getInstace().groupInfos.add(index,groupInfo);
                        } else {
                            // A newly created group lands at the front of groupInfos, so it is
                            // listed first.
                            GlobalData.getInstace().groupInfos.add(0,groupInfo);
                        }
                    }else if(GlobalData.getInstace().cacheGroupInfos.size() !=0){
                        GroupInfo gI = null;
                        for (GroupInfo g : GlobalData.getInstace().cacheGroupInfos) {
                            if (g.getId().equals(groupInfo.getId())) {
                                gI = g;
                                break;
                            }
                        }
                        if (gI != null) {
                            int index = GlobalData.getInstace().cacheGroupInfos.indexOf(gI);
                            GlobalData.getInstace().cacheGroupInfos.remove(gI);
                            GlobalData.getInstace().cacheGroupInfos.add(index,groupInfo);
                        } else {
                            GlobalData.getInstace().cacheGroupInfos.add(groupInfo);
                        }

                    } else {
                        GlobalData.getInstace().cacheGroupInfos.add(groupInfo);
                    }
                    listener.onCreateGroupListener(groupInfo);
                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards jsonObject as the change set for groupId. GlobalData is left untouched, so cached
     * copies change only if the caller applies the GroupInfo passed to onModifyGroupListener.
     */
    @Override
    public void modifyGroup(String groupId,JSONObject jsonObject, final OnModifyGroupListener listener) {
        try {
            RGroupService.getInstance().modifyGroup(groupId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    Gson gson = new Gson();
                    GroupInfo groupInfo = gson.fromJson(result,GroupInfo.class);
                    listener.onModifyGroupListener(groupInfo);

                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the group through RUserCommonService and, once the server succeeds, removes it from
     * both GlobalData lists. Both lists are checked because a group may sit in either one.
     */
    @Override
    public void deleteGroup(final String groupId, final BaseListener listener) {
        try {
            RUserCommonService.getInstance().deleteGroup(groupId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    if (GlobalData.getInstace().groupInfos.size() != 0) {
                        GroupInfo gI = null;
                        // The match is recorded and removed after the loop breaks. Removing inside
                        // the for-each would throw ConcurrentModificationException.
                        for (GroupInfo g : GlobalData.getInstace().groupInfos) {
                            if (g.getId().equals(groupId)) {
                                gI = g;
                                break;
                            }
                        }
                        if (gI != null)
                            GlobalData.getInstace().groupInfos.remove(gI);
                    }
                    if (GlobalData.getInstace().cacheGroupInfos.size() != 0) {
                        GroupInfo gI = null;
                        for (GroupInfo g : GlobalData.getInstace().cacheGroupInfos) {
                            if (g.getId().equals(groupId)) {
                                gI = g;
                                break;
                            }
                        }
                        if (gI != null)
                            GlobalData.getInstace().cacheGroupInfos.remove(gI);
                    }
                    // onSuccess fires only after the local lists are updated, so the listener
                    // already sees the group gone.
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the members in entities on the server, then appends the member list the server returns
     * to the group cached in GlobalData.
     */
    @Override
    public void addGroupMember(final String groupId, JSONObject entities, final OnAddGroupMemberListener listener) {
        try {
            RGroupService.getInstance().addGroupMember(groupId, entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<MemberInfo>>(){}.getType();
                    ArrayList<MemberInfo> memberInfos = gson.fromJson(result,listType);
                    // The local members list is only updated when the group is present in
                    // GlobalData with a non-null members list. The returned members are appended
                    // without any check for duplicates.
                    GroupInfo groupInfo = GlobalData.getInstace().getGroupInfoById(groupId);
                    if (groupInfo != null && groupInfo.members != null)
                        groupInfo.members.addAll(memberInfos);
                    // The listener gets only the members returned by this call, not the group's
                    // full member list.
                    listener.onAddGroupMemberListener(memberInfos);

                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves a group. The server call needs only memberId, and groupId is used solely to drop the
     * group from the local lists afterwards.
     */
    @Override
    public void quitGroup(final String groupId, String memberId, final BaseListener listener) {
        try {
            RUserCommonService.getInstance().removeMember(memberId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    // The same two-list cleanup as deleteGroup applies, so after quitting, the
                    // group no longer appears in either list.
                    if (GlobalData.getInstace().groupInfos.size() != 0) {
                        GroupInfo gI = null;
                        for (GroupInfo g : GlobalData.getInstace().groupInfos) {
                            if (g.getId().equals(groupId)) {
                                gI = g;
                                break;
                            }
                        }
                        if (gI != null)
                            GlobalData.getInstace().groupInfos.remove(gI);
                    }
                    if (GlobalData.getInstace().cacheGroupInfos.size() != 0) {
                        GroupInfo gI = null;
                        for (GroupInfo g : GlobalData.getInstace().cacheGroupInfos) {
                            if (g.getId().equals(groupId)) {
                                gI = g;
                                break;
                            }
                        }
                        if (gI != null)
                            GlobalData.getInstace().cacheGroupInfos.remove(gI);
                    }
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes several members in one request and then, after the server succeeds, drops them from
     * the cached members list.
     */
    @Override
    public void removeMembers(final String groupId, final List<MemberInfo> memberInfos, final BaseListener listener) {
        try {
            // The request is built before the service call, so a JSONException from any put skips
            // the server call and every listener callback.
            JSONObject jsonObject = new JSONObject();
            JSONArray rows = new JSONArray();
            // Each member becomes one row, for example two members give
            // {"Rows":[{"MemberId":…,"UserId":…},{…}]}. An empty list sends an empty Rows array.
            for (MemberInfo m : memberInfos){
                JSONObject j = new JSONObject();
                j.put("MemberId", m.getId());
                j.put("UserId", m.getUserId());
                rows.put(j);
            }
            jsonObject.put("Rows", rows);
            RUserCommonService.getInstance().removeMembers(groupId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    // The local removal is skipped when the group or its members list is not held
                    // in GlobalData. The local removal runs only after the server confirms it.
                    GroupInfo groupInfo = GlobalData.getInstace().getGroupInfoById(groupId);
                    if (groupInfo != null && groupInfo.members != null && groupInfo.members.size() > 0){
                        // Matches are collected first and removed with removeAll afterwards, so
                        // the members list is never changed while it is being iterated.
                        ArrayList<MemberInfo> removeMembers = new ArrayList<>();
                        for (MemberInfo m : memberInfos){
                            for (MemberInfo targetMember : groupInfo.members){
                                // Local matching compares UserId, not the member Id sent to the
                                // server. The break takes only the first cached member with each
                                // UserId.
                                if (m.getUserId().equals(targetMember.getUserId())){
                                    removeMembers.add(targetMember);
                                    break;
                                }
                            }
                        }
                        groupInfo.members.removeAll(removeMembers);
                    }
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries group members with the given condition and passes the parsed list straight to the
     * listener. Unlike addGroupMember and removeMembers, it stores nothing in GlobalData.
     */
    @Override
    public void getGroupMemberByCondition(String groupId, JSONObject jsonObject, final OnGetGroupMemberListener listener) {
        try {
            RGroupService.getInstance().getGroupMemberByCondition(groupId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int rlbCode, String result) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<MemberInfo>>(){}.getType();
                    ArrayList<MemberInfo> memberInfos = gson.fromJson(result,listType);
                    listener.onGetGroupMemberListener(memberInfos);
                }

                @Override
                public void onServiceError(String methodName, int statusCode, String log) {
                    listener.onError(log);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
