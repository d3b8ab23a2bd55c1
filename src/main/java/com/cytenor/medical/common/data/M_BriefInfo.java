/*
 * Holds a person's summary record (ids, code, name, department, phone, face image, sex, favorite
 * flag and a list of operation entries) as a serializable bean made almost entirely of getters and
 * setters. Three permission getters each return a boolean by scanning that operation list for one
 * fixed code, so what they report depends entirely on which entries were loaded into Operations.
 * The department name getter passes its field through RUtils.filerEmpty instead of returning it
 * directly.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class M_BriefInfo implements Serializable {
    private String Id;
    private String UserId;
    private String DepartmentId;
    private String Code;
    private String Name;
    private String DepartmentName;
    private String EmployeeMobilePhone;
    private String FaceImage;
    private String TXUserId;
    private int Sex;
    private int Favorite;
    /**
     * Starts as an empty list, so the permission getters see no entries on a fresh instance;
     * setOperations can still store null, which those getters treat the same as an empty list.
     */
    private List<OperationsBean> Operations = new ArrayList<>();

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public int getFavorite() {
        return Favorite;
    }

    public void setFavorite(int favorite) {
        Favorite = favorite;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getDepartmentName() {
        // Unlike the other getters, this returns the result of RUtils.filerEmpty on the stored
        // value, not the raw field.
        return RUtils.filerEmpty(DepartmentName);
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getEmployeeMobilePhone() {
        return EmployeeMobilePhone;
    }

    public void setEmployeeMobilePhone(String employeeMobilePhone) {
        EmployeeMobilePhone = employeeMobilePhone;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public List<OperationsBean> getOperations() {
        return Operations;
    }

    public void setOperations(List<OperationsBean> operations) {
        Operations = operations;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean getShowBaseInfoPermission() {
        // Returns true at the first entry whose code is "CKJBXX", and false for a null or empty
        // list; the two getters below repeat this scan with other codes, so a change to the
        // matching rule has to be made in all three.
        if (Operations != null) {
            for (OperationsBean operationsBean : Operations) {
                if (operationsBean.getCode().equals("CKJBXX")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getShowWorkInfoPermission() {
        if (Operations != null) {
            for (OperationsBean operationsBean : Operations) {
                // Same scan as the base-info check, matching "CKGZXX".
                if (operationsBean.getCode().equals("CKGZXX")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getShowContinueEducationPermission() {
        if (Operations != null) {
            for (OperationsBean operationsBean : Operations) {
                // Same scan, matching "JXJYXX"; e.g. entries coded "CKGZXX" and "JXJYXX" make this
                // check and the work-info check true and the base-info check false.
                if (operationsBean.getCode().equals("JXJYXX")) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTXUserId() {
        return TXUserId;
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
    }

    /**
     * One operation entry: a display name plus the code that the permission getters compare
     * against.
     */
    public static class OperationsBean
    {
        private String Name;
        private String Code;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
