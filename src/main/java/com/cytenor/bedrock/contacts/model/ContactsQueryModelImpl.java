/*
 * Runs a combined search through the RContactQueryService singleton and parses the response into
 * one ContactSearchInfo. Before the listener sees that object, each category's paged rows
 * (departments, groups, contacts, employees) are copied into the matching flat list on the same
 * object. Error and finish events are passed through, while the start event is not.
 */
package com.cytenor.bedrock.contacts.model;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.ContactSearchInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.common.RContactQueryService;
import com.cytenor.bedrock.contacts.listener.SearchContactsListener;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsQueryModelImpl implements ContactsQueryModel {
    @Override
    public void searchContacts(JSONObject condition, SearchContactsListener listener) {
        try {
            RContactQueryService.getInstance().search(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int statusCode, String t) throws JSONException {
                    Gson gson = new Gson();
                    // A null parse result means the listener gets no success call.
                    ContactSearchInfo contactSearchInfo = gson.fromJson(t, ContactSearchInfo.class);
                    if (contactSearchInfo != null) {
                        // Precondition: the response holds all four category objects, because only
                        // their rows are null-checked before getRows results are used.
                        if (contactSearchInfo.getDepartments().getRows() != null)
                            contactSearchInfo.departmentInfos.addAll(contactSearchInfo.getDepartments().getRows());
                        if (contactSearchInfo.getGroups().getRows() != null)
                            contactSearchInfo.groupInfos.addAll(contactSearchInfo.getGroups().getRows());
                        if (contactSearchInfo.getContacts().getRows() != null)
                            contactSearchInfo.friendInfos.addAll(contactSearchInfo.getContacts().getRows());
                        if (contactSearchInfo.getEmployees().getRows() != null)
                            contactSearchInfo.employeeInfos.addAll(contactSearchInfo.getEmployees().getRows());

                        // The same object is handed over, now carrying both the paged rows and the
                        // flat lists.
                        listener.searchContactsSuccess(contactSearchInfo);
                    }
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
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
}
