/*
 * Bridges Tencent IM group callbacks to app observers. After init registers this singleton as the
 * group assistant and group event listener, each membership or group change clears the TX group
 * cache in TxGroupProfileHelper and then notifies observers with a NotifyCmd. The command's type
 * tells observers what data holds: a member info list, a list of user ids, a TIMGroupCacheInfo, or
 * a group id string. onGroupDeleteFromMessage handles a server message the same way, deleting
 * local conversations and firing DEL for each listed group before a delayed department refresh.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;

import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupEvent extends Observable implements TIMGroupAssistantListener, TIMGroupEventListener {

    private final String TAG = "GroupInfo";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static GroupEvent instance = new GroupEvent();
    public enum NotifyType{
        REFRESH,
        ADD,
        DEL,
        UPDATE
    }

    /**
     * Observers receive this as the notifyObservers argument and must check type before casting
     * data, since UPDATE alone carries three different data types.
     */
    public class NotifyCmd{
        public final NotifyType type;
        public final Object data;
        NotifyCmd(NotifyType type, Object data){
            this.type = type;
            this.data = data;
        }
    }


    private GroupEvent(){

    }

    public static GroupEvent getInstance(){
        return instance;
    }

    /**
     * Must run before any group callback can reach this class; it also turns on local group info
     * storage in the SDK.
     */
    public void init(){
        TIMManager.getInstance().enableGroupInfoStorage(true);
        TIMManager.getInstance().setGroupAssistantListener(this);
        TIMManager.getInstance().setGroupEventListener(this);
    }


    @Override
    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {
        TxGroupProfileHelper.getInstace().clearTXgroups();
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, memberInfos));
    }

    @Override
    public void onMemberQuit(String groupId, List<String> quitUserIds) {
        // Compares against the Tencent user id, not the app user id that onGroupDeleteFromMessage
        // uses.
        boolean hasMe = false;
        for(String txid : quitUserIds){
            if(GlobalData.getInstace().user.getTXUserId().equals(txid)){
                hasMe = true;
                break;

            }
        }
        // If the current user is among those who left, observers get DEL with the group id;
        // otherwise they get UPDATE with the list of ids that left.
        if(hasMe) {
            TxGroupProfileHelper.getInstace().clearTXgroups();
            setChanged();
            notifyObservers(new NotifyCmd(NotifyType.DEL, groupId));
        }else {
            TxGroupProfileHelper.getInstace().clearTXgroups();
            setChanged();
            notifyObservers(new NotifyCmd(NotifyType.UPDATE, quitUserIds));
        }
    }

    @Override
    public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> list) {
        TxGroupProfileHelper.getInstace().clearTXgroups();
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, list));

    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo info) {
        TxGroupProfileHelper.getInstace().clearTXgroups();
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.ADD, info));
    }

    @Override
    public void onGroupDelete(String groupId) {
        TxGroupProfileHelper.getInstace().clearTXgroups();
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, groupId));
    }

    /**
     * Acts only when the current user's id appears in RemoveUserIds. The check compares each id
     * listed in the filtered text for an exact match.
     */
    public void onGroupDeleteFromMessage(String messageObject){
        try {
            JSONObject jsonObject = new JSONObject(messageObject);
            // getString throws if RemoveUserIds is missing; the catch then prints the error and
            // nothing else runs.
            String RemoveUserIds = jsonObject.getString("RemoveUserIds");
            RemoveUserIds = RUtils.filerEmpty(RemoveUserIds);
            boolean isRemoved = false;
            // Splitting on brackets, quotes, commas, semicolons and whitespace turns a value like
            // ["12","34"] into "", "12", "34", so both array and comma-separated forms can match.
            for(String removeId : RemoveUserIds.split("[\\[\\]\"',;\\s]+")){
                if(removeId.equals(GlobalData.getInstace().getUserId())){
                    isRemoved = true;
                    break;
                }
            }
            if(isRemoved){
                String TXGroupIds = "";
                // TXGroupIds is optional; when it is absent or empty, no conversation is deleted,
                // but the department refresh below still runs.
                if(jsonObject.has("TXGroupIds")){
                    TXGroupIds = jsonObject.getString("TXGroupIds");
                }
                if(!RUtils.isEmpty(TXGroupIds)){
                    // TXGroupIds must be JSON array text. A parse or element error jumps to the
                    // catch, skipping the delayed refresh, and groups already handled stay
                    // deleted.
                    JSONArray jsonArray = new JSONArray(TXGroupIds);
                    for(int i = 0;i<jsonArray.length();i++){
                        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, jsonArray.getString(i));

                        // Goes through onGroupDelete so the cache is cleared and observers get a
                        // DEL for each group, the same as for an SDK delete.
                        GroupEvent.getInstance().onGroupDelete(jsonArray.getString(i));
                    }
                }

                // Runs 500 ms later on the application's globalHandler, after the synchronous DEL
                // notifications above have finished.
                MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RblDepartmentEvent.getInstance().refresh();

                    }
                },500);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onGroupUpdate(TIMGroupCacheInfo info) {
        TxGroupProfileHelper.getInstace().clearTXgroups();
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, info));
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
    }
}
