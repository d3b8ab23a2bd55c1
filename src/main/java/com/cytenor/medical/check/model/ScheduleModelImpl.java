/*
 * Each public method wraps its listener in a new anonymous ServiceCallback and passes it, with the
 * caller's arguments, to a service singleton; the listener hears the outcome only through that
 * callback. Success bodies become typed data in one of three ways: a list that skips parsing for
 * "0" and "", a single row taken from an array or an object, or no data at all for the write
 * calls. Errors pass on only the info text and drop the method name and code. A JSONException or
 * UnsupportedEncodingException thrown while issuing a request is printed and never passed to the
 * listener.
 */
package com.cytenor.medical.check.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.company.listener.GetMyDepartmentByConditionListener;
import com.cytenor.medical.check.listener.AddChangeScheduleListener;
import com.cytenor.medical.check.listener.GetChangeScheduleListListener;
import com.cytenor.medical.check.listener.GetChangeScheduleListener;
import com.cytenor.medical.check.listener.GetChangeScheduleUserListener;
import com.cytenor.medical.check.listener.GetSchedulingWeekDetailListener;
import com.cytenor.medical.check.listener.GetSchedulingWeekListener;
import com.cytenor.medical.common.data.ChangeShiftInfo;
import com.cytenor.medical.common.data.DateSchedulingInfo;
import com.cytenor.medical.common.data.ScheduleMemberInfo;
import com.cytenor.medical.common.data.WeekDetailInfo;
import com.cytenor.medical.common.data.WeekInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RApprovalProcess;
import com.cytenor.medical.common.service.m_organizationstructure.RSchedulingService;
import com.cytenor.medical.company.listener.GetSchedulingByConditionListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards each call to RSchedulingService (the flow log to RApprovalProcess) and relays the
 * ServiceCallback lifecycle (start, success, error, finish) to the listener. Lists arrive as JSON
 * arrays ("0" or an empty body meaning none); the week detail and a modified change request arrive
 * as one JSON object, or as a one-row array whose row is handed on.
 */
public class ScheduleModelImpl implements ScheduleModel {

