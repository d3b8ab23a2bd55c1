/*
 * Turns a selection of users into an add-members request for one group. addGroupMember builds a
 * JSON body of rows, skipping the signed-in user, and hands it to a GroupModel with the presenter
 * as callback. When the model reports the added members, onAddGroupMemberListener passes that list
 * straight to the view.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.listener.OnAddGroupMemberListener;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.AddGroupMemberView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupMemberPresenter extends BasePresenter implements OnAddGroupMemberListener {

    private AddGroupMemberView addGroupMemberView;
    private GroupModel groupModel;

    public AddGroupMemberPresenter(AddGroupMemberView baseView) {
        super(baseView);
        addGroupMemberView = baseView;
        groupModel = new GroupModelImpl();
    }

    /**
     * Body shape is {"Rows":[{"UserId":id,"SourceInfo":{"SourceType":1,"SourceId":id}}, ...]}; for
     * a selection of ids u1, me, u2, where me is the current user, only u1 and u2 become rows.
     */
    public void addGroupMember(String groupId,List<CommonSelectInfo> commonSelectInfos){
        JSONObject entities = new JSONObject();
        JSONArray Rows = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject SourceInfo = new JSONObject();
            for(CommonSelectInfo commonSelectInfo:commonSelectInfos) {
                    if(!GlobalData.getInstace().getUserId().equals(commonSelectInfo.getId())) {
                        (jsonObject = new JSONObject()).put("UserId", commonSelectInfo.getId());
                        // A fresh row and SourceInfo are made for each selected user, so rows
                        // never share a nested object.
                        SourceInfo = new JSONObject();
                        SourceInfo.put("SourceType", 1);
                        SourceInfo.put("SourceId", commonSelectInfo.getId());
                        jsonObject.put("SourceInfo", SourceInfo);
                        Rows.put(jsonObject);
                }
            }
            entities.put("Rows", Rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty selection, or one holding only the current user, sends nothing, so the view
        // gets no callback in that case.
        if(Rows.length()>0) {
            groupModel.addGroupMember(groupId,entities,this);
        }
    }


    @Override
    public void onAddGroupMemberListener(List<MemberInfo> memberInfos) {
        addGroupMemberView.onAddGroupMemberSuccess(memberInfos);
    }
}
