/*
 * Builds a JSON search condition from a name keyword and an optional company and department, and
 * sends it to a contacts query model with this presenter as listener. The returned search result
 * goes straight to the view. The companyId picks the filter: with a company given, group and
 * contact searches are set to 0 and the query is scoped by LevelCode and DepartmentId; without
 * one, both are set to 1.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ContactSearchInfo;
import com.cytenor.bedrock.contacts.listener.SearchContactsListener;
import com.cytenor.bedrock.contacts.model.ContactsQueryModel;
import com.cytenor.bedrock.contacts.model.ContactsQueryModelImpl;
import com.cytenor.bedrock.contacts.view.SearchContactsView;
import com.vondear.rxtools.RxDataTool;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchContactsPresenter extends BasePresenter implements SearchContactsListener {

    private SearchContactsView searchContactsView;
    private ContactsQueryModel contactsQueryModel;

    public SearchContactsPresenter(SearchContactsView searchContactsView){
        super(searchContactsView);

        this.searchContactsView = searchContactsView;
        contactsQueryModel = new ContactsQueryModelImpl();
    }

    /**
     * Example: key "li", companyId "c1", departmentId "d1" gives NameLike "li", LevelCode "c1",
     * DepartmentId "d1", a _filter of searchGroups 0, searchContacts 0, ShowChildMemberCount 1,
     * and _count 10.
     */
    public void searchContacts(String key, String companyId, String departmentId){
        JSONObject condition = new JSONObject();
        try {
            condition.put("NameLike", key);

            if(!RxDataTool.isNullString(companyId)) {
                condition.put("LevelCode", companyId);
                condition.put("DepartmentId", departmentId);

                JSONObject filter = new JSONObject();
                filter.put("searchGroups", 0);
                filter.put("searchContacts", 0);
                filter.put("ShowChildMemberCount", 1);
                condition.put("_filter", filter);
            }else{
                JSONObject filter = new JSONObject();
                filter.put("searchGroups", 1);
                filter.put("searchContacts", 1);
                filter.put("ShowChildMemberCount", 1);
                condition.put("_filter", filter);
            }
            condition.put("_count", 10);
        }catch (JSONException e){
            e.printStackTrace();
        }
        contactsQueryModel.searchContacts(condition, this);
    }

    @Override
    public void searchContactsSuccess(ContactSearchInfo contactSearchInfo) {
        searchContactsView.searchContactsOnSuccess(contactSearchInfo);
    }
}
