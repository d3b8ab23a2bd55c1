/*
 * Groups the PreparFileInfo rows of one batch with values they share: an entity name, a bucket,
 * and root URLs for files and images plus an image URL postfix. Callers can combine these roots
 * with each row's fields.
 */
package com.cytenor.bedrock.common.data;

import java.util.List;

public class PrepareEntity {
    private String EntityName;
    private String Bucket;
    private String RootURL;

    private String RootImageURL;

    private String RootImageURLPostfix;


    /**
     * Declared with the fully qualified type although java.util.List is imported; the field is
     * null until setRows is called.
     */
    private java.util.List<PreparFileInfo> Rows;

    public String getEntityName() {
        return EntityName;
    }

    public void setEntityName(String entityName) {
        EntityName = entityName;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    public String getRootURL() {
        return RootURL;
    }

    public void setRootURL(String rootURL) {
        RootURL = rootURL;
    }

    public String getRootImageURL() {
        return RootImageURL;
    }

    public void setRootImageURL(String rootImageURL) {
        RootImageURL = rootImageURL;
    }

    public String getRootImageURLPostfix() {
        return RootImageURLPostfix;
    }

    public void setRootImageURLPostfix(String rootImageURLPostfix) {
        RootImageURLPostfix = rootImageURLPostfix;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this entity.
     */
    public List<PreparFileInfo> getRows() {
        return Rows;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setRows(List<PreparFileInfo> rows) {
        Rows = rows;
    }
}
