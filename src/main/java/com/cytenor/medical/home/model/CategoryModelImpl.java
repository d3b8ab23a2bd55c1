/*
 * Runs the category query for a type and a filter object through the RCatagoryService singleton,
 * using a fresh callback for each call, and turns the raw JSON text of the reply into CategoryInfo
 * objects for the listener. The model keeps no state; everything a call needs travels in its
 * arguments.
 */
package com.cytenor.medical.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.CategoryInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RCatagoryService;
import com.cytenor.medical.home.listener.GetCategoryListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the category query to RCatagoryService and relays the ServiceCallback lifecycle to the
 * listener.
 */
public class CategoryModelImpl implements CategoryModel {
    @Override
    public void getCategoryList(int type, JSONObject obj, final GetCategoryListListener getCategoryListListener) {
        try {
            RCatagoryService.getInstance().getCategoryList(type, obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getCategoryListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // "0" or an empty body means no categories; the listener still gets a list.
                    ArrayList<CategoryInfo> categoryInfos = new ArrayList<>();
                    if (!"0".equals(info) && !"".equals(info)) {
                        // The TypeToken keeps the element type so that Gson builds CategoryInfo
                        // objects; for example, a two-element JSON array yields a list of size 2.
                        categoryInfos = new Gson().fromJson(info, new TypeToken<ArrayList<CategoryInfo>>() {
                        }.getType());
                    }
                    getCategoryListListener.getCategoryListSuccess(categoryInfos);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    // Only the message text is passed on; the failing method name and the numeric
                    // code are dropped.
                    getCategoryListListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getCategoryListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            // Checked exceptions thrown by the service call itself are only printed, and the
            // listener is not told of them from here.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
