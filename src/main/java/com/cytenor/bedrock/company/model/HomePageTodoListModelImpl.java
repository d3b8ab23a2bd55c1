package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.company.TodoInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.homepage.RToDoListService;
import com.cytenor.bedrock.company.listener.GetToDoListListener;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards to the to-do service and parses its reply with Gson.
 */
public class HomePageTodoListModelImpl implements HomePageToDoListModel {

    private Gson mGson = new Gson();

    @Override
    public void getToDoListByCondition(JSONObject conditionJsonObject, final GetToDoListListener getToDoListListener) {
        // Exceptions thrown before the request starts are only printed, and the listener is never
        // called.
        try {
            RToDoListService.getInstance().getToDoListByCondition(conditionJsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {

                    TodoInfo todoList = mGson.fromJson(response, TodoInfo.class);
                    getToDoListListener.getToDoListSuccess(todoList);
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    getToDoListListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getToDoListListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
