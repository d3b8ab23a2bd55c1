/*
 * Signals a finished notice deletion; no data comes with it.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface DeleteNoticeView extends BaseView{
    void deleteNoticeOnSuccess();
}
