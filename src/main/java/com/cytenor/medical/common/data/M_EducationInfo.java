/*
 * Holds one employee's education record on top of M_BaseBuildInfo's fields and is marked
 * Serializable for Java serialization. The GraduationDate, School and LanguageAbility getters
 * return RUtils.filerEmpty's result rather than the stored field, while EmployeeId, Education and
 * Degree are returned exactly as stored.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

public class M_EducationInfo extends M_BaseBuildInfo implements Serializable{
    private String EmployeeId;
    private String GraduationDate;
    private String School;
    /**
     * Education and Degree are int codes kept as given; this class defines no mapping for their
     * values.
     */
    private int Education;
    private int Degree;
    private String LanguageAbility;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getGraduationDate() {
        return RUtils.filerEmpty(GraduationDate);
    }

    public void setGraduationDate(String GraduationDate) {
        this.GraduationDate = GraduationDate;
    }

    public String getSchool() {
        return RUtils.filerEmpty(School);
    }

    public void setSchool(String School) {
        this.School = School;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int Education) {
        this.Education = Education;
    }

    public int getDegree() {
        return Degree;
    }

    public void setDegree(int Degree) {
        this.Degree = Degree;
    }

    public String getLanguageAbility() {
        return RUtils.filerEmpty(LanguageAbility);
    }

    public void setLanguageAbility(String LanguageAbility) {
        this.LanguageAbility = LanguageAbility;
    }
}
