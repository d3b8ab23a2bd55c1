/*
 * Reuses the base to-do list presenter unchanged except for its model, which is swapped for the
 * medical-specific one.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.company.presenter.HomePageToDoListPresenter;
import com.cytenor.bedrock.company.view.HomePageToDoListView;
import com.cytenor.medical.company.model.M_HomePageToDoListModel;

public class M_HomePgaeTodoListPresenter extends HomePageToDoListPresenter {
    public M_HomePgaeTodoListPresenter(HomePageToDoListView homePageToDoListView) {
        super(homePageToDoListView);
        // Assigned after super(...) returns, so it replaces whatever the parent constructor left
        // in the inherited field.
        homePageToDoListModel = new M_HomePageToDoListModel();
    }
}
