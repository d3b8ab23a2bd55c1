/*
 * Holds one project field as a key/value pair of Strings. Both are null until set, and neither
 * setter validates its input.
 */
package com.cytenor.bedrock.common.data;

public class ProjectFieldInfo {

    private String projectFieldKey;
    private String projectFieldValue;

    public String getProjectFieldKey() {
        return projectFieldKey;
    }

    public void setProjectFieldKey(String projectFieldKey) {
        this.projectFieldKey = projectFieldKey;
    }

    public String getProjectFieldValue() {
        return projectFieldValue;
    }

    public void setProjectFieldValue(String projectFieldValue) {
        this.projectFieldValue = projectFieldValue;
    }
}
