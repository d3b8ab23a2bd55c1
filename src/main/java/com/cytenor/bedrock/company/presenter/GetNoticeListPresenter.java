/*
 * Fetches notices matching a JSON condition and passes them to a notice list view. getNoticeList
 * sends the condition and this presenter to a NoticeModelImpl made in the constructor. The model
 * answers through getNoticeByConditionSuccess, which forwards the list unchanged, and no state is
 * kept between requests.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.model.NoticeModel;
import com.cytenor.bedrock.company.model.NoticeModelImpl;
import com.cytenor.bedrock.company.view.GetNoticeListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetNoticeListPresenter extends BasePresenter implements GetNoticeByConditionListener
{
    private GetNoticeListView getNoticeListView;
    /**
     * Created once per presenter and reused for every getNoticeList call.
     */
    private NoticeModel noticeModel;

    public GetNoticeListPresenter(GetNoticeListView getNoticeListView){
        super(getNoticeListView);
        this.getNoticeListView = getNoticeListView;
        noticeModel = new NoticeModelImpl();
    }

    public void getNoticeList(JSONObject jsonObject)
    {
        noticeModel.getNoticeByCondition(jsonObject, this);
    }

    @Override
    public void getNoticeByConditionSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos)
    {
        getNoticeListView.getNoticeListOnSuccess(companyNoticeInfos);
    }

}
