/*
 * BaseListener callback reporting a finished run step by its integer step value.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface GetRunStepFinishListener extends BaseListener{
    void onGetRunStepFinishListener(int step);
}
