/*
 * Declares one school list query, answered through GetSchoolListListener.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.GetSchoolListListener;

import org.json.JSONObject;

public interface M_SchoolModel {
    void getSchoolList(JSONObject jsonObject,GetSchoolListListener listener);
}
