/*
 * Holds a trainee-side project record on top of ProjectInfo, with plain get/set pairs for its own
 * scalar fields and two nested wrappers, Season and RCollege, that each carry a Rows list. Its one
 * query, containsOperation, scans the operation list inherited from ProjectInfo. No setter depends
 * on another, so fields can be filled in any order. The nested wrappers start null until set, and
 * their Rows lists also start null.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;

import java.util.List;

public class M_TraineeInfo extends ProjectInfo {

    private String ProductCode;
    private String IdNumber;
    private String CorporationId;
    private String TemplateId;
    /**
     * Kept as an int beside TemplateId, so it reads 0 when never set and an unset version cannot
     * be told apart from version 0 here.
     */
    private int TemplateVersionNo;
    /**
     * Stored as a single string exactly as set; nothing in this class parses or validates it.
     */
    private String FieldDatas;
    private String ResponsibleMobilePhone;
    private String SuperAdminId;

    /**
     * Season and RCollege are null until their setters run, so callers must check them before
     * calling getRows.
     */
    private SeasonBean Season;
    private RCollegeBean RCollege;

    private int Role;
    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String IdNumber) {
        this.IdNumber = IdNumber;
    }

    public String getCorporationId() {
        return CorporationId;
    }

    public void setCorporationId(String CorporationId) {
        this.CorporationId = CorporationId;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String TemplateId) {
        this.TemplateId = TemplateId;
    }

    public int getTemplateVersionNo() {
        return TemplateVersionNo;
    }

    public void setTemplateVersionNo(int TemplateVersionNo) {
        this.TemplateVersionNo = TemplateVersionNo;
    }

    public String getFieldDatas() {
        return FieldDatas;
    }

    public void setFieldDatas(String FieldDatas) {
        this.FieldDatas = FieldDatas;
    }

    public String getResponsibleMobilePhone() {
        return ResponsibleMobilePhone;
    }

    public void setResponsibleMobilePhone(String ResponsibleMobilePhone) {
        this.ResponsibleMobilePhone = ResponsibleMobilePhone;
    }

    public String getSuperAdminId() {
        return SuperAdminId;
    }

    public void setSuperAdminId(String SuperAdminId) {
        this.SuperAdminId = SuperAdminId;
    }

    public SeasonBean getSeason() {
        return Season;
    }

    public void setSeason(SeasonBean Season) {
        this.Season = Season;
    }

    public RCollegeBean getRCollege() {
        return RCollege;
    }

    public void setRCollege(RCollegeBean RCollege) {
        this.RCollege = RCollege;
    }

    /*判断是否拥有某项权限*/
    public boolean containsOperation(String code)
    {
        // Linear scan over the inherited operation rows: it returns true at the first row whose
        // code equals the argument, and falls through to false when no row matches or the row list
        // is empty. Because equals is called on each row's code, a null argument never matches a
        // non-null code.
        for (OperationInfo operationInfo : getOperations().getRows())
        {
            if (operationInfo.getCode().equals(code))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps a list of per-season rows; setRows stores the list reference it is given.
     */
    public static class SeasonBean {
        private List<RowsBean> Rows;

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBean {
            /**
             * Season and RaiseCount read 0 until set. StartDate and EndDate stay strings that are
             * never parsed or compared here, so their format is whatever the caller supplies.
             */
            private int Season;
            private int RaiseCount;
            private String StartDate;
            private String EndDate;

            public int getSeason() {
                return Season;
            }

            public void setSeason(int Season) {
                this.Season = Season;
            }

            public int getRaiseCount() {
                return RaiseCount;
            }

            public void setRaiseCount(int RaiseCount) {
                this.RaiseCount = RaiseCount;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String startDate) {
                StartDate = startDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }
        }
    }

    /**
     * A separate wrapper whose RowsBean is a different type from SeasonBean.RowsBean despite the
     * shared name; each of its rows carries only a college id.
     */
    public static class RCollegeBean {
        private List<RowsBean> Rows;

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBean {
            private String CollegeId;

            public String getCollegeId() {
                return CollegeId;
            }

            public void setCollegeId(String CollegeId) {
                this.CollegeId = CollegeId;
            }
        }
    }
}
