package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.Dictionary;

import java.util.List;

/**
 * Receives the training permissions of the current user.
 */
public interface GetTrainingPermissionView extends BaseView {
    void onGetTrainingPermissionSuccess(List<Dictionary> dictionaries);
}
