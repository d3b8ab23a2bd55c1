/*
 * Turns each training, sign-in and file request of the model interface into a call on a service
 * singleton, and turns that service's callbacks into calls on the caller's listener. Every public
 * method has the same shape. It builds an anonymous ServiceCallback that passes start and finish
 * through unchanged and reduces an error to its message text. On success it either parses the JSON
 * body with the shared Gson into data types, or ignores the body and fires a bare success signal.
 * Training requests go to RTrainingManagementService and the two file lookups go to
 * RServerFileService. Sign-in is the one path that reports a server error as an outcome on its
 * result listener instead of through onError.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.file.RServerFileService;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.TrainingApplyInfo;
import com.cytenor.medical.common.data.TrainingCatagoryInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RTrainingManagementService;
import com.cytenor.medical.company.listener.CreateTrainListener;
import com.cytenor.medical.company.listener.GetFilesListener;
import com.cytenor.medical.company.listener.GetTrainInfoListListener;
import com.cytenor.medical.company.listener.GetTrainInfoListener;
import com.cytenor.medical.company.listener.GetTrainSignUpMembersListener;
import com.cytenor.medical.company.listener.GetTrainingApplyListener;
import com.cytenor.medical.company.listener.GetTrainingCatagorysListener;
import com.cytenor.medical.company.listener.GetTrainingMemberListener;
import com.cytenor.medical.company.listener.GetTrainingPermissionListener;
import com.cytenor.medical.company.listener.SupplementSignUpListener;
import com.cytenor.medical.company.listener.TrainingSignInResultListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Training management requests: each passes start, error and finish to its listener and parses
 * only the success body.
 */
public class M_TrainManagementModelImpl implements M_TrainManagementModel {
    /**
     * One Gson instance is shared by every callback below. Gson keeps no per-request state, so
     * overlapping requests that reuse it do not mix their results.
     */
    private Gson gson = new Gson();

