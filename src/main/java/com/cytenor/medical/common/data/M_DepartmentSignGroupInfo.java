/*
 * Holds a department sign group together with the training members under it: a group record nests
 * a member page made of a total and a list of rows, and each row carries one member's sign-up,
 * sign-in and sign-off state with their dates. Every value is a plain field with a getter and
 * setter, and the group, the page and each row are filled independently. Nothing here ties
 * ChildMemberCount or Total to the number of rows. Two row getters for last-modify dates read the
 * earliest-date fields instead, so the Min setters decide what those getters report.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class M_DepartmentSignGroupInfo extends BaseInfo {

    private String Id;
    private String Name;
    private String LevelCode;
    /**
     * Held as given; it is not computed from RTrainingMember's rows.
     */
    private int ChildMemberCount;
    /**
     * Null until set; the getter returns this same instance without copying it.
     */
    private RTrainingMemberBean RTrainingMember;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Only Name goes through RUtils.filerEmpty; getId and getLevelCode return their fields
     * unchanged.
     */
    public String getName() {
        return RUtils.filerEmpty(Name);
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String LevelCode) {
        this.LevelCode = LevelCode;
    }

    public int getChildMemberCount() {
        return ChildMemberCount;
    }

    public void setChildMemberCount(int ChildMemberCount) {
        this.ChildMemberCount = ChildMemberCount;
    }

    public RTrainingMemberBean getRTrainingMember() {
        return RTrainingMember;
    }

    public void setRTrainingMember(RTrainingMemberBean RTrainingMember) {
        this.RTrainingMember = RTrainingMember;
    }

    /**
     * Unlike the group and each row, this page type doesn't extend BaseInfo; being a static nested
     * class, it can be created without a group instance.
     */
    public static class RTrainingMemberBean {

        /**
         * Stored separately from Rows, so it can differ from Rows.size(); nothing here keeps the
         * two in step.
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
         * Keeps the caller's list itself, so later changes to that list show through getRows.
         */
        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBean extends BaseInfo {

            private String Id;
            private String TrainingId;
            private String UserId;
            private String LevelCodes;
            private String LastSignUpStateModifyDate;
            private String LastSignUpOperateUserId;
            /**
             * The three state ints default to 0 until set; this class attaches no meaning to their
             * values and checks no range.
             */
            private int SignUpState;
            private String LastSignOffStateModifyDate;
            private int SignOffState;
            private String LastSignInStateModifyDate;
            private String LastSignInOperateUserId;
            private int SignInState;
            private int VersionNo;
            private String UserName;
            private String FaceImage;
            private String ScheduleId;
            /**
             * Besides its own getter, this field is what getLastSignInStateModifyDate returns.
             */
            private String MinSignInDate;
            private String MinSignOffDate;


            public String getMinSignInDate() {
                return MinSignInDate;
            }

            public void setMinSignInDate(String minSignInDate) {
                MinSignInDate = minSignInDate;
            }

            public String getMinSignOffDate() {
                return MinSignOffDate;
            }

            public void setMinSignOffDate(String minSignOffDate) {
                MinSignOffDate = minSignOffDate;
            }

            // Reports the earliest sign-off date rather than the stored field.
            public String getLastSignOffStateModifyDate() {
                // Reads MinSignOffDate through RUtils.filerEmpty, so setting only
                // LastSignOffStateModifyDate leaves this result unchanged.
                return RUtils.filerEmpty(MinSignOffDate);
            }

            /**
             * Stores into LastSignOffStateModifyDate, which no getter in this class returns; call
             * setMinSignOffDate to change what getLastSignOffStateModifyDate reports.
             */
            public void setLastSignOffStateModifyDate(String lastSignOffStateModifyDate) {
                LastSignOffStateModifyDate = lastSignOffStateModifyDate;
            }

            public int getSignOffState() {
                return SignOffState;
            }

            public void setSignOffState(int signOffState) {
                SignOffState = signOffState;
            }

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

            // Reports the earliest sign-in date rather than the stored field.
            public String getLastSignInStateModifyDate() {
                // Reads MinSignInDate through RUtils.filerEmpty, so setting only
                // LastSignInStateModifyDate leaves this result unchanged.
                return RUtils.filerEmpty(MinSignInDate);
            }

            public void setLastSignInStateModifyDate(String LastSignInStateModifyDate) {
                // LastSignInStateModifyDate is written here but no getter in this class returns
                // it; call setMinSignInDate to change what getLastSignInStateModifyDate reports.
                this.LastSignInStateModifyDate = LastSignInStateModifyDate;
            }

            public String getLastSignInOperateUserId() {
                return LastSignInOperateUserId;
            }

            public void setLastSignInOperateUserId(String LastSignInOperateUserId) {
                this.LastSignInOperateUserId = LastSignInOperateUserId;
            }

            public int getVersionNo() {
                return VersionNo;
            }

            public void setVersionNo(int VersionNo) {
                this.VersionNo = VersionNo;
            }

            public String getLevelCodes() {
                return LevelCodes;
            }

            public void setLevelCodes(String LevelCodes) {
                this.LevelCodes = LevelCodes;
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
}
