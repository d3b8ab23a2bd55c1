/*
 * Wraps a list of DepartmentInfo rows on BaseInfo; the list starts empty, and a setter replaces it
 * whole.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

public class RDepartment extends BaseInfo {
    private ArrayList<DepartmentInfo> Rows = new ArrayList<>();

    public ArrayList<DepartmentInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<DepartmentInfo> rows) {
        Rows = rows;
    }
}
