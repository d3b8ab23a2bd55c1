/*
 * Abstract base for presenters that add and delete posts. Subclasses supply both operations and
 * receive results as a ProjectPostListener, while BasePresenter holds the view given to the
 * constructor.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import org.json.JSONObject;

public abstract class BasePostPresenter extends BasePresenter implements ProjectPostListener {

    public BasePostPresenter(BaseView baseView) {
       super(baseView);
    }
    public abstract void addPost(String projectGroupId,JSONObject row);
    public abstract void deletePost(String postId);
}
