/*
 * Receives one combined search result; ContactsQueryModelImpl fills its per-category flat lists
 * before handing it over.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ContactSearchInfo;

public interface SearchContactsListener extends BaseListener {

    void searchContactsSuccess(ContactSearchInfo result);//获取联系人、企业、部门、群组查询结果

}
