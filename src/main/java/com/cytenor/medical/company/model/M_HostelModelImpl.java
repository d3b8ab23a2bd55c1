/*
 * Fetches hostel and room lists through RDormitoryService and turns the JSON replies into typed
 * lists with Gson. Both methods map the service callbacks one to one onto the listener: start,
 * parsed success, error text and finish. Room replies get extra handling for the no-rooms value
 * and for copying resident rows into each room's member list.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.M_HostelInfo;
import com.cytenor.medical.common.data.M_RoomInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RDormitoryService;
import com.cytenor.medical.company.listener.GetHostelListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class M_HostelModelImpl implements M_HostelModel {

    @Override
    public void getHostelList(JSONObject jsonObject,final GetHostelListListener listener){
        try {
            // Exceptions thrown while issuing the request are caught below and only printed, so in
            // that case the listener receives no callback at all.
            RDormitoryService.getInstance().getHostelList(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds M_HostelInfo objects instead of untyped maps.
                    ArrayList<M_HostelInfo> hostelInfos = gson.fromJson(data, new TypeToken<ArrayList<M_HostelInfo>>(){}.getType());
                    listener.getHostelListSuccess(hostelInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHostelRoomList(JSONObject jsonObject, final GetHostelListListener listener) {
        try {
            RDormitoryService.getInstance().getHostelRoomList(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    Gson gson = new Gson();
                    // Because the list starts out empty, the listener gets an empty list, not
                    // null, when the reply is "0".
                    ArrayList<M_RoomInfo> roomInfos = new ArrayList<>();
                    // "0" means the hostel has no rooms
                    if (!"0".equals(data)) {
                        roomInfos = gson.fromJson(data, new TypeToken<ArrayList<M_RoomInfo>>() {
                        }.getType());
                        // Merges each room's residents rows into roomMemberInfos and creates the
                        // list the first time it is needed; a room with no residents or no row
                        // keeps its current roomMemberInfos. For example, a room with a null list
                        // and two resident rows ends with a two-element list, while a room whose
                        // list already holds entries gets the rows appended after them.
                        for (M_RoomInfo r:roomInfos){
                            if (r.getResidents()!=null&&r.getResidents().getRow()!=null){
                                if (r.roomMemberInfos==null)r.roomMemberInfos=new ArrayList<>();
                                r.roomMemberInfos.addAll(r.getResidents().getRow());
                            }
                        }
                    }
                    listener.getHostelRoomListSuccess(roomInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
