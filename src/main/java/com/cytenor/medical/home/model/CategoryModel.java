/*
 * Loads the categories of a given type, narrowed by extra JSON conditions, and reports the list
 * through GetCategoryListListener.
 */
package com.cytenor.medical.home.model;

import com.cytenor.medical.home.listener.GetCategoryListListener;

import org.json.JSONObject;

public interface CategoryModel {
    void getCategoryList(int type, JSONObject obj, GetCategoryListListener getCategoryListListener);
}
