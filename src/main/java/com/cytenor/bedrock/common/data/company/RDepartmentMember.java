/*
 * Wraps a list of DepartmentMemberInfo rows on BaseInfo; the list starts empty, and setRows
 * replaces the whole list.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

public class RDepartmentMember extends BaseInfo {
    private ArrayList<DepartmentMemberInfo> Rows = new ArrayList<>();

    public ArrayList<DepartmentMemberInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<DepartmentMemberInfo> rows) {
        Rows = rows;
    }
}
