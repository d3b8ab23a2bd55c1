package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A category of research papers and tasks; ParentId links a sub-category to its category.
 */
public class CategoryInfo extends BaseInfo {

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