    /**
     * Sends the caller's filter object to the category search unchanged and hands the listener the
     * parsed category list.
     */
    @Override
    public void getTrainingCatagoryByCondition(JSONObject jsonObject, final GetTrainingCatagorysListener listener) {
        // The checked JSONException and UnsupportedEncodingException come from setting up the
        // service call. When either is thrown, it is only printed and the method returns without
        // calling the listener from here.
        try {
            RTrainingManagementService.getInstance().getTrainingCatagoryByCondition(jsonObject, new ServiceCallback() {
                // Start and finish do no work of their own in any method here, so the listener's
                // loading state follows the service's timing exactly.
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // The HTTP code is never consulted in any success callback here: reaching
                // onMainSuccess is itself taken as success.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The anonymous TypeToken subclass keeps the full type
                    // ArrayList<TrainingCatagoryInfo> past erasure, so Gson builds each element as
                    // a TrainingCatagoryInfo; with a plain ArrayList.class the elements would come
                    // back as generic maps. A body of [] gives an empty list, and a body of null
                    // gives the listener null. A body that is an object rather than an array makes
                    // fromJson throw JsonSyntaxException out of this callback.
                    ArrayList<TrainingCatagoryInfo> trainingCatagoryInfos = gson.fromJson(data, new TypeToken<ArrayList<TrainingCatagoryInfo>>() {
                            }.getType());
                    listener.onGetTrainingCatagorysListener(trainingCatagoryInfos);
                }

                // Only the message text reaches the listener. The action name and error number are
                // dropped, so the listener cannot tell one kind of failure from another by code.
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
     * Same flow as the category search, but the rows are training plans, and they arrive through
     * the listener method named GetTrainInfoListListener.
     */
    @Override
    public void getTrainingByCondition(JSONObject jsonObject, final GetTrainInfoListListener listener) {
        try {
            RTrainingManagementService.getInstance().getTrainingByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Gson skips any key in a row that has no matching field in M_TrainPlanInfo,
                    // and any field missing from the row keeps its Java default, such as null or
                    // 0.
                    ArrayList<M_TrainPlanInfo> trainPlanInfos = gson.fromJson(data, new TypeToken<ArrayList<M_TrainPlanInfo>>() {
                            }.getType());
                    listener.GetTrainInfoListListener(trainPlanInfos);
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
     * Creation reports success with no data. The reply body is never read, so to see the stored
     * record the caller has to query again, for example through getTrainingByCondition.
     */
    @Override
    public void addTraining(JSONObject jsonObject, final CreateTrainListener listener) {
        try {
            RTrainingManagementService.getInstance().addTraining(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // onCreateTrainListener fires whatever the body holds, as long as the service
                // routed the reply to this callback.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onCreateTrainListener();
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
     * Shares CreateTrainListener with addTraining. The two are told apart only by which success
     * method fires: onModifyTrainListener here instead of onCreateTrainListener.
     */
    @Override
    public void modifyTraining(String trainingId, JSONObject jsonObject, final CreateTrainListener listener) {
        try {
            RTrainingManagementService.getInstance().modifyTraining(trainingId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onModifyTrainListener();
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
     * Loads one training plan by id and hands it to the listener as a single object, not a list.
     */
    @Override
    public void getTrainingInfo(String trainingId, JSONObject jsonObject, final GetTrainInfoListener listener) {
        try {
            RTrainingManagementService.getInstance().getTrainingInfo(trainingId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // Traced through one: a body {...} is used as is, [{a},{b}] yields only a, and []
                // yields JsonNull, for which Gson returns null. So the listener can receive a null
                // plan and has to check for it.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The record may come as the object itself or as a one-row list.
                    listener.onGetTrainInfoListener(gson.fromJson(one(data), M_TrainPlanInfo.class));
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
     * Uses the same GetTrainInfoListener as the detail load and the notice send, but fires its own
     * deleteTrainingSuccess. Nothing here removes the deleted training from any list the caller
     * already holds.
     */
    @Override
    public void deleteTraining(String trainingId, final GetTrainInfoListener listener) {
        try {
            RTrainingManagementService.getInstance().deleteTraining(trainingId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The body of the delete reply is ignored, as with every bare-success method
                    // in this class.
                    listener.deleteTrainingSuccess();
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
     * Reads the permission answer as a list of Dictionary entries. The variable is declared as
     * List, but Gson fills it as the ArrayList that the TypeToken names.
     */
    @Override
    public void getTrainingPermission(JSONObject jsonObject, final GetTrainingPermissionListener listener) {
        try {
            RTrainingManagementService.getInstance().getTrainingPermission(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    List<Dictionary> dictionaries = gson.fromJson(data, new TypeToken<ArrayList<Dictionary>>() {
                            }.getType());
                    listener.onGetTrainingPermissionListener(dictionaries);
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
     * Lists the members of one training, filtered by the JSON conditions. Each row is kept as an
     * M_DepartmentSignGroupInfo exactly as the server sends it; no regrouping or sorting happens
     * here.
     */
    @Override
    public void getTrainingMemberByCondition(String trainingId, JSONObject jsonObject, final GetTrainingMemberListener listener) {
        try {
            RTrainingManagementService.getInstance().getTrainingMemberByCondition(trainingId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    ArrayList<M_DepartmentSignGroupInfo> departmentSignGroupInfos = gson.fromJson(data, new TypeToken<ArrayList<M_DepartmentSignGroupInfo>>() {
                            }.getType());
                    listener.onGetTrainingMemberListener(departmentSignGroupInfos);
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
     * Only the training id is sent, so everything about who receives the notice is decided by the
     * service side. The outcome comes back through sendTrainingNoticeSuccess on the shared
     * GetTrainInfoListener.
     */
    @Override
    public void sendTrainingNotice(String trainingId, final GetTrainInfoListener listener) {
        try {
            RTrainingManagementService.getInstance().sendTrainingNotice(trainingId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.sendTrainingNoticeSuccess();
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
     * Sign-up and its cancel both report through the bare BaseListener. onSuccess carries no data,
     * so a caller that shows a sign-up state has to update it itself or reload.
     */
    @Override
    public void trainingSignUp(String trainingId, JSONObject jsonObject, final BaseListener listener) {
        try {
            RTrainingManagementService.getInstance().trainingSignUp(trainingId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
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

    /**
     * Needs only the training id, whereas sign-up also sends a JSON body.
     */
    @Override
    public void cancelTrainingSignUp(String trainingId, final BaseListener listener) {
        try {
            RTrainingManagementService.getInstance().cancelTrainingSignUp(trainingId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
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

    /**
     * Apply records are parsed into TrainingApplyInfo rows and passed to getTrainingApplySuccess.
     * An empty array gives an empty list, not null.
     */
    @Override
    public void getTrainingApplyByCondition(JSONObject jsonObject, final GetTrainingApplyListener listener) {
        try {
            RTrainingManagementService.getInstance().getTrainingApplyByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    ArrayList<TrainingApplyInfo> trainingApplyInfos = gson.fromJson(data, new TypeToken<ArrayList<TrainingApplyInfo>>() {
                            }.getType());
                    listener.getTrainingApplySuccess(trainingApplyInfos);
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
     * Takes an apply id where getTrainingMemberByCondition takes a training id. Both are plain
     * strings, so nothing here catches the wrong kind of id being passed.
     */
    @Override
    public void getTrainingSignUpMemberByCondition(String applyId, JSONObject jsonObject, final GetTrainSignUpMembersListener listener) {
        try {
            RTrainingManagementService.getInstance().getTrainingSignUpMemberByCondition(applyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // As with the permission list, the declared List is filled by Gson as an
                    // ArrayList of M_TrainSignUpMemberInfo.
                    List<M_TrainSignUpMemberInfo> trainSignUpMemberInfos = gson.fromJson(data, new TypeToken<ArrayList<M_TrainSignUpMemberInfo>>() {
                            }.getType());
                    listener.onGetTrainSignUpMembersListener(trainSignUpMemberInfos);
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
     * The four token methods below all take a training member id and share one shape. Success is a
     * bare onSuccess, and the reply body is not read, so no token value reaches the listener from
     * these methods.
     */
    @Override
    public void getSignInToken(String trainingMemberId, final BaseListener listener) {
        try {
            RTrainingManagementService.getInstance().getSignInToken(trainingMemberId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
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

    /**
     * Counterpart of getSignInToken: same member id, same bare success, same error handling.
     */
    @Override
    public void cancelSignInToken(String trainingMemberId, final BaseListener listener) {
        try {
            RTrainingManagementService.getInstance().cancelSignInToken(trainingMemberId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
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

    /**
     * Same pattern as getSignInToken, applied to sign-off.
     */
    @Override
    public void getSignOffToken(String trainingMemberId, final BaseListener listener) {
        try {
            RTrainingManagementService.getInstance().getSignOffToken(trainingMemberId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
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

    /**
     * Counterpart of getSignOffToken, with the same bare success.
     */
    @Override
    public void cancelSignOffToken(String trainingMemberId, final BaseListener listener) {
        try {
            RTrainingManagementService.getInstance().cancelSignOffToken(trainingMemberId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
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

    /**
     * Forwards the member id, token and int type to the service untouched; type is neither checked
     * nor interpreted here. Unlike every other method, this one never calls listener.onError: both
     * outcomes go to onTrainingSignInResultListener, while onStart and onFinish still bracket
     * them.
     */
    @Override
    public void trainingSignIn(String trainingMemberId, String token, int type, final TrainingSignInResultListener listener) {
        try {
            RTrainingManagementService.getInstance().trainingSignIn(trainingMemberId, token, type, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // Traced cases: a body {"title":"X"} gives ("X", 0). A body [] passes the check,
                // one returns JsonNull, the plan is null and the result is ("", 0). Plain text
                // fails the check, skips parsing and also gives ("", 0). Testing the first
                // non-blank character first keeps non-JSON text away from the parser, where it
                // would make the parse or the conversion throw. The trim lets leading whitespace
                // before { or [ still count.
                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // 0 tells the result screen that the sign-in (or sign-off) was taken; the text shown is the
                    // training's title when the answer holds it.
                    M_TrainPlanInfo trainPlanInfo = data.trim().startsWith("{") || data.trim().startsWith("[") ? gson.fromJson(one(data), M_TrainPlanInfo.class) : null;
                    // A null title is turned into an empty string, so on success the listener is
                    // never given null text.
                    listener.onTrainingSignInResultListener(trainPlanInfo == null || trainPlanInfo.getTitle() == null ? "" : trainPlanInfo.getTitle(), 0);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    // A refused sign-in is a result too: 1 with the server's reason.
                    listener.onTrainingSignInResultListener(errStr, 1);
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
     * Sends a member id with a JSON body and reports through supplementSignUpSuccess. Unlike
     * trainingSignIn, a server error here goes to onError, not to a result code.
     */
    @Override
    public void supplementarySignIn(String trainingMemberId, JSONObject jsonObject, final SupplementSignUpListener listener) {
        try {
            RTrainingManagementService.getInstance().supplementarySignIn(trainingMemberId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.supplementSignUpSuccess();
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
     * File lookups go to RServerFileService instead of the training service but use the same
     * callback shape. folderType and sourceId are forwarded as given.
     */
    @Override
    public void getServerFileBySource(int folderType, String sourceId, final GetFilesListener listener) {
        try {
            RServerFileService.getInstance().getServerFileBySource(folderType, sourceId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Both file lookups parse into ProjectFileInfo and call the same
                    // onGetFilesListener. A listener shared between them cannot tell which lookup
                    // a list came from.
                    List<ProjectFileInfo> projectFileInfos = gson.fromJson(data, new TypeToken<ArrayList<ProjectFileInfo>>() {
                            }.getType());
                    listener.onGetFilesListener(projectFileInfos);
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
     * Same as the source lookup, except the filter is a free-form JSON object instead of a folder
     * type and source id.
     */
    @Override
    public void getServerFileByCondition(JSONObject jsonObject, final GetFilesListener listener) {
        try {
            RServerFileService.getInstance().getServerFileByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    List<ProjectFileInfo> projectFileInfos = gson.fromJson(data, new TypeToken<ArrayList<ProjectFileInfo>>() {
                            }.getType());
                    listener.onGetFilesListener(projectFileInfos);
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
        // JsonParser reads the whole string into a tree. Malformed text throws
        // JsonSyntaxException, which leaves through whichever success callback called this helper.
        JsonElement element = new JsonParser().parse(data);
        if (element.isJsonArray()) {
            // An empty list maps to JsonNull rather than Java null, so the result can go straight
            // into gson.fromJson, which returns null for it instead of failing. Rows after the
            // first are dropped: [{a},{b},{c}] yields {a}.
            return element.getAsJsonArray().size() > 0 ? element.getAsJsonArray().get(0) : JsonNull.INSTANCE;
        }
        // Any element that is not an array is returned unchanged, whether it is an object, a
        // primitive or a JSON null.
        return element;
    }
}
