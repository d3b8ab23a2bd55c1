/*
 * Singleton client for contact and blacklist operations on the user service. Each request method
 * packs its arguments into a new JSONObject under fixed keys and passes it to the inherited
 * execute, together with an operation name matching the method and the caller's callback. The
 * address is built by BaseUserService from this class name, giving the "ContactsService/" suffix.
 */
package com.cytenor.bedrock.common.service.user;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RContactsService extends BaseUserService {
    private static RContactsService sInstance;

    /**
     * Creates the single instance on the first call and returns that same one on later calls.
     */
    public static RContactsService getInstance(){
        if (null == sInstance){
            sInstance = new RContactsService();
        }
        return sInstance;
    }

    public void getContactsByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getContactsByCondition",jsonObject,callback);
    }

    public void modifyContacts(String modifyUser,JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        // The modifyUser argument is sent under the key modifyUserId; removeContacts likewise
        // sends removeUser as removeUserId.
        jsonObject.put("modifyUserId",modifyUser);
        jsonObject.put("row",row);
        execute("modifyContacts",jsonObject,callback);
    }

    public void removeContacts(String removeUser, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("removeUserId",removeUser);
        execute("removeContacts",jsonObject,callback);
    }

    public void addBlackContacts(JSONObject row,ServiceCallback callback) throws JSONException,UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("row",row);
        execute("addBlackContacts",jsonObject,callback);
    }

    /**
     * Identifies the entry by the key blackContactsId, while removeContacts sends removeUserId
     * instead.
     */
    public void removeBlackContacts(String blackContactsId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("blackContactsId",blackContactsId);
        execute("removeBlackContacts",jsonObject,callback);
    }

    public void getBlackContactsByCondition(JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getBlackContactsByCondition",jsonObject,callback);
    }
}
