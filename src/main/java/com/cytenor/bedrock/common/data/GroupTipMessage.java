/*
 * Turns a group-tips chat message into a single line of system text. showMessage hides the sender
 * panels and time row and puts the getSummary text in the system message view. getSummary reads
 * the wrapped message's first element as a group-tips element and builds an operator prefix from
 * the operator's identity. It then appends wording chosen by the tip type, listing the affected
 * users or group changes. needRemove returns true and save does nothing.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.common.global.TxUserProfileHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsElemGroupInfo;
import com.tencent.TIMGroupTipsGroupInfoType;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群Tips消息
 */

public class GroupTipMessage extends Message {

    /**
     * Stores the message in the inherited field that getSummary later reads; it is not checked for
     * null here.
     */
    public GroupTipMessage(TIMMessage message){
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Hiding both bubble panels and the timestamp leaves the shared row layout showing only
        // the centred system text.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.time.setVisibility(View.GONE);
        viewHolder.systemMessage.setText(getSummary());
    }

    /**
     * Returns true unconditionally, whatever the tip type.
     */
    public boolean needRemove() {
        return true;
    }

    /**
     * Empty override, so calling save on a tip has no effect.
     */
    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        // Element 0 must be a group-tips element; any other element type makes this cast throw
        // ClassCastException.
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
        StringBuilder builder = new StringBuilder();
        String content = "";
        String member = "";
        String name;
        List<String> unknowuser = new ArrayList<>();

        // The iterator is created before the switch but only the ModifyMemberInfo case consumes
        // it.
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> it = e.getChangedGroupMemberInfo().entrySet().iterator();

        // Operator prefix order: the literal identifier "rbladmin" becomes the localized admin
        // string, then the operator's nickname, then the nickname from a profile looked up by
        // identifier, then the raw identifier. Each choice ends with one space; an operator with
        // an empty nickname whose looked-up profile has nickname N gives "N ".
        String identify = e.getOpUserInfo().getIdentifier();
        if (identify.equals("rbladmin")) {
            member += identify.replace("rbladmin", MyApplication.getInstance().getString(R.string.admin)) + " ";
        } else if (RUtils.isEmpty(e.getOpUserInfo().getNickName())) {
            TIMUserProfile userProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(identify);
            if (userProfile != null) {
                member += userProfile.getNickName() + " ";
            } else {
                // As in the other branches, a trailing space follows the raw identifier.
                member += identify + " ";
                unknowuser.add(identify);
            }
        } else {
            member += e.getOpUserInfo().getNickName() + " ";
        }

