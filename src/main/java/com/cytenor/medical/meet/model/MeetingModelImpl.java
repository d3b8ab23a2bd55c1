/*
 * Turns each meeting query into a call on the meeting service and converts the text it answers
 * into typed objects for the matching listener. Each method builds one anonymous ServiceCallback
 * whose start, error and finish steps pass straight through; only the success step differs, by
 * what it parses. Meeting lists, groups, members and test papers come back as lists that are never
 * null for "0" or empty text. Modules come back as an Operations holder with a WeChat flag, and a
 * sign-in as a name and a status code. Every call returns at once; results arrive later through
 * the callback.
 */
package com.cytenor.medical.meet.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RMeetingService;
import com.cytenor.medical.meet.listener.GetMeetingGroupListener;
import com.cytenor.medical.meet.listener.GetMeetingGroupMemberListener;
import com.cytenor.medical.meet.listener.GetMeetingInfoListener;
import com.cytenor.medical.meet.listener.GetMeetingListListener;
import com.cytenor.medical.meet.listener.GetMeetingModuleListener;
import com.cytenor.medical.meet.listener.GetTestPaperListListener;
import com.cytenor.medical.meet.listener.MeetingSignInListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards each call to RMeetingService and relays the ServiceCallback lifecycle (start, success,
 * error, finish) to the listener. Lists arrive as JSON arrays ("0" or an empty body meaning none);
 * one meeting arrives as a one-row array whose first row is handed on (null when there is none).
 */
public class MeetingModelImpl implements MeetModel {

