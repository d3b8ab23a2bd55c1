/*
 * Forwards each assessment request to the RAssessService singleton and adapts its ServiceCallback
 * to the caller's listener. Start, error and finish pass straight through. On success, a query
 * body is parsed by Gson into a typed list and handed to the listener method for that query, while
 * write calls such as sign-up, scoring and deletion ignore the body and only signal completion.
 * Nothing is returned or cached, and the Gson instance is the only state the class holds.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RAssessService;
import com.cytenor.medical.company.listener.AddClinicalAssessListener;
import com.cytenor.medical.company.listener.M_AssessListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assessment requests: each passes start, error and finish to its listener and parses only the
 * success body.
 */
public class M_AssessModelImpl implements M_AssessModel {
    /**
     * One Gson instance is reused for every reply parsed by this class instead of a new one per
     * call.
     */
    private Gson gson = new Gson();

    /**
     * The listener is used inside the callback without a null check, so a null listener fails only
     * once the service starts reporting, not when this method is called.
     */
    @Override
    public void getAssessProjectByCondition(JSONObject jsonObject, final M_AssessListener listener) {
        try {
            // The anonymous callback captures listener, which is why each method declares that
            // parameter final.
            RAssessService.getInstance().getAssessProjectByCondition(jsonObject, new ServiceCallback() {
                // The service decides when and on which thread these four methods run; this class
                // adds no thread switching of its own.
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The anonymous TypeToken subclass keeps the element type at run time; with a
                    // raw list type, Gson would fill the list with generic maps instead of
                    // M_AssessProjectInfo objects.
                    List<M_AssessProjectInfo> assessProjectInfos = gson.fromJson(data, new TypeToken<ArrayList<M_AssessProjectInfo>>() {
                            }.getType());
                    // The parsed list is handed over without copying or filtering.
                    listener.onGetAssessProjectInfosListener(assessProjectInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    // Only the message goes on; action and errNo are dropped, so the listener
                    // cannot tell failures apart by code.
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            // If the service throws while building the request, the exception is only printed and
            // none of the listener's methods runs, not even onFinish.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is handled the same way as JSONException above.
            e.printStackTrace();
        }
    }

    /**
     * assessProjectId travels as its own argument next to the condition object; both reach the
     * service unchanged.
     */
    @Override
    public void getAssessProjectDetail(String assessProjectId, JSONObject jsonObject, final M_AssessListener listener) {
        try {
            // A null or empty assessProjectId is passed on as is; nothing here checks it.
            RAssessService.getInstance().getAssessProjectDetail(assessProjectId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // HttpCode is not checked: any reply the service routes here is parsed as project
                // details.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Gson returns null for an empty body, so the listener can get null rather
                    // than an empty list; the same holds for every parsed reply in this class.
                    List<M_AssessProjectDetailInfo> assessProjectDetailInfos = gson.fromJson(data, new TypeToken<ArrayList<M_AssessProjectDetailInfo>>() {
                            }.getType());
                    listener.onGetAssessProjectDetailInfosListener(assessProjectDetailInfos);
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
     * The assessment, user and project ids go to the service as separate arguments, and entities
     * is passed as given.
     */
    @Override
    public void setAssessUserScore(String assessId, String userId, String assessProjectId, JSONObject entities, final M_AssessListener listener) {
        try {
            RAssessService.getInstance().setAssessUserScore(assessId, userId, assessProjectId, entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The listener has no score callback of its own: a saved score is its plain success.
                    listener.onSuccess();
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
    public void getAssessUserScore(String assessId, JSONObject jsonObject, final M_AssessListener listener) {
        try {
            // assessId is sent beside the condition object, as the project id is in
            // getAssessProjectDetail.
            RAssessService.getInstance().getAssessUserScore(assessId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Gson fills only the keys present in each element, so fields the body lacks
                    // are left unset in the AssessUserScoreInfo objects.
                    List<AssessUserScoreInfo> assessUserScoreInfos = gson.fromJson(data, new TypeToken<ArrayList<AssessUserScoreInfo>>() {
                            }.getType());
                    listener.getAssessUserScoreListener(assessUserScoreInfos);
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
    public void getAssessByCondition(JSONObject jsonObject, final M_AssessListener listener) {
        try {
            // Follows the same condition-object pattern as getAssessProjectByCondition, differing
            // only in service method, element type and listener method.
            RAssessService.getInstance().getAssessByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // A JSON object instead of an array at the top of the body makes Gson throw
                    // its unchecked JsonSyntaxException, which the JSONException in this method's
                    // signature does not cover.
                    List<M_AssessInfo> assessInfos = gson.fromJson(data, new TypeToken<ArrayList<M_AssessInfo>>() {
                            }.getType());
                    listener.onGetAssessListListener(assessInfos);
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
    public void getAssessUserListByCondition(JSONObject jsonObject, final M_AssessListener listener) {
        try {
            RAssessService.getInstance().getAssessUserListByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Uses the same element type as getAssessMemberByCondition but reports to
                    // onGetAssessMemberListListener, so one listener can tell the two queries
                    // apart.
                    List<M_AssessMemberInfo> assessMemberInfos = gson.fromJson(data, new TypeToken<ArrayList<M_AssessMemberInfo>>() {
                            }.getType());
                    listener.onGetAssessMemberListListener(assessMemberInfos);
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
    public void getAssessMemberByCondition(JSONObject jsonObject, final M_AssessListener listener) {
        try {
            RAssessService.getInstance().getAssessMemberByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Parsed the same way as the user-list query above; only the listener method
                    // that receives the list differs.
                    List<M_AssessMemberInfo> assessMemberInfos = gson.fromJson(data, new TypeToken<ArrayList<M_AssessMemberInfo>>() {
                            }.getType());
                    listener.onGetAssessMemberByCondition(assessMemberInfos);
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
    public void assessSignUp(JSONObject entities, final M_AssessListener listener) {
        try {
            // entities is sent as the request without a copy or check here.
            RAssessService.getInstance().assessSignUp(entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // The reply body is not read; reaching onMainSuccess alone is reported as a
                // completed sign-up.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.assessSignUp();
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
    public void cancelAssessSignUp(JSONObject entities, final M_AssessListener listener) {
        try {
            RAssessService.getInstance().cancelAssessSignUp(entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // Mirrors assessSignUp: entities goes out unchanged, and success is a bare
                // cancelAssessSignUp call with no data.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.cancelAssessSignUp();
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
    public void getAssessMemberScoreByCondition(JSONObject jsonObject, final M_AssessListener listener) {
        try {
            // As with the other queries, the condition object is neither read nor changed here
            // before sending.
            RAssessService.getInstance().getAssessMemberScoreByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Kept as ArrayList because that is the concrete type requested through the
                    // TypeToken, which Gson builds directly.
                    ArrayList<ScoreInfo> scoreInfos = gson.fromJson(data, new TypeToken<ArrayList<ScoreInfo>>() {
                            }.getType());
                    listener.onGetAssessMemberScoreListListener(scoreInfos);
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
     * Reports to AddClinicalAssessListener, whose onStart, onError and onFinish get the same
     * pass-through as the M_AssessListener methods above.
     */
    @Override
    public void addClinicalAssess(JSONObject row, final AddClinicalAssessListener listener) {
        try {
            // row is passed as given; whatever the server returns for it comes back through the
            // parse below.
            RAssessService.getInstance().addClinicalAssess(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The reply to an add is read as a list of M_AssessInfo, the same element type
                    // getAssessByCondition uses.
                    List<M_AssessInfo> assessInfos = gson.fromJson(data, new TypeToken<ArrayList<M_AssessInfo>>() {
                            }.getType());
                    listener.onAddClinicalAssessListener(assessInfos);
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
     * Only the assessment id is sent; unlike the queries, no condition object goes with it.
     */
    @Override
    public void deleteAssess(String assessId, final AddClinicalAssessListener listener) {
        try {
            // Shares the callback shape of addClinicalAssess, including its error and finish
            // methods.
            RAssessService.getInstance().deleteAssess(assessId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The body is ignored; a reply reaching onMainSuccess counts as a finished
                    // deletion.
                    listener.onDeleteClinicalAssessListener();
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
