/*
 * Holds one date's scheduling: the date string, an operation flag and a wrapper around a list of
 * scheduled people. Each row holds a user id, teacher user id, name, department name, face image,
 * scheduling date and a red flag. The wrapper and its row list both start as empty objects, so on
 * a new instance getEmployeeEntities().getRows() can be read without null checks. Passing null to
 * one of the setters breaks that.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class DateSchedulingInfo {
    /**
     * Created eagerly so rows can be added to a fresh instance at once. setEmployeeEntities
     * replaces it, and a null replacement makes any later getRows call through this getter throw
     * NullPointerException.
     */
    private EmployeeEntitiesBean EmployeeEntities=new EmployeeEntitiesBean();
    private String Date;
    private boolean IsOperation;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public EmployeeEntitiesBean getEmployeeEntities() {
        return EmployeeEntities;
    }

    public void setEmployeeEntities(EmployeeEntitiesBean EmployeeEntities) {
        this.EmployeeEntities = EmployeeEntities;
    }

    public boolean isIsOperation() {
        return IsOperation;
    }

    public void setIsOperation(boolean isOperation) {
        IsOperation = isOperation;
    }

    public static class EmployeeEntitiesBean {
        /**
         * Starts as an empty ArrayList. getRows returns this same list, so changes made through
         * the returned list change the bean.
         */
        private List<RowsBean> Rows=new ArrayList<>();

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBean extends BaseInfo{
            private String FaceImage;
            private String UserId;
            private String TeacherUserId;
            private String SchedulingDate;
            private String Name;
            private String DepartmentName;
            /**
             * A plain boolean that is false unless set. Nothing here derives it from the other
             * fields.
             */
            private boolean IsRed;

            public String getFaceImage() {
                return FaceImage;
            }

            public void setFaceImage(String faceImage) {
                FaceImage = faceImage;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getTeacherUserId() {
                return TeacherUserId;
            }

            public void setTeacherUserId(String TeacherUserId) {
                this.TeacherUserId = TeacherUserId;
            }

            public String getSchedulingDate() {
                return SchedulingDate;
            }

            public void setSchedulingDate(String SchedulingDate) {
                this.SchedulingDate = SchedulingDate;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getDepartmentName() {
                return DepartmentName;
            }

            public void setDepartmentName(String DepartmentName) {
                this.DepartmentName = DepartmentName;
            }

            public boolean isIsRed() {
                return IsRed;
            }

            public void setIsRed(boolean IsRed) {
                this.IsRed = IsRed;
            }

        }
    }
}
