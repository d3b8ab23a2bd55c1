/*
 * Callbacks for blacklist work: one hands over the fetched blacklisted contacts, the other reports
 * that a contact was taken off the blacklist.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.BlackContactInfo;

import java.util.ArrayList;

public interface GetBlackContactsByConditionListener extends BaseListener{

    void getBlackContactsByConditionSuccess(ArrayList<BlackContactInfo> blackContactInfos);

    void removeBlackContactsSuccess();

}
