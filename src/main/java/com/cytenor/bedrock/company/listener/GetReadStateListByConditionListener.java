/*
 * Delivers the read-state result as one ReadStateInfo object rather than a list.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.ReadStateInfo;

public interface GetReadStateListByConditionListener extends BaseListener{
    void getReadStateListByConditionSuccess(ReadStateInfo readStateInfo);
}
