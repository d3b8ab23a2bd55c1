/*
 * Implements user lookups on top of the RUserService singleton. Each lookup forwards start, error
 * and finish to the caller's listener and parses the response body as a JSON array of UserInfo.
 * The id lookup hands over only the first user, while the condition lookup hands over the whole
 * list. The phone lookup builds a Rows request from the contacts, fills matched contacts with
 * their user info in place and drops unmatched ones from the caller's list before signalling
 * completion, so the caller reads results from the list it passed in.
 */
package com.cytenor.bedrock.contacts.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.PhoneContact;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RUserService;
import com.cytenor.bedrock.contacts.listener.GetUserInfoListener;
import com.cytenor.bedrock.contacts.listener.OnGetPhoneContactsListener;
import com.vondear.rxtools.RxLogTool;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoModelImpl implements GetUserInfoModel {

    /**
     * Parser for the id and condition lookups; the phone lookup creates its own.
     */
    private Gson gson=new Gson();

    @Override
    public void getUserInfo(String id, final GetUserInfoListener getUserInfoListener) {
        try {
            RUserService.getInstance().getUserInfo(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getUserInfoListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    RxLogTool.e("用户="+t);
                    ArrayList<UserInfo> userInfos = gson.fromJson(t,new TypeToken<ArrayList<UserInfo>>(){}.getType());
                    // A null or empty list gives no success call, and any users after the first
                    // are ignored.
                    if(userInfos != null && userInfos.size()>0) {
                        getUserInfoListener.getUserInfoSuccess(userInfos.get(0));
                    }
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    getUserInfoListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getUserInfoListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserByCondition(String token,String userId, JSONObject condition, final GetUserInfoListener getUserInfoListener) {
        try {
            RUserService.getInstance().getUserByCondition(token, userId, condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getUserInfoListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    RxLogTool.e("查找结果：" + t);
                    ArrayList<UserInfo> userInfos = gson.fromJson(t, new TypeToken<ArrayList<UserInfo>>() {
                    }.getType());
                    // The list is passed on as parsed, so it can be null when the body is JSON
                    // null.
                    getUserInfoListener.getUserByConditionSuccess(userInfos);
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    getUserInfoListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getUserInfoListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfoByMobilePhone(List<PhoneContact> phoneContacts, final OnGetPhoneContactsListener listener) {
        // 构建手机号码查询参数
        JSONArray jsonArray = new JSONArray();
        // Reused twice: first for each contact row, then for the wrapping object, so after the
        // loop it holds the request body.
        JSONObject jsonObject = null;
        try {
            for (PhoneContact contact : phoneContacts) {
                jsonObject = new JSONObject();
                // Example: two contacts give {"Rows":[{MobilePhone, Name, AreaCode}, {MobilePhone,
                // Name, AreaCode}]}, with the same area code in every row.
                jsonObject.put("MobilePhone", contact.getPhoneNumber());
                jsonObject.put("Name", contact.getLocalName());
                // Requires GlobalData's user to be set, since its area code is read for every row.
                jsonObject.put("AreaCode", GlobalData.getInstace().user.getAreaCode());
                jsonArray.put(jsonObject);
            }
            jsonObject = new JSONObject();
            jsonObject.put("Rows", jsonArray);
        } catch (JSONException e) {
            // A failure here is only printed; the request below still goes out with whatever
            // jsonObject holds at that point.
            e.printStackTrace();
        }
        // 获取手机通讯录中联系人对应的用户信息
        try {
            RUserService.getInstance().getUserInfoByMobilePhone(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) throws JSONException {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<UserInfo>>() {
                    }.getType();
                    ArrayList<UserInfo> Users =  gson.fromJson(t, type);
                    // Swaps a null parse for an empty list so the matching loop below needs no
                    // null checks.
                    if (Users == null) {
                        Users = new ArrayList<UserInfo>();
                    }
                    //按手机号将用户信息匹配到通讯录联系人
                    for (UserInfo user : Users) {
                        // Each user is matched to the first contact whose number equals the user's
                        // phone number as an exact string, so a number stored with spaces does not
                        // match one without, and a second contact with the same number stays
                        // unmatched.
                        for (PhoneContact mobileContact : phoneContacts) {
                            if (user.getMobilePhone().equals(mobileContact.getPhoneNumber())){
                                mobileContact.setUserInfo(user);
                                // An isContact value of 1 marks the user as already a contact; any
                                // other value marks the user as not a contact.
                                mobileContact.setContact(user.getIsContact()==1);
                                break;
                            }
                        }
                    }
                    //移除未匹配到用户信息的联系人
                    List<PhoneContact> removeList = new ArrayList<PhoneContact>();
                    // Contacts are collected first and removed afterwards, because removing from
                    // the list while iterating over it would throw
                    // ConcurrentModificationException.
                    for (PhoneContact mobileContact : phoneContacts) {
                        // A contact that already had user info from an earlier call keeps it, so
                        // it survives here even when nothing matched this time.
                        if (mobileContact.getUserInfo() == null) {
                            removeList.add(mobileContact);
                        }
                    }
                    // Mutates the caller's list: for example, five contacts with two matches leave
                    // two in the list.
                    phoneContacts.removeAll(removeList);
                    // No data is passed; the listener reads the trimmed list it supplied.
                    listener.onGetPhoneContactsListener();
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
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
