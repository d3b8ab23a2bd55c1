/*
 * Signals a finished schedule deletion; no data comes with it.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface DeleteScheduleView extends BaseView{
    void deleteScheduleOnSuccess();
}
