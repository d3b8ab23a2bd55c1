/*
 * Holds a member's profile on top of UserInfo, with plain accessors for personal and college
 * fields and five public sub-record wrappers holding assessment, training, leave,
 * reward/punishment and rotation lists. getEditPermission compares this member with the globally
 * logged-in user. setValue assigns any field by name, relying on findField to locate it from this
 * class up through its superclasses and converting string and Double numbers to int on the way.
 * The wrappers are created with the object, so their getters return a non-null wrapper unless a
 * setter replaces it, while each wrapper's Rows list starts null.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class M_TraineeMemberInfo extends UserInfo {

    /**
     * These fields are declared on this class itself, so a reflective lookup by the same name
     * finds them here first even if a superclass declares a field with that name.
     */
    private String UserId;
    private String UserName;
    private String ProjectMemberMobilePhone;
    private String ProjectId;

    public String getProjectId() {
        return ProjectId;
    }

    public M_TraineeMemberInfo.TrainingBean getTraining() {
        return Training;
    }

    public void setTraining(M_TraineeMemberInfo.TrainingBean training) {
        Training = training;
    }

    public M_TraineeMemberInfo.AssessBean getAssess() {
        return Assess;
    }

    public void setAssess(M_TraineeMemberInfo.AssessBean assess) {
        Assess = assess;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getProjectMemberMobilePhone() {
        return ProjectMemberMobilePhone;
    }

    public void setProjectMemberMobilePhone(String projectMemberMobilePhone) {
        ProjectMemberMobilePhone = projectMemberMobilePhone;
    }

    /**
     * Role and Season are ints. When filled through setValue, a Double such as 2.0 is narrowed to
     * 2 before it is assigned.
     */
    private int Role;
    private int Season;

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    public int getSeason() {
        return Season;
    }

    public void setSeason(int Season) {
        this.Season = Season;
    }

    public String getCollegeId() {
        return CollegeId;
    }

    public void setCollegeId(String CollegeId) {
        this.CollegeId = CollegeId;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int Education) {
        this.Education = Education;
    }

    /**
     * Category, Duty, CardType, Education and Property are int codes and the rest are strings. Of
     * these, Category, Duty and Education are keys that setValue also accepts as numeric strings,
     * for example "3" becomes 3.
     */
    private String Code;
    private String Name;
    private int Category;
    private int Duty;
    private String NativePlace;
    private String MaritalStatus;
    private int CardType;
    private String IdCard;
    private String DomicilePlace;
    private String Nation;
    private String Political;
    private String BirthDate;
    private String CollegeId;
    private int Education;
    private String CategoryDate;
    private String CollegeName;
    private int Property;

    private String DormitoryAddress;
    private String DormitoryRoom;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public int getDuty() {
        return Duty;
    }

    public void setDuty(int duty) {
        Duty = duty;
    }

    public String getNativePlace() {
        return NativePlace;
    }

    public void setNativePlace(String nativePlace) {
        NativePlace = nativePlace;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public M_TraineeMemberInfo.LeaveApplyBean getLeaveApply() {
        return LeaveApply;
    }

    public void setLeaveApply(M_TraineeMemberInfo.LeaveApplyBean leaveApply) {
        LeaveApply = leaveApply;
    }

    public M_TraineeMemberInfo.RewardPunishmentBean getRewardPunishment() {
        return RewardPunishment;
    }

    public void setRewardPunishment(M_TraineeMemberInfo.RewardPunishmentBean rewardPunishment) {
        RewardPunishment = rewardPunishment;
    }

    public M_TraineeMemberInfo.RotationBean getRotation() {
        return Rotation;
    }

    public void setRotation(M_TraineeMemberInfo.RotationBean rotation) {
        Rotation = rotation;
    }

    /**
     * These are public and pre-initialized, so both direct field access and the getters yield an
     * empty wrapper on a fresh object; the Rows list inside each stays null until setRows runs.
     */
    public M_TraineeMemberInfo.AssessBean Assess = new M_TraineeMemberInfo.AssessBean();
    public M_TraineeMemberInfo.TrainingBean Training = new M_TraineeMemberInfo.TrainingBean();
    public M_TraineeMemberInfo.LeaveApplyBean LeaveApply = new M_TraineeMemberInfo.LeaveApplyBean();
    public M_TraineeMemberInfo.RewardPunishmentBean RewardPunishment = new M_TraineeMemberInfo.RewardPunishmentBean();
    public M_TraineeMemberInfo.RotationBean Rotation = new M_TraineeMemberInfo.RotationBean();

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getDomicilePlace() {
        return DomicilePlace;
    }

    public void setDomicilePlace(String domicilePlace) {
        DomicilePlace = domicilePlace;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getPolitical() {
        return Political;
    }

    public void setPolitical(String political) {
        Political = political;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getCategoryDate() {
        return CategoryDate;
    }

    public void setCategoryDate(String categoryDate) {
        CategoryDate = categoryDate;
    }

    /**
     * Unlike the neighbouring getters, this returns the stored name passed through
     * RUtils.filerEmpty rather than the raw field.
     */
    public String getCollegeName() {
        return RUtils.filerEmpty(CollegeName);
    }

    public void setCollegeName(String collegeName) {
        CollegeName = collegeName;
    }

    public int getProperty() {
        return Property;
    }

    public void setProperty(int property) {
        Property = property;
    }

    public String getDormitoryAddress() {
        return DormitoryAddress;
    }

    public void setDormitoryAddress(String dormitoryAddress) {
        DormitoryAddress = dormitoryAddress;
    }

    public String getDormitoryRoom() {
        return DormitoryRoom;
    }

    public void setDormitoryRoom(String dormitoryRoom) {
        DormitoryRoom = dormitoryRoom;
    }

    public boolean getEditPermission()
    {
        // True only when the id held by the GlobalData singleton equals this member's UserId. A
        // member whose UserId is null never gets permission, because equals returns false for a
        // null argument.
        return GlobalData.getInstace().getUserId().equals(getUserId());
    }

    /**
     * All five wrapper types share one shape: a Serializable holder around a single Rows list of
     * one record type, here M_TrainPlanInfo.
     */
    public static class TrainingBean implements Serializable{
        private List<M_TrainPlanInfo> Rows;

        public List<M_TrainPlanInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_TrainPlanInfo> Rows) {
            this.Rows = Rows;
        }

    }

    public static class AssessBean implements Serializable{
        private List<M_AssessInfo> Rows;

        public List<M_AssessInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_AssessInfo> Rows) {
            this.Rows = Rows;
        }

    }

    public static class LeaveApplyBean implements Serializable{
        private List<CheckManageInfo> Rows;

        public List<CheckManageInfo> getRows() {
            return Rows;
        }

        public void setRows(List<CheckManageInfo> Rows) {
            this.Rows = Rows;
        }
    }

    public static class RewardPunishmentBean implements Serializable{
        private List<M_ReWardsInfo> Rows;

        public List<M_ReWardsInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_ReWardsInfo> Rows) {
            this.Rows = Rows;
        }

    }

    public static class RotationBean implements Serializable{
        private List<M_DepartmentRotationInfo> Rows;

        public List<M_DepartmentRotationInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_DepartmentRotationInfo> Rows) {
            this.Rows = Rows;
        }

    }

    /**
     * Assigns a field of this object by name through reflection. A null value is ignored, so
     * nothing can be cleared this way. The key must match a field declared on the runtime class or
     * one of its superclasses. A missing field or an access failure is printed and swallowed,
     * leaving the object unchanged.
     */
    public void setValue(String key,Object obj)
    {
        if (obj != null) {
            try {
                //整型字段以字符串传入时先转为int
                if ((key.equals("Education") || key.equals("Sex") || key.equals("Duty") || key.equals("Category")) && obj instanceof String )
                {
                    // A string that is not a decimal integer makes parseInt throw
                    // NumberFormatException, which neither catch clause handles, so it propagates
                    // to the caller. For example, key Duty with "4" stores 4.
                    obj = Integer.parseInt((String) obj);
                }
                // The field is looked up only after the conversion, and a misspelled key ends in
                // the NoSuchFieldException branch below.
                Field field = findField(key);
                // Required because the fields are private; without it Field.set would throw
                // IllegalAccessException for them.
                field.setAccessible(true);
                // Any Double is truncated toward zero before assignment, so 7.9 stores 7 and the
                // field receives an Integer rather than a Double. Every other value, including
                // Integer and String, is passed to Field.set unchanged.
                if (obj instanceof Double)
                {
                    Double dou = (Double) obj;
                    field.set(this,dou.intValue());
                }
                else
                {
                    field.set(this, obj);
                }

            } catch (NoSuchFieldException e) {
                // Both failures are only printed, so the caller gets no signal and no field is
                // changed.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks from the runtime class up the superclass chain and returns the first declared field
     * named key, so the most-derived declaration wins over a same-named inherited one. Each
     * level's NoSuchFieldException is swallowed so the search can go on. The method throws, with
     * the key as the message, only after the chain ends past Object.
     */
    private Field findField(String key) throws NoSuchFieldException {
        for (Class<?> c = this.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(key);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(key);
    }
}
