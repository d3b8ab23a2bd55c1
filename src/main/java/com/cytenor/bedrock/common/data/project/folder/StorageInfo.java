package com.cytenor.bedrock.common.data.project.folder;

import com.cytenor.bedrock.common.data.BaseInfo;

/**
 * A cloud storage; State 1 while it can be used.
 */
public class StorageInfo extends BaseInfo {

    private int State;

    public int getState() {
        return State;
    }
}
