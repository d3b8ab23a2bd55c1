/*
 * Holds one instance, created on the first getInstace call, that carries dictionary lists,
 * training category data, selected member lists and two stored records, with lookups from a
 * dictionary value to its name and back, and from a training category id to its name or parent.
 * Every list starts empty and the public ones can be filled or replaced directly, so each lookup
 * only scans what its list holds at call time. On no match, the lookups return an empty string or
 * zero.
 */
package com.cytenor.medical.common.global;

import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.data.TrainingCatagoryInfo;

import java.util.ArrayList;
import java.util.List;

public class M_globalData {
    /**
     * Stays null until the first getInstace call; the private constructor stops other classes from
     * creating a second instance.
     */
    private static M_globalData mGlobalData;

    public List<Dictionary> DutyDiciorys=new ArrayList<>();
    public List<Dictionary> Person_CategoryDiciorys=new ArrayList<>();
    public List<Dictionary> EducationDiciorys=new ArrayList<>();
    public List<Dictionary> DegreeDiciorys=new ArrayList<>();
    public List<Dictionary> CertificateDiciorys=new ArrayList<>();
    public List<Dictionary> GradeDiciorys=new ArrayList<>();
    public List<Dictionary> ProfessionalDiciorys=new ArrayList<>();
    public List<Dictionary> PostDiciorys=new ArrayList<>();
    public List<Dictionary> RecruitStudentTypeDictionaries=new ArrayList<>();
    public List<Dictionary> recruitPropertyDictionaries=new ArrayList<>();
    public ArrayList<Dictionary> leaveTypeDictionaries=new ArrayList<>();//实习生请假类型字典
    public ArrayList<Dictionary> leaveTypeEmployeeDictionaries=new ArrayList<>();//员工请假字典
    public ArrayList<Dictionary> leaveStateDictionaries=new ArrayList<>();//实习生请假状态字典
    public ArrayList<Dictionary> departmentEvaluationDictionaries=new ArrayList<>();
    public ArrayList<Dictionary> VideoTypeDictionaries=new ArrayList<>();
    public ArrayList<Dictionary> AuthorTypeDictionaries=new ArrayList<>();//论文作者类型
    public ArrayList<Dictionary> MemberIndexTypeDictionaries=new ArrayList<>();
    public ArrayList<Dictionary> BlackboardTypeDictionaries=new ArrayList<>();
    public List<Dictionary> PoliticalDiciorys=new ArrayList<>();
    public List<Dictionary> LanguageAbilityDiciorys=new ArrayList<>();
    public List<Dictionary> PoststateDiciorys=new ArrayList<>();
    public ArrayList<M_TrainSignUpMemberInfo> allSelectUserList=new ArrayList<>();
    public ArrayList<M_TrainSignUpMemberInfo> selectUserList=new ArrayList<>() ;
    private M_EmployeeReviewInfo mEmployeeReviewInfo;
    public ArrayList<TrainingCatagoryInfo> trainingCatagoryInfos=new ArrayList<>() ;
    private M_TraineeMemberInfo m_traineeMemberInfo;


    private M_globalData(){

    }

    public M_EmployeeReviewInfo getmEmployeeReviewInfo() {
        return mEmployeeReviewInfo;
    }

    public void setmEmployeeReviewInfo(M_EmployeeReviewInfo mEmployeeReviewInfo) {
        this.mEmployeeReviewInfo = mEmployeeReviewInfo;
    }

    /**
     * Creates the instance on the first call only, and every call returns that same object.
     */
    public static M_globalData getInstace(){
        if (mGlobalData==null){
            mGlobalData=new M_globalData();
        }
        return mGlobalData;
    }



    /**
     * Scans in list order and returns the first entry whose value equals value; an empty list or
     * no match gives an empty string. For example, 20 against getRecruitStudentTypeDictionaries()
     * returns the second built-in entry's name.
     */
    public String getDictoryByValue(int value,List<Dictionary> dictionaries){
        String name="";
        for (Dictionary dictionary:dictionaries) {
            if (value==dictionary.getValue()) {
                name = dictionary.getName();
                break;
            }
        }
        return name;
    }

