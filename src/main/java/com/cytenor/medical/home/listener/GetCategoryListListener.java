/*
 * Receives the category list from CategoryModel.getCategoryList; the start, error and finish hooks
 * come from BaseListener.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.CategoryInfo;

import java.util.ArrayList;

public interface GetCategoryListListener extends BaseListener {
    void getCategoryListSuccess(ArrayList<CategoryInfo> categoryInfos);
}
