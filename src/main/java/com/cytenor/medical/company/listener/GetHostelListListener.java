/*
 * Callback interface with two methods, one delivering hostels and one delivering rooms. Both take
 * ArrayList, so callers must pass that concrete type and not just any List.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_HostelInfo;
import com.cytenor.medical.common.data.M_RoomInfo;

import java.util.ArrayList;

public interface GetHostelListListener extends BaseListener {

    public void getHostelListSuccess(ArrayList<M_HostelInfo> hostelList);

    public void getHostelRoomListSuccess(ArrayList<M_RoomInfo> roomInfoList);

}
