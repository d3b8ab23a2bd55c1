/*
 * Groups ProjectFileInfo entries under a name and a type number. fileInfoType starts at 99, and
 * projectFileInfos starts as an empty list. Entries can be added without a null check unless
 * setProjectFileInfos is given null. Both fields are also public and can be reached directly.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectFileGroup extends BaseInfo {

    public int fileInfoType = 99;
    public String name;
    public List<ProjectFileInfo> projectFileInfos=new ArrayList<>();

    public int getFileInfoType() {
        return fileInfoType;
    }

    public void setFileInfoType(int fileInfoType) {
        this.fileInfoType = fileInfoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProjectFileInfo> getProjectFileInfos() {
        return projectFileInfos;
    }

    public void setProjectFileInfos(List<ProjectFileInfo> projectFileInfos) {
        this.projectFileInfos = projectFileInfos;
    }
}
