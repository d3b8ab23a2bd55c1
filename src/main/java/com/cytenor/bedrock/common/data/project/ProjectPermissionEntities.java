/*
 * Holds PermissionInfo rows in Rows, started empty. ProjectGroupInfo keeps one of these as
 * ProjectGroupPermissionEntities.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

public class ProjectPermissionEntities extends BaseInfo {
    public ArrayList<PermissionInfo> Rows = new ArrayList<>();

    public ArrayList<PermissionInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<PermissionInfo> rows) {
        this.Rows = rows;
    }
}
