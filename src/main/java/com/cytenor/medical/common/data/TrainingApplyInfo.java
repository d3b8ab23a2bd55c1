/*
 * Describes a training session and its members: source, title, type, category, content, place and
 * credit; date strings for the session, the sign-up end and the sign-in start; lecturer and
 * sign-in manager user ids; a member upper limit; a scope code with its value; notice, video and
 * params strings; and state and version numbers. RTrainingMemberBean nests a Total count and a
 * list of RowsBean entries, each tracking sign-up, sign-in and sign-off states with the operator
 * and time of the latest change. Every accessor stores or returns its field directly, with no
 * checks or conversions.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.List;

public class TrainingApplyInfo extends BaseInfo{

    private String Id;
    private int SourceType;
    private String SourceId;
    private String Title;
    private int Type;
    private String TrainingCatagoryId;
    private String Content;
    /**
     * Each date is an unparsed string, so no order is enforced among StartDate, EndDate,
     * SignUpEndDate and SignInStartDate; comparing them needs parsing by the caller, and the
     * format is whatever the setters received.
     */
    private String StartDate;
    private String EndDate; //结束时间
    private String SignUpEndDate; //报名结束时间
    private String SignInStartDate; //签到开始时间
    private String TrainPlace; //培训地点
    /**
     * A double, so fractional credits such as 1.5 are held as they are; ResearchInfo uses the same
     * type for its credit.
     */
    private double Credit; //学分
    private int LecturerUserType;
    /**
     * A single string rather than a list, and LecturerUserNames and SignInManageUserIds have the
     * same shape, so this class does not split them or keep the ids and names in step.
     */
    private String LecturerUserIds;
    private String LecturerUserNames; //讲师
    private String SignInManageUserIds;
    /**
     * Defaults to 0 and is not checked against RTrainingMember's Total or the size of its Rows, so
     * a limit of 30 does not stop a Rows list of 31 entries from being stored.
     */
    private int NumberUpperLimit;
    /**
     * TrainingScope is an int code and TrainingScopeValue a separate string, so a caller changing
     * one must update the other itself.
     */
    private int TrainingScope;
    private String TrainingScopeValue;
    private String NoticeId;
    private String LastSendNoticeDate;
    private String LastModifyDate;
    private String VideoId;
    private String Params;
    /**
     * State and VersionNo are plain ints that start at 0; no setter increments VersionNo, so any
     * version change has to be made by the caller.
     */
    private int State;
    private int VersionNo;
    /**
     * Null until setRTrainingMember is called, so reading Total or Rows through it needs a null
     * check first.
     */
    private RTrainingMemberBean RTrainingMember; //参加成员

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTrainingCatagoryId() {
        return TrainingCatagoryId;
    }

    public void setTrainingCatagoryId(String TrainingCatagoryId) {
        this.TrainingCatagoryId = TrainingCatagoryId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getSignUpEndDate() {
        return SignUpEndDate;
    }

    public void setSignUpEndDate(String SignUpEndDate) {
        this.SignUpEndDate = SignUpEndDate;
    }

    public String getSignInStartDate() {
        return SignInStartDate;
    }

    public void setSignInStartDate(String SignInStartDate) {
        this.SignInStartDate = SignInStartDate;
    }

    public String getTrainPlace() {
        return TrainPlace;
    }

    public void setTrainPlace(String TrainPlace) {
        this.TrainPlace = TrainPlace;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double Credit) {
        this.Credit = Credit;
    }

    public int getLecturerUserType() {
        return LecturerUserType;
    }

    public void setLecturerUserType(int LecturerUserType) {
        this.LecturerUserType = LecturerUserType;
    }

    public String getLecturerUserIds() {
        return LecturerUserIds;
    }

    public void setLecturerUserIds(String LecturerUserIds) {
        this.LecturerUserIds = LecturerUserIds;
    }

    public String getLecturerUserNames() {
        return LecturerUserNames;
    }

    public void setLecturerUserNames(String LecturerUserNames) {
        this.LecturerUserNames = LecturerUserNames;
    }

    public String getSignInManageUserIds() {
        return SignInManageUserIds;
    }

    public void setSignInManageUserIds(String SignInManageUserIds) {
        this.SignInManageUserIds = SignInManageUserIds;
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
        return TrainingScopeValue;
    }

    public void setTrainingScopeValue(String TrainingScopeValue) {
        this.TrainingScopeValue = TrainingScopeValue;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String NoticeId) {
        this.NoticeId = NoticeId;
    }

    public String getLastSendNoticeDate() {
        return LastSendNoticeDate;
    }

    public void setLastSendNoticeDate(String LastSendNoticeDate) {
        this.LastSendNoticeDate = LastSendNoticeDate;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(String LastModifyDate) {
        this.LastModifyDate = LastModifyDate;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getParams() {
        return Params;
    }

    public void setParams(String Params) {
        this.Params = Params;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    /**
     * Because the name starts with two capitals, JavaBeans introspection keeps the property name
     * RTrainingMember as it is instead of lowering the first letter.
     */
    public RTrainingMemberBean getRTrainingMember() {
        return RTrainingMember;
    }

    public void setRTrainingMember(RTrainingMemberBean RTrainingMember) {
        this.RTrainingMember = RTrainingMember;
    }

    /**
     * Static nested, so it can be built without a TrainingApplyInfo instance; Total and Rows are
     * independent fields.
     */
    public static class RTrainingMemberBean {

        /**
         * Set separately from Rows and never derived from it, so a Total of 40 alongside a Rows
         * list of 20 is a state this class accepts; code that counts members must choose which one
         * it means.
         */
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

        /**
         * Keeps the caller's list reference, so later changes to that list show through getRows;
         * it does not update Total.
         */
        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Each row ties a user and schedule id to a training id and keeps three parallel status
         * groups, for sign-up, sign-in and sign-off, each made of an int state, the last
         * operator's user id and the last change date string.
         */
        public static class RowsBean {

            private String Id;
            private String TrainingId;
            private String UserId;
            private String ScheduleId;
            /**
             * SignUpState, SignInState and SignOffState default to 0, and changing a state does
             * not touch its operator id or modify date; recording a sign-in takes three separate
             * calls to setSignInState, setLastSignInOperateUserId and
             * setLastSignInStateModifyDate.
             */
            private int SignUpState;
            private String LastSignUpOperateUserId;
            private String LastSignUpStateModifyDate;
            private int SignInState;
            private String LastSignInStateModifyDate;
            private String LastSignInOperateUserId;
            private int SignOffState;
            private String LastSignOffStateModifyDate;
            private String LastSignOffOperateUserId;
            /**
             * A row-level version number, separate from the outer VersionNo; neither setter
             * changes the other.
             */
            private int VersionNo;
            /**
             * Only stored and returned; unlike RedBotEntitiesBean, which sums its counters in
             * getAllRedCount, nothing here derives Red from other fields.
             */
            private int Red;
            private int RecordState;
            /**
             * DepartmentName, FaceImage and UserName are stored alongside the ids and not looked
             * up from UserId, so they hold whatever the setters were given.
             */
            private String DepartmentName;
            private String FaceImage;
            private String UserName;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getTrainingId() {
                return TrainingId;
            }

            public void setTrainingId(String TrainingId) {
                this.TrainingId = TrainingId;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getScheduleId() {
                return ScheduleId;
            }

            public void setScheduleId(String ScheduleId) {
                this.ScheduleId = ScheduleId;
            }

            public int getSignUpState() {
                return SignUpState;
            }

            public void setSignUpState(int SignUpState) {
                this.SignUpState = SignUpState;
            }

            public String getLastSignUpOperateUserId() {
                return LastSignUpOperateUserId;
            }

            public void setLastSignUpOperateUserId(String LastSignUpOperateUserId) {
                this.LastSignUpOperateUserId = LastSignUpOperateUserId;
            }

            public String getLastSignUpStateModifyDate() {
                return LastSignUpStateModifyDate;
            }

            public void setLastSignUpStateModifyDate(String LastSignUpStateModifyDate) {
                this.LastSignUpStateModifyDate = LastSignUpStateModifyDate;
            }

            public int getSignInState() {
                return SignInState;
            }

            public void setSignInState(int SignInState) {
                this.SignInState = SignInState;
            }

            public String getLastSignInStateModifyDate() {
                return LastSignInStateModifyDate;
            }

            public void setLastSignInStateModifyDate(String LastSignInStateModifyDate) {
                this.LastSignInStateModifyDate = LastSignInStateModifyDate;
            }

            public String getLastSignInOperateUserId() {
                return LastSignInOperateUserId;
            }

            public void setLastSignInOperateUserId(String LastSignInOperateUserId) {
                this.LastSignInOperateUserId = LastSignInOperateUserId;
            }

            public int getSignOffState() {
                return SignOffState;
            }

            public void setSignOffState(int SignOffState) {
                this.SignOffState = SignOffState;
            }

            public String getLastSignOffStateModifyDate() {
                return LastSignOffStateModifyDate;
            }

            public void setLastSignOffStateModifyDate(String LastSignOffStateModifyDate) {
                this.LastSignOffStateModifyDate = LastSignOffStateModifyDate;
            }

            public String getLastSignOffOperateUserId() {
                return LastSignOffOperateUserId;
            }

            public void setLastSignOffOperateUserId(String LastSignOffOperateUserId) {
                this.LastSignOffOperateUserId = LastSignOffOperateUserId;
            }

            public int getVersionNo() {
                return VersionNo;
            }

            public void setVersionNo(int VersionNo) {
                this.VersionNo = VersionNo;
            }

            public int getRed() {
                return Red;
            }

            public void setRed(int Red) {
                this.Red = Red;
            }

            public int getRecordState() {
                return RecordState;
            }

            public void setRecordState(int RecordState) {
                this.RecordState = RecordState;
            }

            public String getDepartmentName() {
                return DepartmentName;
            }

            public void setDepartmentName(String DepartmentName) {
                this.DepartmentName = DepartmentName;
            }

            public String getFaceImage() {
                return FaceImage;
            }

            public void setFaceImage(String FaceImage) {
                this.FaceImage = FaceImage;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }
    }
}
