/*
 * Fetches the read state of one notice, identified by its id and filtered by a JSON condition, for
 * a read-state view. getReadStateList sends both values with this presenter to a NoticeModelImpl
 * created at construction, and the model replies through getReadStateListByConditionSuccess.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.ReadStateInfo;
import com.cytenor.bedrock.company.listener.GetReadStateListByConditionListener;
import com.cytenor.bedrock.company.model.NoticeModel;
import com.cytenor.bedrock.company.model.NoticeModelImpl;
import com.cytenor.bedrock.company.view.GetReadStateListView;

import org.json.JSONObject;

public class GetReadStateListPresenter extends BasePresenter implements GetReadStateListByConditionListener
{
    private GetReadStateListView getReadStateListView;
    private NoticeModel noticeModel;

    public GetReadStateListPresenter(GetReadStateListView getReadStateListView){
        super(getReadStateListView);
        this.getReadStateListView = getReadStateListView;
        noticeModel = new NoticeModelImpl();
    }

    public void getReadStateList(String notice_Id,JSONObject jsonObject)
    {
        noticeModel.getReadStateListByCondition(notice_Id,jsonObject, this);
    }

    @Override
    public void getReadStateListByConditionSuccess(ReadStateInfo readStateInfos)
    {
        getReadStateListView.getReadStateListOnSuccess(readStateInfos);
    }

}
