/*
 * Fetches data dictionary entries from RDictionaryService for a JSON query condition, parses the
 * reply body with Gson as a JSON array and passes the list to an OnGetDictionaryListener.
 */
package com.cytenor.bedrock.common.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.listener.OnGetDictionaryListener;
import com.cytenor.bedrock.common.service.RDictionaryService;
import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取数据字典的实现类
 */
public class DictionaryModelImpl implements DictionaryModel {

    /**
     * The start and finish callbacks are empty; a service error goes to the listener's onError.
     * On request exceptions it is never called.
     */
    @Override
    public void getDictionaryByCondition(final JSONObject condition, final OnGetDictionaryListener baseListener) {

        try {
            RDictionaryService.getInstance().getDictionaryByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    Gson gson = new Gson();
                    // A TypeToken keeps the element type, which ArrayList.class would lose to
                    // erasure, so Gson builds Dictionary objects rather than maps.
                    Type type = new TypeToken<ArrayList<Dictionary>>(){}.getType();
                    // An empty body makes Gson return null, which is passed on as is; malformed
                    // JSON throws Gson's unchecked JsonSyntaxException out of this callback.
                    ArrayList<Dictionary> dictionaries = gson.fromJson(content,type);
                    baseListener.getDictionaryListener(dictionaries);
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) {
                    // Only errorInfo reaches the listener; result and errorName are dropped.
                    baseListener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
