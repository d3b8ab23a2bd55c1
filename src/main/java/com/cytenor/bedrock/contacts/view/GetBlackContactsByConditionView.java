/*
 * Callbacks giving a view the blacklisted contacts matched by a condition query, and telling it
 * when removing blacklisted contacts succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.BlackContactInfo;

import java.util.ArrayList;

public interface GetBlackContactsByConditionView extends BaseView {
    void getBlackContactsByConditionOnSuccess(ArrayList<BlackContactInfo> infos);
    void removeBlackContactsOnSuccess();
}
