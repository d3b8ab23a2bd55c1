/*
 * MemberInfo rows plus a record count; unlike the other row wrappers here it does not extend
 * BaseInfo.
 */
package com.cytenor.bedrock.common.data;

import java.util.ArrayList;

public class RGroupMemberEntity {

    public ArrayList<MemberInfo> Rows = new ArrayList<>();
    public int RecordCount;

    public ArrayList<MemberInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<MemberInfo> rows) {
        Rows = rows;
    }

    /**
     * getTotal and setTotal read and write RecordCount, the public count field.
     */
    public int getTotal() {
        return RecordCount;
    }

    public void setTotal(int total) {
        RecordCount = total;
    }

}
