/*
 * Holds an employee's basic profile: code, name, birth date, photo, coded category, duty, sex,
 * education and card type, plus identity, origin and other text fields. It extends
 * M_BaseBuildInfo, whose setValue and setNewValue write these fields by name through reflection,
 * so each field name must match the key used in the incoming maps. Getters return the stored
 * values, except getIdCard and getBirthDate, which pass through RUtils.filerEmpty.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

/**
 * This class is Serializable while M_BaseBuildInfo is not, so Java serialization skips the
 * superclass's fields and calls its no-argument constructor when reading back.
 */
public class M_BaseInfo extends M_BaseBuildInfo implements Serializable{
    private String Code;//编号
    private String Name;//姓名
    private String BirthDate;//出生日期
    private String FaceImage;
    /**
     * Category, Duty, Sex and Education read 0 when never set, and setNewValue compares them with
     * the snapshot as ints.
     */
    private int Category;//职别
    private int Duty;//职务
    private int Sex;//性别
    private String CategoryDate;//聘任日期
    private int Education;//学历
    private String NativePlace;//籍贯
    private int CardType;//证件类型
    private String IdCard;//证件号
    private String DomicilePlace;//户口所在地
    private String Nation;//民族
    private String MaritalStatus;//婚否
    private String Political;//政治面貌
    /**
     * CreateDate is a plain string; like the other fields here, it is included in the Gson
     * snapshot that cloneOldInfo takes of the runtime object.
     */
    private String CreateDate;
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

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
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
        return RUtils.filerEmpty(IdCard);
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
        return RUtils.filerEmpty(BirthDate);
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int education) {
        Education = education;
    }

    public String getCategoryDate() {
        return CategoryDate;
    }

    public void setCategoryDate(String categoryDate) {
        CategoryDate = categoryDate;
    }
}
