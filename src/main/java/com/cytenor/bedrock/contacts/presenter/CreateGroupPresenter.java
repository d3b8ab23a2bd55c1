/*
 * Creates a group from selected users and names it after its members. createGroup starts the name
 * with the signed-in user's employee name from the first company entry, or with the nickname when
 * that entry is null, then appends selected names while the GBK-encoded name stays within 30
 * bytes. The request body lists the creator first with SourceType 5, then each other selected user
 * with SourceType 1. It goes to GroupModel with the presenter as callback, and the created
 * GroupInfo is forwarded to the view.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.listener.OnCreateGroupListener;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.CreateGroupView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupPresenter extends BasePresenter implements OnCreateGroupListener {

    public GroupModel groupModel;
    public CreateGroupView createGroupView;


    public CreateGroupPresenter(CreateGroupView baseView) {
        super(baseView);
        createGroupView = baseView;
        groupModel = new GroupModelImpl();
    }

    public void createGroup(List<CommonSelectInfo> commonSelectInfos){
        // Every piece added to name ends with "、", so name is never empty and always ends with
        // that separator; the substring before the model call strips the last one.
        String groupName = "";
        String name = "";
        CompanyInfo c = GlobalData.getInstace().companyInfos.get(0);
        if (c!=null){
            name =c.getEmployeeName()+"、";
        }else{
            name =GlobalData.getInstace().user.getNickName()+"、";
        }

        JSONObject entities = new JSONObject();
        JSONArray Rows = new JSONArray();
        JSONObject jsonObject;
        JSONObject SourceInfo;
        try {
            (jsonObject = new JSONObject()).put("UserId", GlobalData.getInstace().getUserId());
            SourceInfo = new JSONObject();
            SourceInfo.put("SourceType", 5);
            SourceInfo.put("SourceId", GlobalData.getInstace().getUserId());
            jsonObject.put("SourceInfo", SourceInfo);
            Rows.put(jsonObject);
            for(CommonSelectInfo commonSelectInfo:commonSelectInfos) {
                if(!GlobalData.getInstace().getUserId().equals(commonSelectInfo.getId())) {
                    (jsonObject = new JSONObject()).put("UserId", commonSelectInfo.getId());
                    SourceInfo = new JSONObject();
                    SourceInfo.put("SourceType", 1);
                    SourceInfo.put("SourceId", commonSelectInfo.getId());
                    jsonObject.put("SourceInfo", SourceInfo);
                    Rows.put(jsonObject);
                    try {
                        // Each candidate is checked on its own, so a name that would pass 30 bytes
                        // is skipped while a later, shorter one may still be added. Example: "AB、"
                        // is 4 bytes in GBK; adding "CD" gives "AB、CD、" at 8 bytes, which fits,
                        // and the final group name becomes "AB、CD".
                        if (!GlobalData.getInstace().getUserId().equals(commonSelectInfo.getId())&&(name+commonSelectInfo.getName()+"、").getBytes("GBK").length<=30){
                            name =name+commonSelectInfo.getName()+"、";
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            entities.put("Rows", Rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        groupName = name.substring(0, name.length() - 1) ;

        groupModel.createGroup(groupName,entities,this);
    }


    @Override
    public void onCreateGroupListener(GroupInfo groupInfo) {
        createGroupView.onCreateGroupSuccess(groupInfo);
    }
}
