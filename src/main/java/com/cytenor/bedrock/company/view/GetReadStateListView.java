/*
 * Receives read-state data as one ReadStateInfo object, not as a list, once loaded.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.ReadStateInfo;

public interface GetReadStateListView extends BaseView{

    void getReadStateListOnSuccess(ReadStateInfo readStateInfo);
}
