/*
 * Declares hostel and room list queries, both reporting through the same GetHostelListListener
 * type.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.GetHostelListListener;

import org.json.JSONObject;

public interface M_HostelModel {
    void getHostelList(JSONObject jsonObject,GetHostelListListener listener);
    void getHostelRoomList(JSONObject jsonObject,GetHostelListListener listener);
}
