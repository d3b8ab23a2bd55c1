/*
 * Shared Observable whose refresh parses a JSON string and forwards it to observers only when it
 * has a SignInToken key and DeviceType 2, the same test the sign-in event applies.
 */
package com.cytenor.bedrock.common.event;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainSignOffRefreshEvent extends Observable {
    private static volatile TrainSignOffRefreshEvent instance;

    public static TrainSignOffRefreshEvent getInstance(){
        if(instance == null){
            synchronized (TrainSignOffRefreshEvent.class){
                if(instance == null){
                    instance = new TrainSignOffRefreshEvent();
                }
            }
        }
        return instance;
    }


    public void refresh(String obj){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(obj);
            if (jsonObject.has("SignInToken") && jsonObject.getInt("DeviceType") == 2) {
                if (jsonObject.has("SignInToken")){
                    // Required because notifyObservers sends nothing unless the changed flag is
                    // set; the flag is cleared again once observers are notified.
                    setChanged();
                    notifyObservers(jsonObject);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
