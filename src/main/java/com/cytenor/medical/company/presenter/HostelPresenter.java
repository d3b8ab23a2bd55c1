/*
 * Serves hostel and room lists to a view: two request methods pass a JSON condition to a hostel
 * model, and the two listener overrides deliver the corresponding ArrayList to the view. Both
 * requests go through the same model instance created in the constructor, with the presenter
 * passed as listener each time.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_HostelInfo;
import com.cytenor.medical.common.data.M_RoomInfo;
import com.cytenor.medical.company.listener.GetHostelListListener;
import com.cytenor.medical.company.model.M_HostelModel;
import com.cytenor.medical.company.model.M_HostelModelImpl;
import com.cytenor.medical.company.view.GetHostelListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class HostelPresenter extends BasePresenter implements GetHostelListListener {

    private GetHostelListView getHostelListView;
    private M_HostelModel mHostelModel;

    public HostelPresenter(GetHostelListView getHostelListView) {
        super(getHostelListView);
        this.getHostelListView = getHostelListView;
        mHostelModel = new M_HostelModelImpl();
    }

    public void getHostelList(JSONObject condition){
        mHostelModel.getHostelList(condition,this);
    }

    /**
     * Rooms come back through getHostelRoomListSuccess, separate from the hostel list callback.
     */
    public void getHostelRoomList(JSONObject condition){
        mHostelModel.getHostelRoomList(condition,this);
    }

    @Override
    public void getHostelListSuccess(ArrayList<M_HostelInfo> hostelInfos) {
        getHostelListView.getHostelListOnSuccess(hostelInfos);
    }

    @Override
    public void getHostelRoomListSuccess(ArrayList<M_RoomInfo> roomInfos) {
        getHostelListView.getHostelRoomListOnSuccess(roomInfos);
    }
}
