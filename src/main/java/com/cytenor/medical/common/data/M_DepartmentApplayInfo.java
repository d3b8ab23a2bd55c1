/*
 * Represents one department application record: the counts NurseCount, CurrentCount, VacancyCount,
 * ExpectDemissionCount and IntentionalRetentionCount, plus an active flow node id, a state, a
 * version, a reject remark, an Operations object and a nested wrapper of detail rows. Most members
 * are plain accessors. getRecommendNames is the only derived value: it builds a comma-separated
 * list of user names from the detail rows whose type is 1. The nested
 * DepartmentApplyDetailEntitiesBean holds a total and the row list. Its RowsBean uses Gson
 * @SerializedName to read the JSON keys "Id", "CreateDate" and "CreatePersonId" into fields with
 * an X suffix.
 */
package com.cytenor.medical.common.data;

import com.google.gson.annotations.SerializedName;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.Operations;

import java.util.List;

public class M_DepartmentApplayInfo extends BaseInfo
{
    private String ActiveFlowNodeId;
    private String Code;
    private int CurrentCount;
    /**
     * The detail rows arrive as a wrapper holding Total and Rows rather than as a bare list; Total
     * is stored as received and is never compared with the number of rows.
     */
    private DepartmentApplyDetailEntitiesBean DepartmentApplyDetailEntities;
    private String DepartmentId;
    private String DepartmentName;
    private int ExpectDemissionCount;
    private String Id;
    private int IntentionalRetentionCount;
    private int NurseCount;
    private int State;
    private String TraineeId;
    private int VacancyCount;
    private int VersionNo;
    /**
     * Public as well as exposed through accessors, so other code can read or replace it directly.
     * The accessors spell out the fully qualified type, which is the same class as the imported
     * Operations.
     */
    public Operations Operations;
    private String RejectRemark;

    public String getRejectRemark() {
        return RejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        RejectRemark = rejectRemark;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getTraineeId() {
        return TraineeId;
    }

    public void setTraineeId(String traineeId) {
        TraineeId = traineeId;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public com.cytenor.bedrock.common.data.project.Operations getOperations() {
        return Operations;
    }

    public void setOperations(com.cytenor.bedrock.common.data.project.Operations operations) {
        Operations = operations;
    }

    public int getNurseCount() {
        return NurseCount;
    }

    public void setNurseCount(int nurseCount) {
        NurseCount = nurseCount;
    }

    public int getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(int currentCount) {
        CurrentCount = currentCount;
    }

    public int getVacancyCount() {
        return VacancyCount;
    }

    public void setVacancyCount(int vacancyCount) {
        VacancyCount = vacancyCount;
    }

    public int getExpectDemissionCount() {
        return ExpectDemissionCount;
    }

    public void setExpectDemissionCount(int expectDemissionCount) {
        ExpectDemissionCount = expectDemissionCount;
    }

    public int getIntentionalRetentionCount() {
        return IntentionalRetentionCount;
    }

    public void setIntentionalRetentionCount(int intentionalRetentionCount) {
        IntentionalRetentionCount = intentionalRetentionCount;
    }

    public String getActiveFlowNodeId() {
        return ActiveFlowNodeId;
    }

    public void setActiveFlowNodeId(String activeFlowNodeId) {
        ActiveFlowNodeId = activeFlowNodeId;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public DepartmentApplyDetailEntitiesBean getDepartmentApplyDetailEntities() {
        return DepartmentApplyDetailEntities;
    }

    public void setDepartmentApplyDetailEntities(DepartmentApplyDetailEntitiesBean departmentApplyDetailEntities) {
        DepartmentApplyDetailEntities = departmentApplyDetailEntities;
    }

    public String getRecommendNames()
    {
        // Starts empty, so a missing detail wrapper or an absence of type-1 rows returns "" rather
        // than null.
        String names = "";
        if (getDepartmentApplyDetailEntities() != null)
        {
            // Only the wrapper is null-checked, so once a wrapper exists its row list has to be
            // non-null for this loop to run.
            for (DepartmentApplyDetailInfo departmentApplyDetailInfo : getDepartmentApplyDetailEntities().getRows())
            {
                // Only rows of type 1 contribute, and each name is appended with a trailing comma;
                // a null user name would be appended as the text "null" by string concatenation.
                if (departmentApplyDetailInfo.getType() == 1)
                    names += departmentApplyDetailInfo.getUserName()+",";
            }
        }
        // Removes the single trailing comma. For example, type-1 rows named "A" and "B" plus a
        // type-2 row named "C" build "A,B,", and the method returns "A,B".
        if (names.length()>0) names = names.substring(0,names.length()-1);

        return names;
    }

    public static class DepartmentApplyDetailEntitiesBean extends BaseInfo
    {
        private int Total;
        /**
         * The elements are DepartmentApplyDetailInfo, the type that getRecommendNames reads its
         * type and user name from.
         */
        private List<DepartmentApplyDetailInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<DepartmentApplyDetailInfo> getRows() {
            return Rows;
        }

        public void setRows(List<DepartmentApplyDetailInfo> Rows) {
            this.Rows = Rows;
        }

        /**
         * One detail row: its parent application id, a numeric type, a user id, content, creation
         * date and creator, a version, a user name and a college name.
         */
        public static class RowsBean {
            /**
             * Gson fills this field from the JSON key "Id", and the two annotated fields below
             * work the same way. Renaming any of these Java fields leaves the keys they read
             * unchanged; editing the annotation value changes the key.
             */
            @SerializedName("Id")
            private String IdX;
            private String DepartmentApplyId;
            private int Type;
            private String UserId;
            private String Content;
            @SerializedName("CreateDate")
            private String CreateDateX;
            @SerializedName("CreatePersonId")
            private String CreatePersonIdX ;

            private int VersionNo;
            private String UserName;
            private String CollegeName;

            public String getIdX() {
                return IdX;
            }

            public void setIdX(String IdX) {
                this.IdX = IdX;
            }

            public String getDepartmentApplyId() {
                return DepartmentApplyId;
            }

            public void setDepartmentApplyId(String DepartmentApplyId) {
                this.DepartmentApplyId = DepartmentApplyId;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getCreateDateX() {
                return CreateDateX;
            }

            public void setCreateDateX(String CreateDateX) {
                this.CreateDateX = CreateDateX;
            }

            public String getCreatePersonIdX() {
                return CreatePersonIdX;
            }

            public void setCreatePersonIdX(String CreatePersonIdX) {
                this.CreatePersonIdX = CreatePersonIdX;
            }

            public int getVersionNo() {
                return VersionNo;
            }

            public void setVersionNo(int VersionNo) {
                this.VersionNo = VersionNo;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getCollegeName() {
                return CollegeName;
            }

            public void setCollegeName(String CollegeName) {
                this.CollegeName = CollegeName;
            }
        }
    }
}
