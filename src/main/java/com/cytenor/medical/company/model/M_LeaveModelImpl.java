/*
 * Wraps each leave-apply request of the shared RLeaveService instance: list, add, modify, delete,
 * agree, reject and fetch one. Each request gets its own ServiceCallback that relays start, error
 * and finish to the caller's listener. Only the list and single fetch read the success body. Both
 * parse it with the shared Gson and pass each record through withMembers, so memberInfos holds the
 * rows from LeaveApplyMemberEntities before the listener sees it. The other calls report success
 * without looking at the body, and checked exceptions raised while issuing any request are caught
 * and only printed.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RLeaveService;
import com.cytenor.medical.company.listener.AddLeaveListener;
import com.cytenor.medical.company.listener.GetLeaveApplyInfoListener;
import com.cytenor.medical.company.listener.GetLeaveApplyListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leave apply requests: each passes start, error and finish to its listener and parses only the
 * success body.
 */
public class M_LeaveModelImpl implements M_LeaveModel {
    /**
     * One Gson instance is reused by the list and single-fetch callbacks, and neither of them
     * changes its configuration.
     */
    private Gson gson = new Gson();

    @Override
    public void getLeaveApplyList(JSONObject jsonObject, final GetLeaveApplyListListener listener) {
        try {
            RLeaveService.getInstance().getLeaveApplyList(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The body is read as a JSON array, and Gson maps each element to a
                    // CheckManageInfo through the generic TypeToken.
                    ArrayList<CheckManageInfo> checkManageInfos = gson.fromJson(data, new TypeToken<ArrayList<CheckManageInfo>>() {
                            }.getType());
                    // Each record has its member rows copied into memberInfos before the whole
                    // list is handed over, so the listener never sees a record without them.
                    for (CheckManageInfo checkManageInfo : checkManageInfos) {
                        withMembers(checkManageInfo);
                    }
                    listener.getLeaveApplyListSuccess(checkManageInfos);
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

    /**
     * Only the fact of success is reported. The response body is not read, so the listener gets no
     * server-assigned data from the new apply.
     */
    @Override
    public void addLeaveApply(JSONObject jsonObject, final AddLeaveListener listener) {
        try {
            RLeaveService.getInstance().addLeaveApply(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.addLeaveSuccess();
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

    /**
     * Shares AddLeaveListener with addLeaveApply but reports through modifyLeaveSuccess, so a
     * listener can tell the two outcomes apart. The id and the JSON body both go to the service.
     */
    @Override
    public void modifyLeaveApply(String leaveApplyId, JSONObject jsonObject, final AddLeaveListener listener) {
        try {
            RLeaveService.getInstance().modifyLeaveApply(leaveApplyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.modifyLeaveSuccess();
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

    /**
     * Delete, agree and reject all report to a GetLeaveApplyInfoListener. Each calls its own
     * success method and ignores the response body.
     */
    @Override
    public void deleteLeaveApply(String leaveApplyId, final GetLeaveApplyInfoListener listener) {
        try {
            RLeaveService.getInstance().deleteLeaveApply(leaveApplyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.deleteLeaveApplySuccess();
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

    /**
     * The JSON body goes to the service along with the id, and success is reported through
     * agreeLeaveApplyInfoSuccess without parsing a reply.
     */
    @Override
    public void agreeLeaveApply(String leaveApplyId, JSONObject jsonObject, final GetLeaveApplyInfoListener listener) {
        try {
            RLeaveService.getInstance().agreeLeaveApply(leaveApplyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.agreeLeaveApplyInfoSuccess();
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

    /**
     * Mirrors agreeLeaveApply, but reports through rejectLeaveApplyInfoSuccess.
     */
    @Override
    public void rejectLeaveApply(String leaveApplyId, JSONObject jsonObject, final GetLeaveApplyInfoListener listener) {
        try {
            RLeaveService.getInstance().rejectLeaveApply(leaveApplyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.rejectLeaveApplyInfoSuccess();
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
    public void getLeaveApplyInfo(String leaveApplyId, final GetLeaveApplyInfoListener listener) {
        try {
            RLeaveService.getInstance().getLeaveApplyInfo(leaveApplyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The body may be a single object or an array. one() picks the record, Gson
                    // maps it, and withMembers fills memberInfos. For example, [] becomes
                    // JsonNull, Gson maps that to null, withMembers passes null through, and the
                    // listener receives null.
                    listener.getLeaveApplyInfoSuccess(withMembers(gson.fromJson(one(data), CheckManageInfo.class)));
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

    /**
     * The first row when the answer is a list of rows, else the answer itself.
     */
    /**
     * The apply's members, sent in LeaveApplyMemberEntities, in the list its screens read.
     */
    private static CheckManageInfo withMembers(CheckManageInfo checkManageInfo) {
        // Each level is checked for null. A null record, holder or row list leaves memberInfos as
        // it is and returns the record unchanged, which lets a null from Gson pass straight
        // through. Rows are appended rather than replaced, so running this twice on one record
        // would list each member twice.
        if (checkManageInfo != null && checkManageInfo.getLeaveApplyMemberEntities() != null
                && checkManageInfo.getLeaveApplyMemberEntities().getRows() != null) {
            checkManageInfo.memberInfos.addAll(checkManageInfo.getLeaveApplyMemberEntities().getRows());
        }
        return checkManageInfo;
    }

    /**
     * Parses the text with JsonParser. An array gives its first element, or JsonNull when the
     * array is empty, and any other element is returned unchanged.
     */
    private JsonElement one(String data) {
        JsonElement element = new JsonParser().parse(data);
        if (element.isJsonArray()) {
            // For example, [{"Id":"a"},{"Id":"b"}] gives {"Id":"a"}, and any later rows are
            // dropped.
            return element.getAsJsonArray().size() > 0 ? element.getAsJsonArray().get(0) : JsonNull.INSTANCE;
        }
        return element;
    }
}
