package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;

/**
 * Receives an employee's review info once it has loaded.
 */
public interface GetEmployeeReviewInfoView extends BaseView {
    void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo);
}
