package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

/**
 * The description of an employee's credit: the credit, its text and its attached files (in
 * fileInfos, and grouped for display in projectFileGroups).
 */
public class CreditDescriptionInfo extends BaseInfo {

    private String Id;
    private double Credit;
    private String Content;
    public ArrayList<ProjectFileInfo> fileInfos = new ArrayList<>();
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();

    public String getId() {
        return Id;
    }

    public double getCredit() {
        return Credit;
    }

    public String getContent() {
        return RUtils.filerEmpty(Content);
    }
}
