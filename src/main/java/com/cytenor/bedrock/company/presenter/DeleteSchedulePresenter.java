/*
 * Deletes a schedule by id through ScheduleModel, reusing the notice delete listener interface.
 * The model's onDeleteNoticeSuccess is forwarded to the view as a schedule deletion; other
 * callbacks are not handled in this class.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.model.ScheduleModel;
import com.cytenor.bedrock.company.model.ScheduleModelImpl;
import com.cytenor.bedrock.company.view.DeleteScheduleView;

public class DeleteSchedulePresenter extends BasePresenter implements DeleteNoticeListener {
    private DeleteScheduleView deleteScheduleView;
    private ScheduleModel scheduleModel;

    public DeleteSchedulePresenter(DeleteScheduleView deleteScheduleView) {
        super(deleteScheduleView);
        this.deleteScheduleView = deleteScheduleView;
        scheduleModel = new ScheduleModelImpl();
    }

    public void deleteSchedule(String id){
        scheduleModel.deleteSchedule(id,this);
    }

    @Override
    public void onDeleteNoticeSuccess() {
        deleteScheduleView.deleteScheduleOnSuccess();
    }
}
