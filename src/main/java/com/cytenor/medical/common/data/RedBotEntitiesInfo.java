/*
 * Carries an approval record: an int approval state, an int IsShowSumbit flag, string
 * UnApproveOpinion and Editting fields, and a nested RedBotEntitiesBean of eight int counters
 * whose getAllRedCount adds them up. Unlike its sibling data classes it does not extend BaseInfo.
 * The bean is held by reference, so changes made through getRedBotEntities show up in this object.
 */
package com.cytenor.medical.common.data;

public class RedBotEntitiesInfo {

    /**
     * Null until setRedBotEntities is called, so a call such as
     * getRedBotEntities().getAllRedCount() needs a null check first.
     */
    private RedBotEntitiesBean RedBotEntities;
    private int ApproveState;
    private int IsShowSumbit;
    private String UnApproveOpinion;
    private String Editting;

    public RedBotEntitiesBean getRedBotEntities() {
        return RedBotEntities;
    }

    public int getApproveState() {
        return ApproveState;
    }

    public void setApproveState(int approveState) {
        ApproveState = approveState;
    }

    public void setRedBotEntities(RedBotEntitiesBean redBotEntities) {
        RedBotEntities = redBotEntities;
    }

    public int getIsShowSumbit() {
        return IsShowSumbit;
    }

    public void setIsShowSumbit(int isShowSumbit) {
        IsShowSumbit = isShowSumbit;
    }

    public String getUnApproveOpinion() {
        return UnApproveOpinion;
    }

    public void setUnApproveOpinion(String unApproveOpinion) {
        UnApproveOpinion = unApproveOpinion;
    }

    public String getEditting() {
        return Editting;
    }

    public void setEditting(String editting) {
        Editting = editting;
    }

    /**
     * Static nested, so it can be created without an enclosing RedBotEntitiesInfo; its field named
     * BaseInfo is a plain int and is unrelated to the BaseInfo class the other files extend.
     */
    public static class RedBotEntitiesBean {
        private int BaseInfo;
        private int ContactInfo;
        private int WorkInfo;
        private int Education;
        private int Certificate;
        private int OutsideWorkRecord;
        private int InsideWorkRecord;
        private int AcademicParticipation;


      public int getBaseInfo() {
        return BaseInfo;
      }

          public void setBaseInfo(int BaseInfo) {
            this.BaseInfo = BaseInfo;
          }

          public int getContactInfo() {
            return ContactInfo;
          }

          public void setContactInfo(int ContactInfo) {
            this.ContactInfo = ContactInfo;
          }

          public int getWorkInfo() {
            return WorkInfo;
          }

          public void setWorkInfo(int WorkInfo) {
            this.WorkInfo = WorkInfo;
          }

          public int getEducation() {
            return Education;
          }

          public void setEducation(int Education) {
            this.Education = Education;
          }

          public int getCertificate() {
            return Certificate;
          }

          public void setCertificate(int Certificate) {
            this.Certificate = Certificate;
          }

          public int getOutsideWorkRecord() {
            return OutsideWorkRecord;
          }

          public void setOutsideWorkRecord(int OutsideWorkRecord) {
            this.OutsideWorkRecord = OutsideWorkRecord;
          }

          public int getInsideWorkRecord() {
            return InsideWorkRecord;
          }

          public void setInsideWorkRecord(int InsideWorkRecord) {
            this.InsideWorkRecord = InsideWorkRecord;
          }

          public int getAcademicParticipation() {
            return AcademicParticipation;
          }

          public void setAcademicParticipation(int AcademicParticipation) {
            this.AcademicParticipation = AcademicParticipation;
          }

          /**
           * Sums all eight counters on every call and caches no total, so it reflects the latest
           * setter values; for example BaseInfo 1, Education 2, Certificate 3 and the rest 0 give
           * 6. This is plain int addition, so negative values lower the sum and a total past
           * Integer.MAX_VALUE wraps around without an error.
           */
          public int getAllRedCount() {
            int allRed;
            allRed = BaseInfo + ContactInfo + WorkInfo + Education + Certificate +
                    OutsideWorkRecord + InsideWorkRecord + AcademicParticipation;
            return allRed;
        }

    }
}
