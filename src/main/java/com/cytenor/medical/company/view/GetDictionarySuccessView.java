package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when the dictionaries have been loaded into M_globalData.
 */
public interface GetDictionarySuccessView extends BaseView {
    void onGetDictionarySuccess();
}
