package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * An assessment project (what is assessed), picked for a clinical assessment.
 */
public class M_AssessProjectInfo extends BaseInfo {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return RUtils.filerEmpty(Name);
    }
}
