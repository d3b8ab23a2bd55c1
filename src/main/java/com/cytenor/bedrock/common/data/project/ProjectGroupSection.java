/*
 * Wraps one row of a sectioned list built on SectionEntity: a header row carries a header string,
 * and an item row carries a MemberInfo. Extra fields let the row hold chat, project and group
 * permission flags, all false until set, and the ProjectGroupInfo it belongs to.
 */
package com.cytenor.bedrock.common.data.project;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.cytenor.bedrock.common.data.MemberInfo;

public class ProjectGroupSection extends SectionEntity<MemberInfo> {
    private boolean hasChatPermission;
    private boolean hasProjectPermission;
    private boolean hasGroupPermission;
    private ProjectGroupInfo projectGroupInfo;

    public boolean isHasChatPermission() {
        return hasChatPermission;
    }

    public void setHasChatPermission(boolean hasChatPermission) {
        this.hasChatPermission = hasChatPermission;
    }

    public boolean isHasProjectPermission() {
        return hasProjectPermission;
    }

    public void setHasProjectPermission(boolean hasProjectPermission) {
        this.hasProjectPermission = hasProjectPermission;
    }

    public boolean isHasGroupPermission() {
        return hasGroupPermission;
    }

    public void setHasGroupPermission(boolean hasGroupPermission) {
        this.hasGroupPermission = hasGroupPermission;
    }

    public ProjectGroupInfo getProjectGroupInfo() {
        return projectGroupInfo;
    }

    public void setProjectGroupInfo(ProjectGroupInfo projectGroupInfo) {
        this.projectGroupInfo = projectGroupInfo;
    }

    /**
     * Header row. isHeader and the text go straight to SectionEntity, and no MemberInfo is
     * attached.
     */
    public ProjectGroupSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item row for one member. The permission flags and projectGroupInfo are not filled here and
     * must be set separately.
     */
    public ProjectGroupSection(MemberInfo memberInfo) {
        super(memberInfo);
    }
}
