/*
 * Turns each credit, research and credit-description operation into one RGradeService request. The
 * fourteen methods come in three shapes: condition queries parse a JSON array into ScoreInfo rows,
 * single-record loads parse an array and keep its first element, and writes (create, modify,
 * delete, submit, agree, reject) ignore the reply body and fire a no-argument success callback. No
 * fields are kept; each call builds its own anonymous callback around the listener it was given.
 * Several listener types serve two kinds of operation, so one screen can load a record and then
 * delete or act on it through the same listener.
 */
package com.cytenor.medical.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.CreditApplyInfo;
import com.cytenor.medical.common.data.CreditDescriptionInfo;
import com.cytenor.medical.common.data.ResearchInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RGradeService;
import com.cytenor.medical.home.listener.CreateCreditApplyListener;
import com.cytenor.medical.home.listener.CreateResearchListener;
import com.cytenor.medical.home.listener.GetCheckCreditListListener;
import com.cytenor.medical.home.listener.GetCreditDescriptionListener;
import com.cytenor.medical.home.listener.GetResearchInfoListener;
import com.cytenor.medical.home.listener.GetResearchListListener;
import com.cytenor.medical.home.listener.SubmitCreditApplyListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards each call to RGradeService and relays the ServiceCallback lifecycle (start, success,
 * error, finish) to the listener. Lists arrive as JSON arrays; a single record arrives as a
 * one-row array whose first row is handed on (null when there is none).
 */
public class CreditApplyModelImpl implements CreditApplyModel {

