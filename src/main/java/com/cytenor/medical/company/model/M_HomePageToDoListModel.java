package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.company.TodoInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.company.listener.GetToDoListListener;
import com.cytenor.bedrock.company.model.HomePageTodoListModelImpl;
import com.cytenor.medical.common.service.m_organizationstructure.RToDoListService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class M_HomePageToDoListModel extends HomePageTodoListModelImpl {

    @Override
    public void getToDoListByCondition(JSONObject jsonObject, GetToDoListListener listener) {
        try {
            // If building the request throws JSONException or UnsupportedEncodingException, the
            // stack trace is printed and the listener gets no callback.
            RToDoListService.getInstance().getToDoListByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    Gson gson=new Gson();
                    TodoInfo todoInfo=gson.fromJson(data,TodoInfo.class);
                    listener.getToDoListSuccess(todoInfo);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
