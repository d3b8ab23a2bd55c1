/*
 * Holds one trainee application: its code, state, applicant, school, education level, birth date,
 * resume, hobbies, recruitment flag and remark. It also nests department detail rows and
 * reward/punishment rows. getDepartmentNamesByType filters the detail rows by type and joins their
 * department names into one comma-separated string. Operations is exposed both as a public field
 * and through a getter and setter.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class M_TraineeApplyInfo extends BaseInfo {
    private String Id;
    private String Code;
    private String UserId;
    private int State;
    /**
     * The detail rows read by getDepartmentNamesByType. Each row carries a type and a department
     * name.
     */
    private TraineeApplyDetailEntitiesBean TraineeApplyDetailEntities;

    /**
     * The field shares its name with its nested type. Both resolve as usual in Java, since the
     * field is always reached through accessors or this.
     */
    private RewardPunishmentEntities RewardPunishmentEntities;

    private String UserName;

    private String LearningResume;
    private String Hobbies;

    /**
     * Resume and hobbies go through RUtils.filerEmpty on read. The other string getters return
     * their raw field.
     */
    public String getLearningResume() {
        return RUtils.filerEmpty(LearningResume);
    }

    public void setLearningResume(String learningResume) {
        LearningResume = learningResume;
    }

    public String getHobbies() {
        return RUtils.filerEmpty(Hobbies);
    }

    public void setHobbies(String hobbies) {
        Hobbies = hobbies;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id=Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code=Code;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId=UserId;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State=State;
    }

    public TraineeApplyDetailEntitiesBean getTraineeApplyDetailEntities() {
        return TraineeApplyDetailEntities;
    }

    public void setTraineeApplyDetailEntities(TraineeApplyDetailEntitiesBean TraineeApplyDetailEntities) {
        this.TraineeApplyDetailEntities=TraineeApplyDetailEntities;
    }

    public RewardPunishmentEntities getRewardPunishmentEntities() {
        return RewardPunishmentEntities;
    }

    public void setRewardPunishmentEntities(RewardPunishmentEntities RewardPunishmentEntities) {
        this.RewardPunishmentEntities=RewardPunishmentEntities;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName=UserName;
    }

    /**
     * Keeps only the rows whose type equals the argument and joins their department names. For
     * example, rows (1,"A"), (2,"B") and (1,"C") with type 1 give "A,C,", which becomes "A,C". A
     * null wrapper leaves the string empty. When the wrapper is present, its row list is iterated
     * directly and must be non-null.
     */
    public String getDepartmentNamesByType(int type) {
        String departmentNames="";
        if(TraineeApplyDetailEntities!=null) {
            List<TraineeApplyDetailInfo> rowsBeans = TraineeApplyDetailEntities.getRows();
            for(TraineeApplyDetailInfo bean:rowsBeans) {
                if(type==bean.getType()) {
                    departmentNames+=bean.getDepartmentName()+",";
                }
            }
        }
        // Removes the trailing comma. The length check avoids substring(0,-1) when no row matched.
        if(departmentNames.length()>0)
            departmentNames=departmentNames.substring(0,departmentNames.length()-1);
        // The result, empty or not, is passed through RUtils.filerEmpty before it is returned.
        departmentNames= RUtils.filerEmpty(departmentNames);
        return departmentNames;
    }

    public String getTraineeId() {
        return TraineeId;
    }

    public void setTraineeId(String traineeId) {
        TraineeId = traineeId;
    }

    public int getIsJoinRecruit() {
        return IsJoinRecruit;
    }

    public void setIsJoinRecruit(int isJoinRecruit) {
        IsJoinRecruit = isJoinRecruit;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    private String TraineeId;
    private int IsJoinRecruit; //是否参加招生
    private String Remark;
    private int VersionNo;

    /**
     * Public, so it can be read or replaced directly as well as through getOperations and
     * setOperations.
     */
    public Operations Operations;

    private String CollegeId; //学校Id
    private String CollegeName; //学校名称
    private int Education; //培训学历
    private String BirthDate; //出生日期

    public String getCollegeId() {
        return CollegeId;
    }

    public void setCollegeId(String collegeId) {
        CollegeId = collegeId;
    }

    public String getCollegeName() {
        return CollegeName;
    }

    public void setCollegeName(String collegeName) {
        CollegeName = collegeName;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int education) {
        Education = education;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    /**
     * Its list is typed as TraineeApplyDetailInfo, not as the RowsBean declared inside it, so the
     * loop in getDepartmentNamesByType reads TraineeApplyDetailInfo objects.
     */
    public static class TraineeApplyDetailEntitiesBean extends BaseInfo{


        private List<TraineeApplyDetailInfo> Rows;

        public List<TraineeApplyDetailInfo> getRows() {
            return Rows;
        }

        public void setRows(List<TraineeApplyDetailInfo> rows) {
            Rows = rows;
        }

        /**
         * A plain class that does not extend BaseInfo. It has the same fields, including Type and
         * DepartmentName, as the detail rows being filtered.
         */
        public static class RowsBean{


            private String Id;
            private String TraineeApplyId;
            private int Type;
            private String DepartmentId;
            private String DepartmentName;
            private String UserId;
            private String Content;
            private int ItemIndex;
            private int VersionNo;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id=Id;
            }

            public String getTraineeApplyId() {
                return TraineeApplyId;
            }

            public void setTraineeApplyId(String TraineeApplyId) {
                this.TraineeApplyId=TraineeApplyId;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type=Type;
            }

            public String getDepartmentId() {
                return DepartmentId;
            }

            public void setDepartmentId(String DepartmentId) {
                this.DepartmentId=DepartmentId;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId=UserId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content=Content;
            }

            public int getItemIndex() {
                return ItemIndex;
            }

            public void setItemIndex(int ItemIndex) {
                this.ItemIndex=ItemIndex;
            }

            public int getVersionNo() {
                return VersionNo;
            }

            public void setVersionNo(int VersionNo) {
                this.VersionNo=VersionNo;
            }

            public String getDepartmentName() {
                return DepartmentName;
            }

            public void setDepartmentName(String departmentName) {
                DepartmentName = departmentName;
            }
        }
    }


    /**
     * Wraps the applicant's reward and punishment records as a list of M_ReWardsInfo.
     */
    public static class RewardPunishmentEntities extends BaseInfo{
        private List<M_ReWardsInfo> Rows;

        public List<M_ReWardsInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_ReWardsInfo> rows) {
            Rows = rows;
        }
    }

}
