/*
 * Holds a group name and a list of HomeAppInfo rows, and inherits the shared BaseInfo fields.
 */
package com.cytenor.bedrock.common.data;

import java.util.ArrayList;
import java.util.List;

public class AppGroupInfo extends BaseInfo {
    private String GroupName;
    /**
     * Starts empty, so getRows is non-null until setRows replaces the list, possibly with null.
     */
    private List<HomeAppInfo> Rows = new ArrayList<>();

    public List<HomeAppInfo> getRows() {
        return Rows;
    }

    public void setRows(List<HomeAppInfo> rows) {
        Rows = rows;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }
}
