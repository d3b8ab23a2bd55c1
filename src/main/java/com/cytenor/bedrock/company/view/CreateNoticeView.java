/*
 * Success callbacks for creating and for modifying a notice; neither carries data.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface CreateNoticeView extends BaseView{

    void createNoticeOnSuccess();

    void modifyNoticeOnSuccess();
}
