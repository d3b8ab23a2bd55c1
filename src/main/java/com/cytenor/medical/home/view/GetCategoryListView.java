/*
 * Extends BaseView with one success callback that carries the loaded categories as an ArrayList of
 * CategoryInfo.
 */
package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.CategoryInfo;

import java.util.ArrayList;

/**
 * Receives the loaded categories.
 */
public interface GetCategoryListView extends BaseView {
    void getCategoryListOnSuccess(ArrayList<CategoryInfo> categoryInfos);
}
