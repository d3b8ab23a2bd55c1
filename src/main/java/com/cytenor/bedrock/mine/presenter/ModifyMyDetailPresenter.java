/*
 * Forwards an edited user-info row to the modify model and maps the model's callbacks onto the
 * view. Start and finish show and hide the progress dialog, success notifies the view, and an
 * error message becomes a toast. Unlike the other presenters here, it does not extend
 * BasePresenter.
 */
package com.cytenor.bedrock.mine.presenter;

import com.cytenor.bedrock.mine.listener.OnModifyMeListener;
import com.cytenor.bedrock.mine.model.ModifyMyDetailModel;
import com.cytenor.bedrock.mine.model.ModifyMyDetailModelImpl;
import com.cytenor.bedrock.mine.view.ModifyMyDetailView;

import org.json.JSONObject;

public class ModifyMyDetailPresenter implements OnModifyMeListener {

    private ModifyMyDetailModel modifyUserInfoModel;
    private ModifyMyDetailView myDetailView;

    public ModifyMyDetailPresenter(ModifyMyDetailView myDetailView) {
        modifyUserInfoModel = new ModifyMyDetailModelImpl();
        this.myDetailView = myDetailView;
    }

    /**
     * The outcome arrives through the OnModifyMeListener methods below, not as a return value.
     */
    public void modifyUserInfo(JSONObject row){
        modifyUserInfoModel.modifyUserInfo(row,this);
    }


    @Override
    public void onStart() {
        myDetailView.showProgressDialog();
    }

    @Override
    public void onFinish() {
        myDetailView.hideProgressDialog();
    }

    @Override
    public void onSuccess() {
        myDetailView.modifyOnSuccess();
    }

    @Override
    public void onError(String errorInfo) {
        myDetailView.showErrorToast(errorInfo);
    }

    @Override
    public void onFail() {

    }
}
