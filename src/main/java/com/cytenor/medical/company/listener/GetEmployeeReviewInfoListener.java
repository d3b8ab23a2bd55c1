/*
 * Single-method callback interface, extending BaseListener, that passes an M_EmployeeReviewInfo to
 * the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;

public interface GetEmployeeReviewInfoListener extends BaseListener {
    public void onGetEmployeeReviewInfoListener(M_EmployeeReviewInfo employeeReviewInfo);
}
