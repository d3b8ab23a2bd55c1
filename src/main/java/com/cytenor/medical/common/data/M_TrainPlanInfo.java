/*
 * Holds one training plan: its dates, place, credit, head-count limit, training scope, lecturers,
 * attached files and the operations offered for it. Several string getters pass their raw field
 * through RUtils.filerEmpty before returning it. getLecturerNames and getCustomScopeName build
 * display text from the nested beans and scope fields. getCustomScopeName can also write back into
 * TrainingScopeValue. The show* methods each scan the Operations rows for one fixed code, and
 * isShowMenu combines four of them into a single decision.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_globalData;

import java.util.ArrayList;
import java.util.List;

public class M_TrainPlanInfo extends BaseInfo {
    /**
     * The first source for getLecturerNames. LecturerUserNames is used only when this yields no
     * names.
     */
    private LecturerUsersBean LecturerUsers;
    private String Title;
    private String StartDate;
    private String EndDate;
    private String LastModifyDate;
    private String LecturerUserIds;
    private String TrainPlace;
    private String NoticeId;
    private String Id;
    private RServerFileBean RServerFile;
    private OperationsBean Operations;
    private String Content;
    private int State;
    private int VersionNo;
    private String SignUpEndDate;//报名截止时间
    private String SignInStartDate;//签到时间
    private String Credit;//学分
    private int NumberUpperLimit;//人数上线

    /**
     * Selects which branch of getCustomScopeName interprets TrainingScopeValue: grade, entry year,
     * trainee groups or user-defined text.
     */
    private int TrainingScope;// 培训范围
    /**
     * Its meaning depends on TrainingScope. For the grade scope it must parse as an int. For the
     * year scope it is the year placed before the suffix. For the user-defined scope it is shown
     * as it is.
     */
    private String TrainingScopeValue;//培训范围 值
    private TrainingScopeNameBean TrainingScopeName;
    /**
     * Recomputed by getCustomScopeName on each call when a scope branch assigns it. When no branch
     * assigns it, the previous value stays in place.
     */
    private String CustomScopeName;
    private String CreatePersonName;
    private String CreatePersonFaceImage;
    private LecturerMembersBean LecturerMember; //讲师
    private int SignUpCount;
    private int SignInCount;
    private String LecturerUserNames;
    private int LinkType;
    private String LinkId;
    private String TrainingId;
    private int SourceType;
    private int NoticeState; //公告状态
    private int IsSignOff;
    private int SignOffCount; //签退个数
    private String TrainingCatagoryId; //培训分类
    private String SignInManageUserIds;
    private String SignInManageUserNames;

    private int SignUpState; //报名状态
    private int SignInState; //签到状态

    /**
     * Both lists start empty, so callers can add to them without a null check unless the field is
     * reassigned.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    public ArrayList<ProjectFileInfo> fileInfos = new ArrayList<>();


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Declared after its accessors but still an ordinary instance field, read and written only
     * through getType and setType here.
     */
    private int Type; //类型

    public String getSignInManageUserIds() {
        return SignInManageUserIds;
    }

    public void setSignInManageUserIds(String signInManageUserIds) {
        SignInManageUserIds = signInManageUserIds;
    }

    public String getSignInManageUserNames() {
        return SignInManageUserNames;
    }

    public void setSignInManageUserNames(String signInManageUserNames) {
        SignInManageUserNames = signInManageUserNames;
    }

    public int getIsSignOff() {
        return IsSignOff;
    }

    public void setIsSignOff(int isSignOff) {
        IsSignOff = isSignOff;
    }

    public int getSignOffCount() {
        return SignOffCount;
    }

    public void setSignOffCount(int signOffCount) {
        SignOffCount = signOffCount;
    }

    public String getTrainingCatagoryId() {
        return TrainingCatagoryId;
    }

    public void setTrainingCatagoryId(String trainingCatagoryId) {
        TrainingCatagoryId = trainingCatagoryId;
    }

    public LecturerUsersBean getLecturerUsers() {
        return LecturerUsers;
    }

    public void setLecturerUsers(LecturerUsersBean lecturerUsers) {
        LecturerUsers = lecturerUsers;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getLecturerUserNames() {
        // Also serves as the fallback in getLecturerNames when LecturerUsers gives no names.
        return RUtils.filerEmpty(LecturerUserNames);
    }

    public void setLecturerUserNames(String lecturerUserNames) {
        LecturerUserNames = lecturerUserNames;
    }

    public int getNoticeState() {
        return NoticeState;
    }

    public void setNoticeState(int noticeState) {
        NoticeState = noticeState;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }


    public String getTitle() {
        return RUtils.filerEmpty(Title);
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getStartDate() {
        return RUtils.filerEmpty(StartDate);
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return RUtils.filerEmpty(EndDate);
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getLecturerUserIds() {
        return LecturerUserIds;
    }

    public void setLecturerUserIds(String LecturerUserIds) {
        this.LecturerUserIds = LecturerUserIds;
    }

    public String getTrainPlace() {
        return RUtils.filerEmpty(TrainPlace);
    }

    public void setTrainPlace(String TrainPlace) {
        this.TrainPlace = TrainPlace;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String NoticeId) {
        this.NoticeId = NoticeId;
    }


    public RServerFileBean getRServerFile() {
        return RServerFile;
    }

    public void setRServerFile(RServerFileBean RServerFile) {
        this.RServerFile = RServerFile;
    }

    public OperationsBean getOperations() {
        return Operations;
    }

    public void setOperations(OperationsBean Operations) {
        this.Operations = Operations;
    }

    public String getContent() {
        return RUtils.filerEmpty(Content);
    }

    public void setContent(String Content) {
        this.Content = Content;
    }


    public String getSignUpEndDate() {
        return RUtils.filerEmpty(SignUpEndDate);
    }

    public void setSignUpEndDate(String SignUpEndDate) {
        this.SignUpEndDate = SignUpEndDate;
    }

    public String getSignInStartDate() {
        return RUtils.filerEmpty(SignInStartDate);
    }

    public void setSignInStartDate(String SignInStartDate) {
        this.SignInStartDate = SignInStartDate;
    }

    public String getCredit() {
        return RUtils.filerEmpty(Credit);
    }

    public void setCredit(String Credit) {
        this.Credit = Credit;
    }

    public int getNumberUpperLimit() {
        return NumberUpperLimit;
    }

    public void setNumberUpperLimit(int NumberUpperLimit) {
        this.NumberUpperLimit = NumberUpperLimit;
    }

    public int getTrainingScope() {
        return TrainingScope;
    }

    public void setTrainingScope(int TrainingScope) {
        this.TrainingScope = TrainingScope;
    }

    public String getTrainingScopeValue() {
        return RUtils.filerEmpty(TrainingScopeValue);
    }

    public void setTrainingScopeValue(String TrainingScopeValue) {
        this.TrainingScopeValue = TrainingScopeValue;
    }

    public String getCreatePersonName() {
        return CreatePersonName;
    }

    public void setCreatePersonName(String createPersonName) {
        CreatePersonName = createPersonName;
    }

    public String getCreatePersonFaceImage() {
        return CreatePersonFaceImage;
    }

    public void setCreatePersonFaceImage(String createPersonFaceImage) {
        CreatePersonFaceImage = createPersonFaceImage;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(String LastModifyDate) {
        this.LastModifyDate = LastModifyDate;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Joins the user names of the LecturerUsers rows with commas. For example, rows "A" and "B"
     * build "A,B," and then become "A,B". If LecturerUsers is null or the result is empty, it
     * returns getLecturerUserNames() instead. When LecturerUsers is present, its row list is
     * iterated directly, so that list must be non-null.
     */
    public String getLecturerNames() {
        String name = "";
        if (LecturerUsers != null) {
            for (LecturerUsersBean.RowsBean rowsBean : LecturerUsers.getRows()) {
                name += rowsBean.getUserName() + ",";
            }
        }
        // Drops the trailing comma. The length check keeps substring from being called with an end
        // of -1 when nothing was appended.
        if (name.length() > 0)
            name = name.substring(0, name.length() - 1);
        // An empty joined string means no lecturer rows, so the flat name field is used instead.
        if (RUtils.isEmpty(name)) {
            name = getLecturerUserNames();
        }
        return name;
    }

    public TrainingScopeNameBean getTrainingScopeName() { return TrainingScopeName; }

    public void setTrainingScopeName(TrainingScopeNameBean trainingScopeName) {
        TrainingScopeName = trainingScopeName;
    }

    /**
     * Maps the scope type to a display label. The TRAIN_SCOPE_* constants are compared in turn,
     * and at most one branch sets CustomScopeName.
     */
    public String getCustomScopeName() { //自定义的培训范围
        // This has a side effect: a grade plan's null scope value is stored as "0", so the grade
        // branch below has something to parse.
        if(TrainingScopeValue == null && getTrainingScope() == M_Constant.TRAIN_SCOPE_GRADLE) {
            setTrainingScopeValue("0");
        }
        if (getTrainingScope() == M_Constant.TRAIN_SCOPE_GRADLE) {
            // Integer.parseInt throws NumberFormatException if the scope value is not numeric.
            // After the null default above, a missing value looks up 0 in the global GradeDiciorys
            // dictionary.
            CustomScopeName = M_globalData.getInstace().getDictoryByValue(Integer.parseInt(getTrainingScopeValue()), M_globalData.getInstace().GradeDiciorys);
        } else if (getTrainingScope() == M_Constant.TRAIN_SCOPE_YEAR) {
            // Appends a fixed suffix to the stored year. For example, a value of "2018" gives
            // "2018年入职".
            CustomScopeName = getTrainingScopeValue() + "年入职";
        } else if (getTrainingScope() == M_Constant.TRAIN_SCOPE_TRAINEE) {
            // Both TrainingScopeName and its rows are null-checked. If either is missing,
            // CustomScopeName keeps whatever it held before.
            if (TrainingScopeName != null) {
                List<ProjectGroupInfo> rows = TrainingScopeName.getRows();
                if(rows != null) {
                    CustomScopeName = RUtils.getProjectGroupNames((ArrayList<ProjectGroupInfo>) rows);
                }
            }
        } else if (getTrainingScope() == M_Constant.TRAIN_SCOPE_USER_DEFINED) {
            // User-defined scopes display the stored value without any transformation.
            CustomScopeName = getTrainingScopeValue();
        }
        // Whatever the branch produced, including null, goes through RUtils.filerEmpty before it
        // is returned.
        return RUtils.filerEmpty(CustomScopeName);
    }

    /**
     * Carries the project groups that the trainee-scope branch of getCustomScopeName turns into
     * names through RUtils.getProjectGroupNames.
     */
    public static class TrainingScopeNameBean extends BaseInfo{
        private int Total;
        private List<ProjectGroupInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<ProjectGroupInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectGroupInfo> Rows) {
            this.Rows = Rows;
        }

    }

    public int getSignUpCount() {
        return SignUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        SignUpCount = signUpCount;
    }

    public int getSignInCount() {
        return SignInCount;
    }

    public void setSignInCount(int signInCount) {
        SignInCount = signInCount;
    }

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public String getLinkId() {
        return LinkId;
    }

    public void setLinkId(String linkId) {
        LinkId = linkId;
    }

    public String getTrainingId() {
        return TrainingId;
    }

    public void setTrainingId(String trainingId) {
        TrainingId = trainingId;
    }

    public M_TrainPlanInfo.LecturerMembersBean getLecturerMember() {
        return LecturerMember;
    }

    public void setLecturerMember(LecturerMembersBean lecturerMember) {
        LecturerMember = lecturerMember;
    }

    public int getSignUpState() {
        return SignUpState;
    }

    public void setSignUpState(int signUpState) {
        SignUpState = signUpState;
    }

    public int getSignInState() {
        return SignInState;
    }

    public void setSignInState(int signInState) {
        SignInState = signInState;
    }

    /**
     * Takes the operation code as a parameter. It returns true at the first row whose code equals
     * it and false after scanning every row. Unlike the show* methods, it has no null check on the
     * row list.
     */
    public boolean containsOperation(String code) {
        for (Dictionary dictionary : getOperations().getRows()) {
            if (dictionary.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluates left to right and stops at the first true. showSQBM is not part of this decision.
     */
    public boolean isShowMenu() {
        return showSCGG() || showSCPX() || showXGPX() || showSZQDFZR();
    }

    /**
     * Each show* method follows the same pattern. It reads the Operations rows, returns false when
     * the rows are null, and returns true at the first row with its fixed code. getOperations()
     * must be non-null before any of them is called.
     */
    public boolean showSQBM() {
        List<Dictionary> rows = getOperations().getRows();
        if (rows != null) {
            for (Dictionary dictionary : rows) {
                if ("SQBM".equals(dictionary.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as showSQBM, for the code "XGPX".
     */
    public boolean showXGPX() {
        List<Dictionary> rows = getOperations().getRows();
        if (rows != null) {
            for (Dictionary dictionary : rows) {
                if ("XGPX".equals(dictionary.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as showSQBM, for the code "SCGG".
     */
    public boolean showSCGG() {
        List<Dictionary> rows = getOperations().getRows();
        if (rows != null) {
            for (Dictionary dictionary : rows) {
                if ("SCGG".equals(dictionary.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as showSQBM, for the code "SCPX".
     */
    public boolean showSCPX() {
        List<Dictionary> rows = getOperations().getRows();
        if (rows != null) {
            for (Dictionary dictionary : rows) {
                if ("SCPX".equals(dictionary.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as showSQBM, using the string literal compared below.
     */
    public boolean showSZQDFZR() {
        List<Dictionary> rows = getOperations().getRows();
        if (rows != null) {
            for (Dictionary dictionary : rows) {
                if ("SZQDR".equals(dictionary.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A Total/Rows wrapper. getLecturerNames reads only the user names of its rows.
     */
    public static class LecturerUsersBean extends BaseInfo{
        private int Total;
        private List<RowsBean> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * One lecturer entry, holding a user id, a display name and a face image.
         */
        public static class RowsBean extends BaseInfo{
            private String UserId;
            private String UserName;
            private String FaceImage;

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getFaceImage() {
                return FaceImage;
            }

            public void setFaceImage(String FaceImage) {
                this.FaceImage = FaceImage;
            }
        }
    }

    /**
     * A Total/Rows wrapper for the plan's attached files, returned as is by getRServerFile.
     */
    public static class RServerFileBean extends BaseInfo{
        private int Total;
        private List<ProjectFileInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> Rows) {
            this.Rows = Rows;
        }
    }

    /**
     * A Total/Rows wrapper whose Dictionary rows are the codes that containsOperation and the
     * show* methods test.
     */
    public static class OperationsBean extends BaseInfo{
        private int Total;
        private List<Dictionary> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<Dictionary> getRows() {
            return Rows;
        }

        public void setRows(List<Dictionary> Rows) {
            this.Rows = Rows;
        }
    }

    /**
     * Unlike the other nested beans, this is a non-static inner class, so each instance belongs to
     * an enclosing M_TrainPlanInfo. Its rows reuse M_TrainSignUpMemberInfo.
     */
    public class LecturerMembersBean extends BaseInfo{
        private List<M_TrainSignUpMemberInfo> Rows;

        public List<M_TrainSignUpMemberInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_TrainSignUpMemberInfo> rows) {
            Rows = rows;
        }
    }

}
