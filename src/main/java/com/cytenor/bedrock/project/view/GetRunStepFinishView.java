/*
 * View callback delivering the int value runStepFinish once the request succeeds.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface GetRunStepFinishView extends BaseView
{
    void onGetRunStepFinishSuccess(int runStepFinish);
}
