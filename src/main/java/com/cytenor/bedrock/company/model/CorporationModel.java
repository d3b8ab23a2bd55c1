/*
 * Declares how to fetch companies, either as a list filtered by a JSON condition or as one company
 * by id, with each result reported to its listener.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.GetCorporationByConditionListener;
import com.cytenor.bedrock.company.listener.GetCorporationInfoListener;

import org.json.JSONObject;

public interface CorporationModel {
    void getCorporationByCondition(JSONObject condition, GetCorporationByConditionListener listener);

    void getCorporationInfo(String companyId, GetCorporationInfoListener listener);
}
