/*
 * Callback giving a view the ContactSearchInfo result of a contacts search.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.ContactSearchInfo;

public interface SearchContactsView extends BaseView {
    void searchContactsOnSuccess(ContactSearchInfo contactSearchInfo);
}
