/*
 * Told by ModifyEmployeePresenter when an employee edit succeeds; no data is passed.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyEmployeeView extends BaseView{

    void modifyEmployeeOnSuccess();
}
