/*
 * Holds a business key string and a list of integer operation codes on top of the inherited
 * BaseInfo state; setOperations stores the caller's list reference, not a copy.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.List;

public class PermissionOperations extends BaseInfo {
    private String BusinessKey;
    private List<Integer> Operations;

    public List<Integer> getOperations() {
        return Operations;
    }

    public void setOperations(List<Integer> operations) {
        Operations = operations;
    }

    public String getBusinessKey() {
        return BusinessKey;
    }

    public void setBusinessKey(String businessKey) {
        BusinessKey = businessKey;
    }
}
