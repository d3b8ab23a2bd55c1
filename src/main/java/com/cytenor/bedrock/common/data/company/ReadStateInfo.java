/*
 * Bundles read-state data: department rows, reader rows as EmployeeInfo, and an Operations
 * container, each set from outside. getTXYDOperation scans the operation rows for one code and
 * turns the result into a 0 or 1 flag.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;

import java.util.ArrayList;
import java.util.List;

public class ReadStateInfo  {
    private DepartmentListBean DepartmentList;
    private ReaderUserStateListBean ReaderUserStateList;
    private Operations Operations;

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    /**
     * Public lists kept apart from DepartmentList and ReaderUserStateList; they start empty, and
     * nothing in this class fills them from the bean rows.
     */
    public ArrayList<DepartmentInfo> departmentList = new ArrayList<>();
    public ArrayList<EmployeeInfo> readerUserStateList = new ArrayList<>();


    public DepartmentListBean getDepartmentList() {
        return DepartmentList;
    }

    public void setDepartmentList(DepartmentListBean DepartmentList) {
        this.DepartmentList = DepartmentList;
    }

    public ReaderUserStateListBean getReaderUserStateList() {
        return ReaderUserStateList;
    }

    public void setReaderUserStateList(ReaderUserStateListBean ReaderUserStateList) {
        this.ReaderUserStateList = ReaderUserStateList;
    }

    /**
     * Returns 1 as soon as any operation row's code equals "TXYD". It returns 0 when Operations is
     * null, when its rows are null or empty, or when no row matches. The constant is compared
     * first, so a null code simply does not match.
     */
    public int getTXYDOperation(){
        if (getOperations()!=null){
            ArrayList<OperationInfo> list = getOperations().getRows();
            if (list!=null){
                for (OperationInfo operationInfo:list){
                    if ("TXYD".equals(operationInfo.getCode())){
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    public static class DepartmentListBean {
        private List<DepartmentInfo> Rows;

        public List<DepartmentInfo> getRows() {
            return Rows;
        }

        public void setRows(List<DepartmentInfo> Rows) {
            this.Rows = Rows;
        }

    }

    public static class ReaderUserStateListBean {
        private List<EmployeeInfo> Rows;

        public List<EmployeeInfo> getRows() {
            return Rows;
        }

        public void setRows(List<EmployeeInfo> Rows) {
            this.Rows = Rows;
        }

    }
}
