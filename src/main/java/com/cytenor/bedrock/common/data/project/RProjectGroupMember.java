package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.ArrayList;

/**
 * The members of a project group, as the server nests them ("Rows").
 */
public class RProjectGroupMember extends BaseInfo {

    private ArrayList<MemberInfo> Rows = new ArrayList<>();

    public ArrayList<MemberInfo> getRows() {
        return Rows;
    }
}