    /**
     * Fetches the departments to schedule and sets the list pattern the other list methods repeat:
     * start with an empty list, parse only a real body, then call the success method with
     * whichever list results.
     */
    @Override
    public void getDepartmentForSchedule(JSONObject data, final GetMyDepartmentByConditionListener listener) {
        try {
            RSchedulingService.getInstance().getDepartmentForSchedule(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ArrayList<DepartmentInfo> list = new ArrayList<>();
                    // Both checks are needed because "0" is not a JSON array and Gson gives null
                    // for an empty body. With these checks, info "0" sends an empty list of size 0
                    // to the listener, while "[{...}]" is parsed into one DepartmentInfo.
                    if (!"0".equals(info) && !"".equals(info)) {
                        // The anonymous TypeToken subclass keeps the element type at runtime, so
                        // Gson builds DepartmentInfo rows rather than generic maps.
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<DepartmentInfo>>() {
                        }.getType());
                    }
                    listener.getMyDepartmentByConditionSuccess(list);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    // Only the info text reaches the listener; the method name and code are
                    // dropped, so the caller cannot branch on them.
                    listener.onError(info);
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
     * Same list handling as getDepartmentForSchedule, producing DateSchedulingInfo rows for
     * onGetSchedulingByConditionListener.
     */
    @Override
    public void getSchedulingByCondition(JSONObject data, final GetSchedulingByConditionListener listener) {
        try {
            RSchedulingService.getInstance().getSchedulingByCondition(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ArrayList<DateSchedulingInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<DateSchedulingInfo>>() {
                        }.getType());
                    }
                    listener.onGetSchedulingByConditionListener(list);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Same list handling, producing the weeks as WeekInfo rows.
     */
    @Override
    public void getSchedulingWeekByCondition(JSONObject data, final GetSchedulingWeekListener listener) {
        try {
            RSchedulingService.getInstance().getSchedulingWeekByCondition(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ArrayList<WeekInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<WeekInfo>>() {
                        }.getType());
                    }
                    listener.getSchedulingWeekSuccess(list);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Unlike the list methods, this one checks the first non-blank character of the body instead
     * of comparing it with "0" or "", and the listener gets one WeekDetailInfo or null.
     */
    @Override
    public void getSchedulingWeekDetailByCondition(JSONObject data, final GetSchedulingWeekDetailListener listener) {
        try {
            RSchedulingService.getInstance().getSchedulingWeekDetailByCondition(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    WeekDetailInfo weekDetailInfo = null;
                    // The trim matters: without it, a valid body with leading whitespace would
                    // match neither branch. An array yields only its first row, so "[]" gives null
                    // and a two-row array loses its second row.
                    if (info.trim().startsWith("[")) {
                        ArrayList<WeekDetailInfo> weekDetailInfos = new Gson().fromJson(info, new TypeToken<ArrayList<WeekDetailInfo>>() {
                        }.getType());
                        weekDetailInfo = weekDetailInfos.size() > 0 ? weekDetailInfos.get(0) : null;
                    } else if (info.trim().startsWith("{")) {
                        weekDetailInfo = new Gson().fromJson(info, WeekDetailInfo.class);
                    }
                    listener.getSchedulingWeekDetailSuccess(weekDetailInfo);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Fetches the members available for a shift change, with the same list handling, producing
     * ScheduleMemberInfo rows.
     */
    @Override
    public void getChangeScheduleUser(JSONObject data, final GetChangeScheduleUserListener listener) {
        try {
            RSchedulingService.getInstance().getChangeScheduleUser(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ArrayList<ScheduleMemberInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<ScheduleMemberInfo>>() {
                        }.getType());
                    }
                    listener.getChangeScheduleUserSuccess(list);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Submits a change request. seqNo and SchedulingId go to the service as given, and the success
     * body and code are ignored, so the listener learns only that the call succeeded.
     */
    @Override
    public void addChangeSchedule(int seqNo, String SchedulingId, JSONObject data, final AddChangeScheduleListener listener) {
        try {
            RSchedulingService.getInstance().addChangeSchedule(seqNo, SchedulingId, data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.addChangeScheduleSuccess();
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Modifies a change request by id. It reports through the same listener type as
     * addChangeSchedule, but via modifyChangeScheduleSuccess, and hands on the returned row.
     */
    @Override
    public void modifyChangeSchedule(String id, JSONObject data, final AddChangeScheduleListener listener) {
        try {
            RSchedulingService.getInstance().modifyChangeSchedule(id, data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ChangeShiftInfo changeShiftInfo = null;
                    // Same rule as the week detail: the first row of an array or a single object,
                    // and "[]" or a body with no leading bracket gives null.
                    if (info.trim().startsWith("[")) {
                        ArrayList<ChangeShiftInfo> changeShiftInfos = new Gson().fromJson(info, new TypeToken<ArrayList<ChangeShiftInfo>>() {
                        }.getType());
                        changeShiftInfo = changeShiftInfos.size() > 0 ? changeShiftInfos.get(0) : null;
                    } else if (info.trim().startsWith("{")) {
                        changeShiftInfo = new Gson().fromJson(info, ChangeShiftInfo.class);
                    }
                    listener.modifyChangeScheduleSuccess(changeShiftInfo);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Delete, agree and reject share GetChangeScheduleListener, and each success goes to its own
     * listener method, which is how the caller tells which action finished. None of the three read
     * the body.
     */
    @Override
    public void deleteChangeSchedule(String id, final GetChangeScheduleListener listener) {
        try {
            RSchedulingService.getInstance().deleteChangeSchedule(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.deleteChangeScheduleSuccess();
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Approves the request with this id; data is passed to the service as given.
     */
    @Override
    public void agreeChangeSchedule(String id, JSONObject data, final GetChangeScheduleListener listener) {
        try {
            RSchedulingService.getInstance().agreeChangeSchedule(id, data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.agreeChangeScheduleInfoSuccess();
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Mirrors agreeChangeSchedule for a rejection and ends in rejectChangeScheduleInfoSuccess.
     */
    @Override
    public void rejectChangeSchedule(String id, JSONObject data, final GetChangeScheduleListener listener) {
        try {
            RSchedulingService.getInstance().rejectChangeSchedule(id, data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.rejectChangeScheduleInfoSuccess();
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * The public name differs from the service call it makes, getChangeScheduleByCondition. The
     * result is a ChangeShiftInfo list with the usual "0" and "" short-circuit.
     */
    @Override
    public void getChangeScheduleList(JSONObject data, final GetChangeScheduleListListener listener) {
        try {
            RSchedulingService.getInstance().getChangeScheduleByCondition(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ArrayList<ChangeShiftInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<ChangeShiftInfo>>() {
                        }.getType());
                    }
                    listener.getChangeScheduleListSuccess(list);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
     * Reports through the GetChangeScheduleListener shared with delete, agree and reject, so one
     * listener object can receive all four results.
     */
    @Override
    public void getFlowLogByCondition(JSONObject data, final GetChangeScheduleListener listener) {
        try {
            RApprovalProcess.getInstance().getFlowLogByCondition(data, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // The log is handed on as the text the server sent.
                    listener.getFlowLogSuccess(info);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    listener.onError(info);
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
