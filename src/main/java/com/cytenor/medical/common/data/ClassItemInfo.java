/*
 * Holds one scheduling entry and the details of a schedule change made from it. Display-name
 * getters fall back to other fields, getHBOperation checks whether the "HB" operation code is
 * among the entry's operations, and compareTo orders entries by scheduling date. The source name
 * falls back to Name and the target name to the attached ScheduleMemberInfo, so callers get a name
 * whether or not the change fields were filled. compareTo parses SchedulingDate as a number after
 * stripping a marker, so sorting these objects needs every entry to carry a non-null date that is
 * empty or numeric once the marker is removed.
 */
package com.cytenor.medical.common.data;

import android.support.annotation.NonNull;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class ClassItemInfo extends BaseInfo implements Comparable<ClassItemInfo> {
    /**
     * Besides its own accessors, read only by getTargetScheduleName as the fallback when
     * TargetScheduleName is empty; may be null.
     */
    private ScheduleMemberInfo scheduleMemberInfo;
    private String ScheduleIds;
    private String SchedulingDate;
    private String Name;
    private int State;
    private int SourceType;

    private Operations Operations;
    private String UserId;
    private String TargetUserId;
    private String TargetUserName;
    private String SourceScheduleName;
    private String TargetScheduleName;
    private String TargetId;
    private String TargetScheduleIds;
    private int ChangeScheduleState;

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getSourceScheduleName() {
        // An empty SourceScheduleName falls back to Name, and either value is passed through
        // RUtils.filerEmpty before it is returned.
        if (!RUtils.isEmpty(SourceScheduleName)) {
            return RUtils.filerEmpty(SourceScheduleName);
        } else {
            return RUtils.filerEmpty(Name);
        }
    }

    public void setSourceScheduleName(String sourceScheduleName) {
        SourceScheduleName = sourceScheduleName;
    }

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    public int getChangeScheduleState() {
        return ChangeScheduleState;
    }

    public void setChangeScheduleState(int changeScheduleState) {
        ChangeScheduleState = changeScheduleState;
    }

    public String getTargetId() {
        return TargetId;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }

    public String getTargetUserId() {
        return TargetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        TargetUserId = targetUserId;
    }

    public String getTargetScheduleIds() {
        return TargetScheduleIds;
    }

    public void setTargetScheduleIds(String targetScheduleIds) {
        TargetScheduleIds = targetScheduleIds;
    }

    public String getTargetScheduleName() {
        // The fallback has three levels: TargetScheduleName if non-empty, else the attached
        // member's schedule name, else an empty string. For example, with TargetScheduleName and
        // scheduleMemberInfo both null the result is "".
        if (!RUtils.isEmpty(TargetScheduleName)) {
            return RUtils.filerEmpty(TargetScheduleName);
        } else {
            if (scheduleMemberInfo != null) {
                return RUtils.filerEmpty(scheduleMemberInfo.getScheduleName());
            } else {
                return "";
            }
        }
    }

    public void setTargetScheduleName(String targetScheduleName) {
        TargetScheduleName = targetScheduleName;
    }

    public String getTargetUserName() {
        return TargetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        TargetUserName = targetUserName;
    }


    public ScheduleMemberInfo getScheduleMemberInfo() {
        return scheduleMemberInfo;
    }

    public void setScheduleMemberInfo(ScheduleMemberInfo scheduleMemberInfo) {
        this.scheduleMemberInfo = scheduleMemberInfo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getSchedulingDate() {
        return SchedulingDate;
    }

    public void setSchedulingDate(String SchedulingDate) {
        this.SchedulingDate = SchedulingDate;
    }

    public String getScheduleIds() {
        return ScheduleIds;
    }

    public void setScheduleIds(String ScheduleIds) {
        this.ScheduleIds = ScheduleIds;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Returns true at the first operation row whose code is exactly "HB", so case matters and
     * duplicates make no difference. A null Operations object or a null row list gives false, and
     * calling equals on the literal skips a row with a null code instead of throwing.
     */
    public boolean getHBOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> list = getOperations().getRows();
            if (list != null) {
                for (OperationInfo i : list) {
                    if ("HB".equals(i.getCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull ClassItemInfo another) {
        int ret = 0;
        // Strips the "@Date@" marker and keeps the rest for numeric parsing. getSchedulingDate
        // must be non-null on both objects. What remains must be empty or a decimal number,
        // otherwise Long.parseLong throws NumberFormatException.
        String DateAnother = another.getSchedulingDate().replace("@Date@", "");
        String DateThis = this.getSchedulingDate().replace("@Date@", "");
        // An empty remainder counts as 0, so an entry with no date sorts before any entry with a
        // positive date.
        if (RUtils.isEmpty(DateAnother)) {
            DateAnother = "0";
        }
        if (RUtils.isEmpty(DateThis)) {
            DateThis = "0";
        }
        // Orders by ascending numeric value. For example, if this has "@Date@1500" and another has
        // "@Date@1200", then 1200 < 1500 gives 1, so this entry sorts after the other. Equal
        // values give 0.
        if (Long.parseLong(DateAnother) > Long.parseLong(DateThis)) ret = -1;
        else if (Long.parseLong(DateAnother) == Long.parseLong(DateThis)) ret = 0;
        else if (Long.parseLong(DateAnother) < Long.parseLong(DateThis)) ret = 1;
        return ret;
    }
}
