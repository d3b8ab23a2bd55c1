/*
 * View callback that SendReadingRemindPresenter invokes once a reading reminder was sent.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface SendReadingRemindView extends BaseView
{
    void sendReadingRemindSuccess();
}
