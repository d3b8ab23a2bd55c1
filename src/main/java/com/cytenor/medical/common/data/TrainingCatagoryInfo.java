package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A training category; ParentId links a second-level category to its first-level one.
 */
public class TrainingCatagoryInfo extends BaseInfo {

    private String Id;
    private String Name;
    private String ParentId;

    public String getId() {
        return Id;
    }

    public String getName() {
        return RUtils.filerEmpty(Name);
    }

    public String getParentId() {
        return ParentId;
    }
}
