/*
 * Wraps a list of ProjectGroupInfo rows that starts empty; ProjectInfo holds one of these in its
 * RProjectGroup field.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.ArrayList;

public class RProjectGroupEntity extends BaseInfo {

    public ArrayList<ProjectGroupInfo> Rows = new ArrayList<>();

    public ArrayList<ProjectGroupInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<ProjectGroupInfo> rows) {
        Rows = rows;
    }
}
