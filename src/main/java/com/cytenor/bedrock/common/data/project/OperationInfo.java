package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;

/**
 * An operation the current user may perform on a record: its code (e.g. "SCPX"), the
 * permission operations it grants, and for a trainee's department application its id.
 */
public class OperationInfo extends BaseInfo {

    private String Code;
    private ArrayList<Integer> Operations = new ArrayList<>();
    private String DepartmentApplyId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public ArrayList<Integer> getOperations() {
        return Operations;
    }

    public String getDepartmentApplyId() {
        return DepartmentApplyId;
    }
}