    /**
     * Runs name through RUtils.filerEmpty, compares it with each entry's name and returns the
     * first match's value. Returns 0 when nothing matches, so 0 cannot be told apart from an entry
     * whose value is 0.
     */
    public int getDictionaryByName(String name,List<Dictionary> dictionaries){
        int value=0;
        for (Dictionary dictionary:dictionaries) {
            if (RUtils.filerEmpty(name).equals(dictionary.getName())){
                value=dictionary.getValue();
                break;
            }
        }
        return  value;
    }

    public M_TraineeMemberInfo getM_traineeMemberInfo() {
        return m_traineeMemberInfo;
    }

    public void setM_traineeMemberInfo(M_TraineeMemberInfo m_traineeMemberInfo) {
        this.m_traineeMemberInfo = m_traineeMemberInfo;

    }

    /**
     * Adds two trainee-scope entries with values 10 and 20 only when the list is empty at call
     * time, then returns the list itself. A non-empty list stored through the setter is returned
     * unchanged.
     */
    public List<Dictionary> getRecruitStudentTypeDictionaries() {
        if(RecruitStudentTypeDictionaries.size()==0){
            Dictionary dictionary=new Dictionary();
            dictionary.setTrainingScope(M_Constant.TRAIN_SCOPE_TRAINEE);
            dictionary.setValue(10);
            dictionary.setName("春招");
            RecruitStudentTypeDictionaries.add(dictionary);
            dictionary=new Dictionary();
            dictionary.setTrainingScope(M_Constant.TRAIN_SCOPE_TRAINEE);
            dictionary.setValue(20);
            dictionary.setName("秋招");
            RecruitStudentTypeDictionaries.add(dictionary);
        }
        return RecruitStudentTypeDictionaries;
    }

    /**
     * Stores the given reference itself; passing null makes the next getter call throw
     * NullPointerException at size().
     */
    public void setRecruitStudentTypeDictionaries(List<Dictionary> recruitStudentTypeDictionaries) {
        RecruitStudentTypeDictionaries = recruitStudentTypeDictionaries;
    }

    /**
     * Compares RUtils.filerEmpty(id) with each category id and returns the first match's name, or
     * an empty string if none matches.
     */
    public String getTrainingCatagoryName(String id){
        String name="";
        for(TrainingCatagoryInfo trainingCatagoryInfo: trainingCatagoryInfos){
            if(RUtils.filerEmpty(id).equals(trainingCatagoryInfo.getId())){
                name=trainingCatagoryInfo.getName();
                break;
            }
        }
        return name;
    }
    /**
     * Finds the category with this id, then the category whose id equals its parent id, and
     * returns an empty string if either step finds nothing. Goes up one level only: for C under B
     * under A, it gives B's name.
     */
    public String getTrainingCatagoryParentName(String id){
        String name="";
        TrainingCatagoryInfo trainingCatagoryInfo1=null;
        for(TrainingCatagoryInfo trainingCatagoryInfo: trainingCatagoryInfos){
            if(RUtils.filerEmpty(id).equals(trainingCatagoryInfo.getId())){
                trainingCatagoryInfo1=trainingCatagoryInfo;
                break;
            }
        }
        if(trainingCatagoryInfo1!=null){
            for(TrainingCatagoryInfo info: trainingCatagoryInfos){
                if(RUtils.filerEmpty(trainingCatagoryInfo1.getParentId()).equals(info.getId())){

                    name=info.getName();
                    break;
                }
            }
        }
        return name;
    }
    /**
     * Uses the same first scan as getTrainingCatagoryParentName but returns the stored parent id
     * without checking that a category has it; an unknown id gives an empty string.
     */
    public String getTrainingCatagoryParentId(String id){
        TrainingCatagoryInfo trainingCatagoryInfo1=null;
        for(TrainingCatagoryInfo trainingCatagoryInfo: trainingCatagoryInfos){
            if(RUtils.filerEmpty(id).equals(trainingCatagoryInfo.getId())){
                trainingCatagoryInfo1=trainingCatagoryInfo;
                break;
            }
        }
        if(trainingCatagoryInfo1!=null){
         return trainingCatagoryInfo1.getParentId();
        }else{
            return "";
        }

    }

}
