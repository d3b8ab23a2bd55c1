/*
 * Declares the to-do list query, which reports its result through a GetToDoListListener.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.GetToDoListListener;

import org.json.JSONObject;

public interface HomePageToDoListModel {
    void getToDoListByCondition(JSONObject conditionJsonObject, GetToDoListListener getToDoListListener);
}
