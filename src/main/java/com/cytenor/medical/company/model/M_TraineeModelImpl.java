/*
 * Sends each trainee or redundancy-group request to the RTraineeService or RGroupService
 * singleton, wrapping the caller's listener in an anonymous ServiceCallback. That callback passes
 * start, error text and finish straight to the listener. On success it converts the response
 * string with the shared Gson: single-record answers go through one() and become one object, and
 * list answers become an ArrayList through a TypeToken. The two modify calls never read the body.
 * Apart from the Gson instance, nothing is kept between calls.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RGroupService;
import com.cytenor.bedrock.project.listener.ModifyProjectListener;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.data.NurseHeadInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RTraineeService;
import com.cytenor.medical.company.listener.GetNurseHeadListListener;
import com.cytenor.medical.company.listener.GetTraineeInfoListener;
import com.cytenor.medical.company.listener.GetTraineeListListener;
import com.cytenor.medical.company.listener.TraineeMemberListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trainee requests: each passes start, error and finish to its listener and parses only the
 * success body.
 */
public class M_TraineeModelImpl implements M_TraineeModel {
    /**
     * One Gson instance serves every callback in this class. It holds no per-request data, and
     * Gson instances can be shared across threads.
     */
    private Gson gson = new Gson();

    @Override
    public void getDefaultTraineeInfo(final GetTraineeInfoListener listener) {
        try {
            // Unlike getTraineeInfo, this passes no company id, yet it reports through the same
            // onGetTraineeInfoListener callback, so a listener cannot tell the two answers apart.
            RTraineeService.getInstance().getDefaultTraineeInfo(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // one(data) accepts either a bare object or an array. For [A, B] only A is
                    // mapped, and for [] Gson is handed JsonNull and the listener receives null.
                    listener.onGetTraineeInfoListener(gson.fromJson(one(data), M_TraineeInfo.class));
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
            // If the service call throws while the request is being built, only the stack trace is
            // printed. This method then sends nothing to the listener, not even onError or
            // onFinish.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTraineeInfo(String companyId, final GetTraineeInfoListener listener) {
        try {
            // companyId is handed to the service unchanged; no null or empty check happens here.
            RTraineeService.getInstance().getTraineeInfo(companyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onGetTraineeInfoListener(gson.fromJson(one(data), M_TraineeInfo.class));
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
    public void getTraineeByCondition(JSONObject jsonObject, final GetTraineeListListener listener) {
        try {
            // The condition object is passed through as is; this class does not read or change it
            // itself.
            RTraineeService.getInstance().getTraineeByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Unlike the single-record calls, the body goes straight to Gson without
                    // one(), so it has to be a JSON array. The anonymous TypeToken subclass keeps
                    // the ArrayList<M_TraineeInfo> element type that erasure would otherwise lose.
                    // An empty array gives an empty list.
                    List<M_TraineeInfo> traineeInfos = gson.fromJson(data, new TypeToken<ArrayList<M_TraineeInfo>>() {
                            }.getType());
                    listener.onGetTraineeListListener(traineeInfos);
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
    public void getTraineeMemberByCondition(String traineeId, JSONObject jsonObject, final TraineeMemberListener listener) {
        try {
            // Both traineeId and the condition go to the service. The result comes back as a list
            // through TraineeMemberListener, the same listener type that getTraineeMemberInfo and
            // modifyTraineeMember use.
            RTraineeService.getInstance().getTraineeMemberByCondition(traineeId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    List<M_TraineeMemberInfo> traineeMemberInfos = gson.fromJson(data, new TypeToken<ArrayList<M_TraineeMemberInfo>>() {
                            }.getType());
                    listener.onGetTraineeMembersListener(traineeMemberInfos);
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
    public void getRedundancyGroupByCondition(JSONObject jsonObject, final GetNurseHeadListListener listener) {
        try {
            // Group lookups go to RGroupService rather than RTraineeService, but they still report
            // through a GetNurseHeadListListener, like the member lookup below.
            RGroupService.getInstance().getRedundancyGroupByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Rows are mapped to GroupInfo and delivered through
                    // onGetCustomGroupListListener. The member lookup below maps NurseHeadInfo
                    // rows and uses onGetNurseHeadListListener, so the two calls share one
                    // listener type but fill different callbacks.
                    ArrayList<GroupInfo> groupInfos = gson.fromJson(data, new TypeToken<ArrayList<GroupInfo>>() {
                            }.getType());
                    listener.onGetCustomGroupListListener(groupInfos);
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
    public void getRedundancyGroupMemberByCondition(JSONObject jsonObject, final GetNurseHeadListListener listener) {
        try {
            RGroupService.getInstance().getRedundancyGroupMemberByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    List<NurseHeadInfo> nurseHeadInfos = gson.fromJson(data, new TypeToken<ArrayList<NurseHeadInfo>>() {
                            }.getType());
                    listener.onGetNurseHeadListListener(nurseHeadInfos);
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
    public void getTraineeMemberInfo(String companyId, String memberId, JSONObject jsonObject, final TraineeMemberListener listener) {
        try {
            // companyId, memberId and the condition all go into the request, and one() reduces the
            // answer to a single record.
            RTraineeService.getInstance().getTraineeMemberInfo(companyId, memberId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // When the answer is an empty array, onGetTraineeMemberInfoListener receives
                    // null instead of a member.
                    listener.onGetTraineeMemberInfoListener(gson.fromJson(one(data), M_TraineeMemberInfo.class));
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
    public void modifyTrainee(String traineeId, JSONObject object, final ModifyProjectListener listener) {
        try {
            RTraineeService.getInstance().modifyTrainee(traineeId, object, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // HttpCode and data are ignored: any success answer counts as a completed
                    // change, and the listener is told through the generic modifyProjectSuccess
                    // callback.
                    listener.modifyProjectSuccess();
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
    public void modifyTraineeMember(String memberId, JSONObject object, final TraineeMemberListener listener) {
        try {
            RTraineeService.getInstance().modifyTraineeMember(memberId, object, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // As with modifyTrainee, the response body is discarded.
                    // onModifyTraineeMemberInfoListener carries no data, so the updated member is
                    // only available by requesting it again, for example with
                    // getTraineeMemberInfo.
                    listener.onModifyTraineeMemberInfoListener();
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
    private JsonElement one(String data) {
        // JsonParser.parse throws JsonSyntaxException on malformed text. That runtime exception is
        // not caught here and passes out of onMainSuccess.
        JsonElement element = new JsonParser().parse(data);
        if (element.isJsonArray()) {
            // The size check avoids the IndexOutOfBoundsException that get(0) would throw on an
            // empty array, and JsonNull is returned so callers still hand Gson a value. For [] the
            // result is JsonNull; for [x, y] it is x.
            return element.getAsJsonArray().size() > 0 ? element.getAsJsonArray().get(0) : JsonNull.INSTANCE;
        }
        // Objects, primitives and a JSON null pass through untouched. A server that answers with a
        // bare object is therefore handled the same as one that answers with a one-row list.
        return element;
    }
}