    @Override
    public void getMeetingList(JSONObject jsonObject, final GetMeetingListListener listener) {
        try {
            RMeetingService.getInstance().getMeetingByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Starting from an empty list means "0" or "" reaches the listener as a list
                    // of size 0, not null; for example "[{…},{…}]" gives two MeetingInfo entries.
                    ArrayList<MeetingInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        // The TypeToken subclass keeps the element type at runtime, so Gson builds
                        // MeetingInfo objects rather than generic maps.
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<MeetingInfo>>() {
                        }.getType());
                    }
                    listener.getMeetingListSuccess(list);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    // Only info goes on; the method name and code from the service are dropped
                    // here and in every other error relay.
                    listener.onError(info);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            // Errors thrown while the request is built are only printed here; this catch sends the
            // listener neither an error nor onFinish.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMeetingInfo(String meetInfo, final GetMeetingInfoListener listener) {
        try {
            // The meeting key is sent as a plain string, not as a JSON object as in the list
            // queries.
            RMeetingService.getInstance().getMeetingInfo(meetInfo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // This stays null unless the answer is a non-empty array, so the listener must
                    // accept null for "0", "" or [].
                    MeetingInfo meetingInfo = null;
                    if (!"0".equals(info) && !"".equals(info)) {
                        ArrayList<MeetingInfo> meetingInfos = new Gson().fromJson(info, new TypeToken<ArrayList<MeetingInfo>>() {
                        }.getType());
                        // Gson can return null, for instance for the text null, so the size check
                        // alone is not enough; of several rows only the first is used.
                        if (meetingInfos != null && meetingInfos.size() > 0) {
                            meetingInfo = meetingInfos.get(0);
                        }
                    }
                    listener.getMeetingInfoSuccess(meetingInfo);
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

    @Override
    public void getMeetingModule(String projectId, final GetMeetingModuleListener listener) {
        try {
            RMeetingService.getInstance().getMeetingModule(projectId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // The modules come as the rows of operations the user may open; an object answer also says
                    // under IsOpenWeChat whether the meeting may be shared to WeChat.
                    Operations operations = new Operations();
                    boolean isOpenWeChat = false;
                    // The answer's shape is told by its first non-blank character: { for an
                    // object, [ for a bare array of operations.
                    if (info.trim().startsWith("{")) {
                        operations = new Gson().fromJson(info, Operations.class);
                        // The same text is read again with org.json just for the flag; optBoolean
                        // gives false when IsOpenWeChat is absent.
                        isOpenWeChat = new JSONObject(info).optBoolean("IsOpenWeChat");
                    } else if (info.trim().startsWith("[")) {
                        // A bare array becomes the rows of a fresh Operations, so the flag stays
                        // false; for example [{…}] gives one row and false.
                        operations.setRows(new Gson().<ArrayList<OperationInfo>>fromJson(info, new TypeToken<ArrayList<OperationInfo>>() {
                        }.getType()));
                    }
                    // Text that starts with neither bracket, such as "0", still reaches the
                    // listener as an empty Operations and false.
                    listener.getMeetingModuleSuccess(operations, isOpenWeChat);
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

    @Override
    public void getMeetingGroupByCondition(JSONObject jsonObject, final GetMeetingGroupListener listener) {
        try {
            // Groups are read as ProjectGroupInfo, the type shared with projects, so a meeting
            // group carries the same fields as a project group.
            RMeetingService.getInstance().getMeetingGroupByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Same rule as the meeting list: "0" or "" gives an empty group list, never
                    // null.
                    ArrayList<ProjectGroupInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<ProjectGroupInfo>>() {
                        }.getType());
                    }
                    listener.getMeetingGroupSuccess(list);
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

    @Override
    public void getMeetingGroupMemberByCondition(JSONObject jsonObject, final GetMeetingGroupMemberListener listener) {
        try {
            RMeetingService.getInstance().getMeetingGroupMemberByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Members follow the same rule: "0" or "" yields an empty list; otherwise Gson
                    // reads one MemberInfo per array element.
                    ArrayList<MemberInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<MemberInfo>>() {
                        }.getType());
                    }
                    listener.getMeetingGroupMemberSuccess(list);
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

    @Override
    public void getMeetingTestPaperByCondition(JSONObject jsonObject, final GetTestPaperListListener listener) {
        try {
            RMeetingService.getInstance().getMeetingTestPaperByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Test papers: "0" or "" yields an empty list; otherwise there is one
                    // TestPaperInfo per array element.
                    ArrayList<TestPaperInfo> list = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        list = new Gson().fromJson(info, new TypeToken<ArrayList<TestPaperInfo>>() {
                        }.getType());
                    }
                    listener.getTestPaperListOnSuccess(list);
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
     * Unlike the other calls, both outcomes end in meetingSignInOnSuccess and are told apart by
     * its second argument; onServiceStart and onFinish still pass through.
     */
    @Override
    public void meetingSignIn(String meetInfo, final MeetingSignInListener listener) {
        try {
            RMeetingService.getInstance().meetingSignIn(meetInfo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // 0 tells the result screen the sign-in was taken; the text shown is the meeting's name
                    // when the answer holds it.
                    MeetingInfo meetingInfo = null;
                    // The sign-in answer may be one meeting object or an array of them; anything
                    // else leaves meetingInfo null.
                    if (info.trim().startsWith("{")) {
                        meetingInfo = new Gson().fromJson(info, MeetingInfo.class);
                    } else if (info.trim().startsWith("[")) {
                        // An array is read into a list first because Gson cannot read an array
                        // straight into one MeetingInfo.
                        ArrayList<MeetingInfo> meetingInfos = new Gson().fromJson(info, new TypeToken<ArrayList<MeetingInfo>>() {
                        }.getType());
                        // An empty array gives null here, which below becomes an empty name.
                        meetingInfo = meetingInfos.size() > 0 ? meetingInfos.get(0) : null;
                    }
                    // Any null along the way becomes "", so a taken sign-in always reports status
                    // 0; for example an object with no name gives ("", 0).
                    listener.meetingSignInOnSuccess(meetingInfo == null || meetingInfo.getName() == null ? "" : meetingInfo.getName(), 0);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    // A refused sign-in is a result too: 1 with the server's reason.
                    listener.meetingSignInOnSuccess(info, 1);
                }

                @Override
                public void onFinish() {
                    // onFinish is relayed for sign-in as for every other call; only the error path
                    // is redirected.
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
