package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_HostelInfo;
import com.cytenor.medical.common.data.M_RoomInfo;

import java.util.ArrayList;

/**
 * Receives the hostels and the rooms of a hostel.
 */
public interface GetHostelListView extends BaseView {
    void getHostelListOnSuccess(ArrayList<M_HostelInfo> hostelInfos);

    void getHostelRoomListOnSuccess(ArrayList<M_RoomInfo> roomInfos);
}
