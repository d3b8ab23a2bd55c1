/*
 * Holds one server dictionary entry as plain fields with getters and setters. Name and GroupTitle
 * are returned through RUtils.filerEmpty; every other getter returns its field as stored.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

/**
 * One entry of a server dictionary (roles, duties, categories ...; also the operation codes a
 * record allows): its group, name, value and code.
 */
public class Dictionary extends BaseInfo {

    private String Id;
    private String Name;
    private int Value;
    private String Code;
    private String GroupTitle;
    private String ParentId;
    private int TrainingScope;
    private boolean NotRead;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        // Name goes through RUtils.filerEmpty on each read, while setName stores the value
        // unchanged.
        return RUtils.filerEmpty(Name);
    }

    public void setName(String name) {
        Name = name;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public String getCode() {
        return Code;
    }

    public String getGroupTitle() {
        // Read through RUtils.filerEmpty, in the same way as getName.
        return RUtils.filerEmpty(GroupTitle);
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public int getTrainingScope() {
        return TrainingScope;
    }

    public void setTrainingScope(int trainingScope) {
        TrainingScope = trainingScope;
    }

    /**
     * NotRead has no setter here, so it stays false unless set from outside these methods.
     */
    public boolean isNotRead() {
        return NotRead;
    }
}
