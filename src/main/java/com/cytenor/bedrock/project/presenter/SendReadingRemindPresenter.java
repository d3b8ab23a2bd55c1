/*
 * Builds reading-reminder requests as JSON and passes them to a chat message model. The presenter
 * itself is the model's callback, so a success reply reaches the SendReadingRemindView through
 * onSuccess. One entry point sends a condition plus a source-info object; the other sends a flat
 * payload with explicit user and group targets.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.chat.model.ChatMessageModel;
import com.cytenor.bedrock.chat.model.ChatMessageModelImpl;
import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.project.view.SendReadingRemindView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendReadingRemindPresenter extends BasePresenter
{
    private ChatMessageModel chatMessageModel;
    private SendReadingRemindView sendReadingRemindView;

    public SendReadingRemindPresenter(SendReadingRemindView baseView)
    {
        super(baseView);
        chatMessageModel = new ChatMessageModelImpl();
        this.sendReadingRemindView = baseView;
    }

    /**
     * Packs the eight source fields into SourceInfo. Id and Condition are passed through unchanged
     * for the model to interpret.
     */
    public void sendReadingRemindByCondition(String Id, JSONObject Condition,
                                             int Code, String ImagePath, String Title,
                                             String Content, int SourceType, String SourceId,
                                             String SenderNickName, String LeaveMessage)
    {
        JSONObject SourceInfo = new JSONObject();
        try
        {
            SourceInfo.put("Code", Code);
            SourceInfo.put("ImagePath", ImagePath);
            SourceInfo.put("Title", Title);
            SourceInfo.put("Content", Content);
            SourceInfo.put("SourceType", SourceType);
            SourceInfo.put("SourceId", SourceId);
            SourceInfo.put("SenderNickName", SenderNickName);
            SourceInfo.put("LeaveMessage", LeaveMessage);

        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        chatMessageModel.sendReadingRemindByCondition(Id,  Condition,SourceInfo,this);
    }
    /**
     * Unlike the conditional variant, the fields sit at the top level next to the caller-built
     * SourceInfo, and recipients are named by user id and group list.
     */
    public void sendReadingRemind(int Code, String ImagePath, String Title,
                                   String Content, int SourceType, String SourceId,
                                   String SenderNickName, String LeaveMessage, JSONObject SourceInfo, List<ProjectUnReadInfo> replyUserInfos, JSONArray groupjsonArray) {
        JSONObject data = new JSONObject();
        JSONArray MessageTarget = new JSONArray();
        JSONObject GroupIdList = new JSONObject();
        try
        {
            data.put("Code", Code);
            data.put("SourceInfo", SourceInfo);
            data.put("ImagePath", ImagePath);
            data.put("Title", Title);
            data.put("Content", Content);
            data.put("SourceType", SourceType);
            data.put("SourceId", SourceId);
            data.put("SenderNickName", SenderNickName);
            data.put("LeaveMessage", LeaveMessage);

                // replyUserInfos must not be null: the loop would throw a NullPointerException,
                // which the JSONException handler does not catch. Each entry adds its user id, so
                // two entries give a two-element array.
                for(ProjectUnReadInfo  userInfo : replyUserInfos){
                    MessageTarget.put(userInfo.getUserId());
                }
            // MessageTarget is never null here, so only the length test matters; it keeps the key
            // out of the payload when no users were given.
            if(MessageTarget != null && MessageTarget.length()>0)
                data.put("ReadingRemindUserIdList", MessageTarget);

            if(groupjsonArray != null && groupjsonArray.length()>0)
            {
                data.put("ReadingRemindGroupIdList", groupjsonArray);
            }

        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        // Sent even when a put above failed, carrying only the keys added before the failure.
        chatMessageModel.sendReadingRemind(data, this);
    }

    /**
     * Both send methods report back here, so the view cannot tell which request succeeded.
     */
    @Override
    public void onSuccess()
    {
        sendReadingRemindView.sendReadingRemindSuccess();
    }
}