        // A tip type not handled below leaves content as "", so the summary is empty.
        switch (e.getTipsType()) {

            // Builds prefix, the cancel wording, then the affected users, then the status wording;
            // each user shows its nickname, or its identifier when the nickname is empty. For
            // users u1 (nickname A) and u2 (no nickname) the middle part is "A,u2".
            case CancelAdmin:
                content = member + MyApplication.getInstance().getString(R.string.cancel);
                for (int i = 0; i < e.getUserList().size(); i++) {
                    TIMUserProfile userProfile = e.getChangedUserInfo().get(e.getUserList().get(i));
                    if (RUtils.isEmpty(userProfile.getNickName())) {
                        content += e.getUserList().get(i);
                    } else {
                        content += userProfile.getNickName();
                    }
                    // Commas go only between users, never after the last one.
                    if (i != e.getUserList().size() - 1) {
                        content += ",";
                    }
                }
                content += MyApplication.getInstance().getString(R.string.administrator_status);
                break;
            // Same shape as CancelAdmin with the setting and as-administrator wording; the user
            // count is logged first.
            case SetAdmin:
                content = member + MyApplication.getInstance().getString(R.string.setting);
                Log.d("Message", "set admin:" + e.getUserList().size());
                for (int i = 0; i < e.getUserList().size(); i++) {
                    TIMUserProfile userProfile = e.getChangedUserInfo().get(e.getUserList().get(i));
                    if (RUtils.isEmpty(userProfile.getNickName())) {
                        content += e.getUserList().get(i);
                    } else {
                        content += userProfile.getNickName();
                    }
                    if (i != e.getUserList().size() - 1) {
                        content += ",";
                    }
                }
                content += MyApplication.getInstance().getString(R.string.as_administrator);
                break;
            // Lists at most six joined users. When there are more, on reaching the sixth name it
            // appends "..." and stops, with no comma before it; 8 users give "a,b,c,d,e,f...".
            case Join:
                // Unlike the admin cases, a user with no nickname adds no text here, though the
                // separating comma is still written.
                content = member + MyApplication.getInstance().getString(R.string.request) + " ";
                for (int i = 0; i < e.getUserList().size(); i++) {
                    TIMUserProfile userProfile = e.getChangedUserInfo().get(e.getUserList().get(i));
                    if (!RUtils.isEmpty(userProfile.getNickName())) {
                        content += userProfile.getNickName();
                    }
                    if (i == 5 && e.getUserList().size() > 6) {
                        content += "...";
                        break;
                    }
                    if (i != e.getUserList().size() - 1) {
                        content += ",";
                    }
                }
                content += " " + MyApplication.getInstance().getString(R.string.summary_group_mem_add);
                break;
            // Kick starts from empty content, without the operator prefix, and joins nicknames
            // with commas before a space and the kick wording.
            case Kick:
                for (int i = 0; i < e.getUserList().size(); i++) {
                    TIMUserProfile userProfile = e.getChangedUserInfo().get(e.getUserList().get(i));
                    if (!RUtils.isEmpty(userProfile.getNickName())) {
                        content += userProfile.getNickName();
                    }
                    if (i != e.getUserList().size() - 1) {
                        content += ",";
                    }
                }
                content += " " + MyApplication.getContext().getString(R.string.summary_group_mem_kick);
                break;
            // Uses the changed member info map rather than the user list; each entry's name is
            // followed by a space, and the operator prefix is not used.
            case ModifyMemberInfo:
                while (it.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> item = it.next();
                    name = getName(item.getValue());
                    builder.append(name).append(" ");
                }
                content = builder.toString() + MyApplication.getContext().getString(R.string.summary_group_mem_modify);
                break;
            // Same shape as Kick, ending with the quit wording.
            case Quit:
                for (int i = 0; i < e.getUserList().size(); i++) {
                    TIMUserProfile userProfile = e.getChangedUserInfo().get(e.getUserList().get(i));
                    if (!RUtils.isEmpty(userProfile.getNickName())) {
                        content += userProfile.getNickName();
                    }
                    if (i != e.getUserList().size() - 1) {
                        content += ",";
                    }
                }
                content += " " + MyApplication.getContext().getString(R.string.summary_group_mem_quit);
                break;
            // Appends one phrase per recognized change, with no separator between phrases; other
            // info types add nothing. A rename to "Team" gives the prefix, the rename wording, a
            // space and "Team".
            case ModifyGroupInfo:
                content = member;
                for (int i = 0; i < e.getGroupInfoList().size(); i++) {
                    TIMGroupTipsElemGroupInfo info = e.getGroupInfoList().get(i);
                    Log.d("Message", info.getType() + ":" + info.getContent());
                    if (info.getType() == TIMGroupTipsGroupInfoType.ModifyName) {
                        content += MyApplication.getInstance().getString(R.string.modify_group_name) + " " + info.getContent();
                    } else if (info.getType() == TIMGroupTipsGroupInfoType.ModifyOwner) {
                        content += MyApplication.getInstance().getString(R.string.ModifyOwner);
                    } else if (info.getType() == TIMGroupTipsGroupInfoType.ModifyIntroduction) {
                        content += MyApplication.getInstance().getString(R.string.modified_group_profile) + " " + info.getContent();
                    }
                }
                break;
        }
        return content;
    }

    /**
     * Returns the name card unless it equals "", in which case the user identifier is used.
     */
    private String getName(TIMGroupMemberInfo info) {
        return info.getNameCard().equals("") ? info.getUser() : info.getNameCard();
    }
}
