/*
 * Turns create and modify requests from a CreateNoticeView into NoticeModel calls, passing itself
 * as the CreateNoticeListener. It maps the model's two success callbacks to the view's matching
 * success methods. The listener's start, error and finish callbacks are not overridden in this
 * class.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.model.NoticeModel;
import com.cytenor.bedrock.company.model.NoticeModelImpl;
import com.cytenor.bedrock.company.view.CreateNoticeView;

import org.json.JSONObject;

public class CreateNoticePresenter extends BasePresenter implements CreateNoticeListener {
    private NoticeModel noticeModel;
    private CreateNoticeView createNoticeView;

    public CreateNoticePresenter(CreateNoticeView createNoticeView) {
        super(createNoticeView);
        this.createNoticeView = createNoticeView;
        noticeModel = new NoticeModelImpl();
    }

    public void createNotice(JSONObject entitie){
        noticeModel.createNotice(entitie,this);
    }

    public void modifyNotice(String id,JSONObject info){
        // CreateNoticePresenter.this is the same object as this here, because the call is not
        // inside an inner class.
        noticeModel.modifyNotice(id, info, CreateNoticePresenter.this);
    }

    @Override
    public void onCreateNoticeSuccess() {
        createNoticeView.createNoticeOnSuccess();
    }

    @Override
    public void onModifyNoticeSuccess() {
        createNoticeView.modifyNoticeOnSuccess();
    }
}
