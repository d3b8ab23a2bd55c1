/*
 * Eleven calls run on the RDeterminingDepartmentService singleton: six on trainee applies reported
 * to an M_TraineeApplyListener, and five on department applies reported to an
 * M_DepartmentApplyListener. Success bodies are handled in three ways. List queries parse a JSON
 * array into a typed list, and the single-record calls and the trainee add go through one(), so an
 * object and a one-row array both yield one record. Modify, submit, delete, agree and reject read
 * nothing. All parsing uses the one shared Gson, errors reach the listener as text only, and
 * set-up exceptions are printed without any listener call.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RDeterminingDepartmentService;
import com.cytenor.medical.company.listener.M_DepartmentApplyListener;
import com.cytenor.medical.company.listener.M_TraineeApplyListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trainee and department applies: each request passes start, error and finish to its listener
 * and parses only the success body.
 */
public class M_DeterminingDepartmentModelImpl implements M_DeterminingDepartmentModel {
    /**
     * Shared by all callbacks and by no other state; Gson keeps nothing per call, so reuse across
     * requests needs no reset.
     */
    private Gson gson = new Gson();

    /**
     * Creates a trainee apply from jsonObject. The body goes through one(), so a server that wraps
     * the new record in an array still yields one M_TraineeApplyInfo, and an empty array hands the
     * listener null instead of skipping the call.
     */
    @Override
    public void addTraineeApply(JSONObject jsonObject, final M_TraineeApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().addTraineeApply(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The answer holds the new apply, which the screen goes on editing.
                    listener.addTraineeApplyListener(gson.fromJson(one(data), M_TraineeApplyInfo.class));
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    // Only errStr reaches the listener; every error handler in this model drops
                    // the action name and errNo.
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            // Raised while the service builds the request; the exception is printed and no
            // listener method is called here.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists trainee applies matching the filter. The body must be a JSON array, because it is
     * parsed straight into ArrayList<M_TraineeApplyInfo> without one() or any unwrapping.
     */
    @Override
    public void getTraineeApplyByCondition(JSONObject jsonObject, final M_TraineeApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().getTraineeApplyByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // A body of JSON null gives the listener a null list rather than an empty one.
                    List<M_TraineeApplyInfo> traineeApplyInfos = gson.fromJson(data, new TypeToken<ArrayList<M_TraineeApplyInfo>>() {
                            }.getType());
                    listener.onGetTraineeApplyListListener(traineeApplyInfos);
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
     * Loads a single trainee apply by company and apply id; one() makes an object body and a
     * one-row array body produce the same M_TraineeApplyInfo.
     */
    @Override
    public void getTraineeApplyInfo(String companyId, String applyId, final M_TraineeApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().getTraineeApplyInfo(companyId, applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onGetTraineeApplyInfoListener(gson.fromJson(one(data), M_TraineeApplyInfo.class));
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
     * Sends changed fields for an existing apply. Unlike addTraineeApply, nothing from the answer
     * reaches the listener, so a screen that needs the updated record must load it with
     * getTraineeApplyInfo.
     */
    @Override
    public void modifyTraineeApply(String applyId, JSONObject jsonObject, final M_TraineeApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().modifyTraineeApply(applyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.modifyTraineeApplyListener();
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
     * Submits the apply by id alone, with no body object; success is reported without data.
     */
    @Override
    public void submitTraineeApply(String applyId, final M_TraineeApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().submitTraineeApply(applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.submitTraineeApplyListener();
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
     * Deletes by apply id. The listener's callback takes no argument, so it gets no echo of which
     * apply was removed when several deletes are in flight.
     */
    @Override
    public void deleteTraineeApply(String applyId, final M_TraineeApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().deleteTraineeApply(applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.deleteTraineeApplyListener();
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
     * Department applies matching the filter are parsed as a JSON array and passed on as an
     * ArrayList of M_DepartmentApplayInfo.
     */
    @Override
    public void getDepartmentApplyByCondition(JSONObject jsonObject, final M_DepartmentApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().getDepartmentApplyByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    ArrayList<M_DepartmentApplayInfo> departmentApplayInfos = gson.fromJson(data, new TypeToken<ArrayList<M_DepartmentApplayInfo>>() {
                            }.getType());
                    listener.getDepartmentApplyByConditionListener(departmentApplayInfos);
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
     * Loads a single department apply by company and apply id, unwrapped by one() in the same way
     * as getTraineeApplyInfo.
     */
    @Override
    public void getDepartmentApplyInfo(String companyId, String departmentApplyId, final M_DepartmentApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().getDepartmentApplyInfo(companyId, departmentApplyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // As with trainee applies, an empty array body gives the listener null, not an
                    // error.
                    listener.getDepartmentApplyInfoListener(gson.fromJson(one(data), M_DepartmentApplayInfo.class));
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
     * Approves one department apply by id alone, whereas rejectDepartmentApply below also sends
     * jsonObject with the id; both report success without data.
     */
    @Override
    public void agreeDepartmentApply(String applyId, final M_DepartmentApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().agreeDepartmentApply(applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.agreeDepartmentApplyListener();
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
    public void rejectDepartmentApply(String applyId, JSONObject jsonObject, final M_DepartmentApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().rejectDepartmentApply(applyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.rejectDepartmentApplyListener();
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
     * Sends the apply id and reads the answer as a JSON array of OperationInfo, passing the whole
     * list on.
     */
    @Override
    public void getMyDepartmentApplyPage(String applyId, final M_DepartmentApplyListener listener) {
        try {
            RDeterminingDepartmentService.getInstance().getMyDepartmentApplyPage(applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The type token carries OperationInfo as the element type; a JSON object body
                    // instead of an array makes Gson throw before the listener is reached.
                    List<OperationInfo> operationInfos = gson.fromJson(data, new TypeToken<ArrayList<OperationInfo>>() {
                            }.getType());
                    listener.getMyDepartmentApplyPageListener(operationInfos);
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
        // JsonParser accepts any JSON value, so the shape is decided by the branch below;
        // malformed text makes it throw JsonSyntaxException out of onMainSuccess.
        JsonElement element = new JsonParser().parse(data);
        if (element.isJsonArray()) {
            // For example, [{"a":1},{"a":2}] gives {"a":1} and later rows are dropped. [] gives
            // JsonNull, which Gson.fromJson turns into null, so the listener is still called, with
            // null.
            return element.getAsJsonArray().size() > 0 ? element.getAsJsonArray().get(0) : JsonNull.INSTANCE;
        }
        // Objects and any other non-array value pass through unchanged, leaving Gson to map or
        // reject them.
        return element;
    }
}