    /**
     * Lists the credit applications that match the filter in obj. This list and the research list
     * below are both delivered as ScoreInfo rows.
     */
    @Override
    public void getEmployeeCreditApplyByCondition(JSONObject obj, final GetCheckCreditListListener listener) {
        try {
            // RGradeService.getInstance() is fetched on every call, so the model holds no
            // reference to the service between calls.
            RGradeService.getInstance().getEmployeeCreditApplyByCondition(obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    ArrayList<ScoreInfo> scoreInfos = new ArrayList<>();
                    // For example, info of "0" or "" keeps the empty list, while a two-element
                    // JSON array becomes a list of two ScoreInfo objects.
                    if (!"0".equals(info) && !"".equals(info)) {
                        scoreInfos = new Gson().fromJson(info, new TypeToken<ArrayList<ScoreInfo>>() {
                        }.getType());
                    }
                    // The list is handed over even when it is empty, so the screen always receives
                    // a list from a "0" or "" reply.
                    listener.getCheckCreditListSuccess(scoreInfos);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    // The listener sees only the server's message; the method name and the numeric
                    // code stay inside this callback.
                    listener.onError(info);
                }

                @Override
                public void onFinish() {
                    // Forwarded separately from success and error, so the listener can end its
                    // progress state in one place.
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            // A checked exception from the service call is printed and then swallowed, so the
            // listener may get no callback for this request; every method below handles it the
            // same way.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one credit application by id, passing dataStatus on to the service unchanged. The same
     * listener type also receives the submit, agree and reject results.
     */
    @Override
    public void getEmployeeCreditApplyInfo(String id, int dataStatus, final SubmitCreditApplyListener listener) {
        try {
            RGradeService.getInstance().getEmployeeCreditApplyInfo(id, dataStatus, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    CreditApplyInfo creditApplyInfo = null;
                    // A detail reply is still an array. "[]" parses to an empty list and the
                    // listener gets null; "[{A},{B}]" hands on A and drops B; "0" or "" skips
                    // parsing and also yields null.
                    if (!"0".equals(info) && !"".equals(info)) {
                        ArrayList<CreditApplyInfo> creditApplyInfos = new Gson().fromJson(info, new TypeToken<ArrayList<CreditApplyInfo>>() {
                        }.getType());
                        if (creditApplyInfos != null && creditApplyInfos.size() > 0) {
                            creditApplyInfo = creditApplyInfos.get(0);
                        }
                    }
                    // Listeners must therefore cope with a null record on success.
                    listener.getCreditApplyInfoSuccess(creditApplyInfo);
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
     * Lists the research entries for the filter in obj, using the same empty-reply rule and
     * ScoreInfo rows as the credit list above.
     */
    @Override
    public void getEmployeeResearchByCondition(JSONObject obj, final GetResearchListListener listener) {
        try {
            RGradeService.getInstance().getEmployeeResearchByCondition(obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Starts empty, so a "0" or "" reply still reaches getResearchListSuccess as
                    // an empty list.
                    ArrayList<ScoreInfo> scoreInfos = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        scoreInfos = new Gson().fromJson(info, new TypeToken<ArrayList<ScoreInfo>>() {
                        }.getType());
                    }
                    listener.getResearchListSuccess(scoreInfos);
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
     * Loads one research record by id. GetResearchInfoListener also receives the delete result
     * from deleteEmployeeResearch.
     */
    @Override
    public void getEmployeeResearchInfo(String id, final GetResearchInfoListener listener) {
        try {
            RGradeService.getInstance().getEmployeeResearchInfo(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Stays null unless the reply parses to a non-empty array.
                    ResearchInfo researchInfo = null;
                    if (!"0".equals(info) && !"".equals(info)) {
                        ArrayList<ResearchInfo> researchInfos = new Gson().fromJson(info, new TypeToken<ArrayList<ResearchInfo>>() {
                        }.getType());
                        // The null check covers Gson returning null, for example when the body is
                        // the JSON literal null.
                        if (researchInfos != null && researchInfos.size() > 0) {
                            researchInfo = researchInfos.get(0);
                        }
                    }
                    listener.getResearchInfoSuccess(researchInfo);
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
     * Loads one credit description by id and hands on the first row of the reply, or null, in the
     * same way as the other detail loads.
     */
    @Override
    public void getEmployeeCreditDescriptionInfo(String id, final GetCreditDescriptionListener listener) {
        try {
            RGradeService.getInstance().getEmployeeCreditDescriptionInfo(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Stays null for a "0" or "" reply or an empty array.
                    CreditDescriptionInfo creditDescriptionInfo = null;
                    if (!"0".equals(info) && !"".equals(info)) {
                        ArrayList<CreditDescriptionInfo> creditDescriptionInfos = new Gson().fromJson(info, new TypeToken<ArrayList<CreditDescriptionInfo>>() {
                        }.getType());
                        if (creditDescriptionInfos != null && creditDescriptionInfos.size() > 0) {
                            creditDescriptionInfo = creditDescriptionInfos.get(0);
                        }
                    }
                    listener.getCreditDescriptionSuccess(creditDescriptionInfo);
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
     * Creates a research record from sdJSONInfo under the given id, creditItemId and type. The
     * reply body is ignored, so anything the server sends back is not passed on.
     */
    @Override
    public void createEmployeeResearch(String id, String creditItemId, int type, JSONObject sdJSONInfo, final CreateResearchListener listener) {
        try {
            RGradeService.getInstance().createEmployeeResearch(id, creditItemId, type, sdJSONInfo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // code and info are both unused; reaching onMainSuccess is itself the success
                    // signal.
                    listener.createResearchSuccess();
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
     * Modifies research record id with the fields in obj. It reports through the same
     * CreateResearchListener as creation, but via modifyResearchSuccess.
     */
    @Override
    public void modifyEmployeeResearch(String id, JSONObject obj, final CreateResearchListener listener) {
        try {
            RGradeService.getInstance().modifyEmployeeResearch(id, obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // As with creation, the reply text is not parsed.
                    listener.modifyResearchSuccess();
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
     * Deletes research record id. Success goes to deleteResearchSuccess on the listener type that
     * is also used to load a research record.
     */
    @Override
    public void deleteEmployeeResearch(String id, final GetResearchInfoListener listener) {
        try {
            RGradeService.getInstance().deleteEmployeeResearch(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Nothing is read from the reply; the listener learns only that the deletion
                    // succeeded.
                    listener.deleteResearchSuccess();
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
     * Creates a credit description from sdJSONInfo, with the same argument shape as
     * createEmployeeResearch, and reports to CreateCreditApplyListener.createCreditApplySuccess.
     */
    @Override
    public void createEmployeeCreditDescription(String id, String creditItemId, int type, JSONObject sdJSONInfo, final CreateCreditApplyListener listener) {
        try {
            RGradeService.getInstance().createEmployeeCreditDescription(id, creditItemId, type, sdJSONInfo, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.createCreditApplySuccess();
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
     * Modifies credit description id from obj. Success goes to modifyCreditApplySuccess on the
     * same listener type that creation uses.
     */
    @Override
    public void modifyEmployeeCreditDescription(String id, JSONObject obj, final CreateCreditApplyListener listener) {
        try {
            RGradeService.getInstance().modifyEmployeeCreditDescription(id, obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.modifyCreditApplySuccess();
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
     * Deletes credit description id and reports via deleteCreditDescriptionSuccess on the listener
     * type used to load one.
     */
    @Override
    public void deleteEmployeeCreditDescription(String id, final GetCreditDescriptionListener listener) {
        try {
            RGradeService.getInstance().deleteEmployeeCreditDescription(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.deleteCreditDescriptionSuccess();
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
     * Submits application id at the chosen creditLevelId. Like agree and reject below, it reports
     * through SubmitCreditApplyListener, the listener type used to load the application.
     */
    @Override
    public void submitEmployeeCreditApply(String id, int creditLevelId, final SubmitCreditApplyListener listener) {
        try {
            RGradeService.getInstance().submitEmployeeCreditApply(id, creditLevelId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // No new status is read back; to show the application's new state, the screen
                    // has to load it again, for example through getEmployeeCreditApplyInfo.
                    listener.submitEmployeeCreditApplySuccess();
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
     * Approves application id; the reply carries nothing that the listener receives.
     */
    @Override
    public void agreeEmployeeCreditApply(String id, final SubmitCreditApplyListener listener) {
        try {
            RGradeService.getInstance().agreeEmployeeCreditApply(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Only the fact of success is passed on, as with submit and reject.
                    listener.agreeEmployeeCreditApplySuccess();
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
     * Rejects application id and sends jsonRefuseObj with the request. Only the rejection's
     * success, or its error message, comes back to the listener.
     */
    @Override
    public void rejectEmployeeCreditApply(String id, JSONObject jsonRefuseObj, final SubmitCreditApplyListener listener) {
        try {
            RGradeService.getInstance().rejectEmployeeCreditApply(id, jsonRefuseObj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    listener.rejectEmployeeCreditApplySuccess();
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
