/*
 * Deletes a notice by id through NoticeModel, with this presenter as the listener. It tells the
 * DeleteNoticeView once the model reports success; no other listener callback is handled in this
 * class.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.model.NoticeModel;
import com.cytenor.bedrock.company.model.NoticeModelImpl;
import com.cytenor.bedrock.company.view.DeleteNoticeView;

public class DeleteNoticePresenter extends BasePresenter implements DeleteNoticeListener {
    private DeleteNoticeView deleteNoticeView;
    private NoticeModel noticeModel;

    public DeleteNoticePresenter(DeleteNoticeView deleteNoticeView) {
        super(deleteNoticeView);
        this.deleteNoticeView = deleteNoticeView;
        noticeModel = new NoticeModelImpl();
    }

    public void deleteNotice(String id){
        noticeModel.deleteNotice(id,this);
    }

    @Override
    public void onDeleteNoticeSuccess() {
        deleteNoticeView.deleteNoticeOnSuccess();
    }
}
