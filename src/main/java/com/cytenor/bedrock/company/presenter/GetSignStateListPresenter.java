/*
 * Requests the sign states of a notice from a NoticeModelImpl and shows them in a sign state view.
 * The three request methods differ only in how the condition is built: from paging numbers, as
 * given by the caller, or as a fixed query. Each one ends in the same model call, and the result
 * returns through getSignStateListByConditionSuccess.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.company.listener.GetSignStateListByConditionListener;
import com.cytenor.bedrock.company.model.NoticeModel;
import com.cytenor.bedrock.company.model.NoticeModelImpl;
import com.cytenor.bedrock.company.view.GetStateStateListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSignStateListPresenter extends BasePresenter implements GetSignStateListByConditionListener
{
    private GetStateStateListView getStateStateListView;
    private NoticeModel noticeModel;

    public GetSignStateListPresenter(GetStateStateListView getStateStateListView)
    {
        super(getStateStateListView);
        this.getStateStateListView = getStateStateListView;
        noticeModel = new NoticeModelImpl();
    }

    /**
     * Builds a paging condition in which a count of 0 leaves _count out. For example, from=20,
     * count=0 gives {"_from":20}, and from=0, count=50 gives {"_from":0,"_count":50}.
     */
    public void getSignStateList(String notice_Id,int from,int count)
    {
        JSONObject condition = new JSONObject();
        // If put throws, the error is only printed, and the request is still sent with whatever
        // keys were already added.
        try
        {
            condition.put("_from",from);
            if(count!=0)
                condition.put("_count", count);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        noticeModel.getSignStateListByCondition(notice_Id,condition, this);
    }

    public void getSignStateList(String notice_Id, JSONObject condition)
    {
        noticeModel.getSignStateListByCondition(notice_Id, condition, this);
    }

    /**
     * Asks for at most 1000 records starting at 0, with HasSign set to 0.
     */
    public void getAllSignStateList(String notice_Id)
    {
        JSONObject condition = new JSONObject();
        try
        {
            condition.put("_from",0);
            condition.put("_count", 1000);
            condition.put("HasSign", 0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        noticeModel.getSignStateListByCondition(notice_Id, condition, this);
    }

    @Override
    public void getSignStateListByConditionSuccess(ArrayList<ProjectSignUserInfo> signUserInfos)
    {
        getStateStateListView.getStateStateListOnSuccess(signUserInfos);
    }

}
