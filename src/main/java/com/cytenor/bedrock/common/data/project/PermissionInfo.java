/*
 * Holds one permission entry: an id, a business key, a tag string and a list of integer operation
 * values, each only stored and returned. No field has a default, so every getter returns null
 * until its setter runs.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.List;

public class PermissionInfo extends BaseInfo {

    private String Id;
    private String BusinessKey;
    private String Tags;
    private List<Integer> Operations;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBusinessKey() {
        return BusinessKey;
    }

    public void setBusinessKey(String BusinessKey) {
        this.BusinessKey = BusinessKey;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public List<Integer> getOperations() {
        return Operations;
    }

    public void setOperations(List<Integer> Operations) {
        this.Operations = Operations;
    }
}
