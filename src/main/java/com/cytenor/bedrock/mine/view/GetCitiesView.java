/*
 * Callback the cities presenter uses to signal that the city list has loaded.
 */
package com.cytenor.bedrock.mine.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface GetCitiesView extends BaseView{
    void getCityListSuccess();
}
