/*
 * Declares one condition query for external contacts, answered through
 * GetExternalContactsListener.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.GetExternalContactsListener;

import org.json.JSONObject;

public interface M_ExternalContactsModel {
    void getExternalContactsByCondition(JSONObject jsonObject, GetExternalContactsListener listener);
}
