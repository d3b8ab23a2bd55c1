/*
 * Carries a list of OperationInfo rows, started empty. ProjectGroupInfo scans it for operation
 * codes, and setRows may replace it with null.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

public class Operations extends BaseInfo {

    public ArrayList<OperationInfo> Rows=new ArrayList<>();

    public ArrayList<OperationInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<OperationInfo> rows) {
        this.Rows = rows;
    }


}
