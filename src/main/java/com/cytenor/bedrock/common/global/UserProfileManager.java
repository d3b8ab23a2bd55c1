/*
 * Keeps the signed-in user's profile and four message-notification switches in persistent
 * key-value storage through SharedPreferencesHelper, reached through one lazily created shared
 * instance. saveUserInfo2Profile flattens the current GlobalData user into one stored entry per
 * JSON field, and getUserInfoFromProfile rebuilds a UserInfo from those keys with empty or zero
 * defaults. Each switch getter reads storage once and then serves the value from valueCache. Each
 * setter writes storage first and then refreshes the cache, so later reads see the new value
 * without touching storage.
 */
package com.cytenor.bedrock.common.global;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserProfileManager {
    /**
     * Created on the first getInstance call; valueCache lives as long as this single instance.
     */
    private static UserProfileManager instance;
    /**
     * Holds switch values by Key after their first read or write; a missing entry makes the next
     * get read storage.
     */
    protected Map<Key, Object> valueCache = new HashMap<>();

    public static UserProfileManager getInstance() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }

    /**
     * Does nothing when GlobalData has no user. Gson omits null fields by default, so a null field
     * writes no key and any value stored earlier under that name stays.
     */
    public void saveUserInfo2Profile(){
        if(GlobalData.getInstace().user != null){
            UserInfo user = GlobalData.getInstace().user;
            Gson gson = new Gson();
            String userString = gson.toJson(user);

            // Round-trips through JSON to get a field-name-to-value map without listing the
            // fields; Gson returns nested objects as maps and lists and numbers as Double, and
            // RModules is stored as a JSON string instead of such a map.
            Map<String, Object> userMap = gson.fromJson(userString, HashMap.class);
            Iterator iterator = userMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next()+"";
                if(key.equals("RModules")){
                    SharedPreferencesHelper.getInstance().saveData(key,gson.toJson(userMap.get(key)));
                }
                else {
                    SharedPreferencesHelper.getInstance().saveData(key,userMap.get(key));
                }
            }
        }
    }

    public void saveData(String key,Object value){
        SharedPreferencesHelper.getInstance().saveData(key,value);
    }

    public Object getData(String key,Object defaultvalue){
        return SharedPreferencesHelper.getInstance().getData(key,defaultvalue);
    }


    /**
     * Builds a fresh UserInfo from the stored keys; a key never saved yields an empty string, or 0
     * for Sex, rather than null.
     */
    public UserInfo getUserInfoFromProfile(){
        UserInfo user = new UserInfo();
        user.setId((String)getData("Id",""));
        user.setAccount((String)getData("Account",""));
        user.setTXUserId((String)getData("TXUserId",""));
        user.setNickName((String)getData("NickName",""));
        user.setToken((String)getData("Token",""));
        user.setSIG((String)getData("SIG",""));
        user.setSignText((String)getData("SignText",""));
        user.setFaceImage((String)getData("FaceImage",""));
        user.setAddress((String)getData("Address",""));
        user.setEmail((String)getData("Email",""));
        user.setParams((String)getData("Params",""));
        user.setMobilePhone((String)getData("MobilePhone",""));
        user.setSex((Integer)getData("Sex",0));
        user.setWorkingLife((String)getData("WorkingLife",""));
        user.setRoleIds((String)getData("RoleIds",""));
        user.setCityCode((String)getData("CityCode",""));
        user.setCityName((String)getData("CityName",""));
        user.setAreaCode((String)getData("AreaCode",""));
        return user;
    }

    /**
     * Returns true when nothing is cached and storage also gives null. A null from storage is
     * cached as null, which the next call treats as a miss, so storage is read again.
     */
    public boolean getSettingMsgNotification() {
        Object isOn = valueCache.get(Key.VibrateAndPlayToneOn);
        if (isOn == null) {
            isOn = SharedPreferencesHelper.getInstance().getSettingMsgNotification();
            valueCache.put(Key.VibrateAndPlayToneOn, isOn);
        }
        return isOn != null ? (Boolean) isOn : true;
    }

    /**
     * Storage is written before the cache, so a write that throws leaves the cached value
     * unchanged.
     */
    public void setSettingMsgNotification(boolean paramBoolean) {
        SharedPreferencesHelper.getInstance().setSettingMsgNotification(paramBoolean);
        valueCache.put(Key.VibrateAndPlayToneOn, paramBoolean);
    }

    /**
     * Same cache-then-storage read as getSettingMsgNotification, keyed by PlayToneOn.
     */
    public boolean getSettingMsgSound() {
        Object isOn = valueCache.get(Key.PlayToneOn);
        if(isOn == null){
            isOn = SharedPreferencesHelper.getInstance().getSettingMsgSound();
            valueCache.put(Key.PlayToneOn, isOn);
        }
        return isOn != null ? (Boolean) isOn : true;
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        SharedPreferencesHelper.getInstance().setSettingMsgSound(paramBoolean);
        valueCache.put(Key.PlayToneOn, paramBoolean);
    }

    public boolean getSettingMsgVibrate() {
        Object isOn = valueCache.get(Key.VibrateOn);
        if(isOn == null){
            isOn = SharedPreferencesHelper.getInstance().getSettingMsgVibrate();
            valueCache.put(Key.VibrateOn, isOn);
        }
        return isOn != null ? (Boolean) isOn : true;
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        SharedPreferencesHelper.getInstance().setSettingMsgVibrate(paramBoolean);
        valueCache.put(Key.VibrateOn, paramBoolean);
    }

    public boolean getSettingMsgSpeaker() {
        Object isOn = valueCache.get(Key.SpakerOn);
        if(isOn == null){
            isOn =SharedPreferencesHelper.getInstance().getSettingMsgSpeaker();
            valueCache.put(Key.SpakerOn, isOn);
        }
        return isOn != null ? (Boolean) isOn : true;
    }

    public void setSettingMsgSpeaker(boolean paramBoolean) {
        SharedPreferencesHelper.getInstance().setSettingMsgSpeaker(paramBoolean);
        valueCache.put(Key.SpakerOn, paramBoolean);
    }

    /**
     * Identifies each cached switch value in valueCache.
     */
    enum Key {
        VibrateAndPlayToneOn, VibrateOn, PlayToneOn,SpakerOn,DisabledGroups, DisabledIds
    }
}
