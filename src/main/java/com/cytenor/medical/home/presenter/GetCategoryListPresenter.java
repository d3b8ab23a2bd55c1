/*
 * Fetches a category list through a category model and hands the resulting list straight to the
 * view. The presenter holds no state beyond the view and model references set in the constructor.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.CategoryInfo;
import com.cytenor.medical.home.listener.GetCategoryListListener;
import com.cytenor.medical.home.model.CategoryModel;
import com.cytenor.medical.home.model.CategoryModelImpl;
import com.cytenor.medical.home.view.GetCategoryListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetCategoryListPresenter extends BasePresenter implements GetCategoryListListener {
    private GetCategoryListView getCategoryListView;
    private CategoryModel categoryModel;

    public GetCategoryListPresenter(GetCategoryListView view) {
        super(view);
        getCategoryListView=view;
        categoryModel=new CategoryModelImpl();
    }

    /**
     * dataType and the JSON filter pass through unchanged, and the list comes back through
     * getCategoryListSuccess because this presenter is the listener.
     */
    public void getCategoryList(int dataType, JSONObject jsonObject){
        categoryModel.getCategoryList(dataType,jsonObject,this);
    }

    @Override
    public void getCategoryListSuccess(ArrayList<CategoryInfo> categoryInfoArrayList) {
        getCategoryListView.getCategoryListOnSuccess(categoryInfoArrayList);
    }
}
