/*
 * Groups search results into four categories, departments, groups, employees and contacts, each
 * held in a small bean whose Rows list carries the matching item type. Beside them sit four public
 * lists created empty. Nothing here copies bean rows into those lists, so filling one leaves the
 * other untouched. The class is not Serializable.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchInfo {

    /**
     * The four bean references are null until set, so getDepartments().getRows() needs two null
     * checks.
     */
    private DepartmentsBean Departments;
    private GroupsBean Groups;
    private EmployeesBean Employees;
    private ContactsBean Contacts;
    /**
     * Public mutable lists, each non-null at construction; every caller shares and modifies the
     * same instances.
     */
    public ArrayList<DepartmentInfo> departmentInfos = new ArrayList<>();
    public ArrayList<GroupInfo> groupInfos = new ArrayList<>();
    public ArrayList<FriendInfo> friendInfos = new ArrayList<>();
    public ArrayList<EmployeeInfo> employeeInfos = new ArrayList<>();


    public DepartmentsBean getDepartments() {
        return Departments;
    }

    public void setDepartments(DepartmentsBean Departments) {
        this.Departments = Departments;
    }

    public GroupsBean getGroups() {
        return Groups;
    }

    public void setGroups(GroupsBean Groups) {
        this.Groups = Groups;
    }

    public ContactsBean getContacts() {
        return Contacts;
    }

    public void setContacts(ContactsBean Contacts) {
        this.Contacts = Contacts;
    }

    public EmployeesBean getEmployees() {
        return Employees;
    }

    public void setEmployees(EmployeesBean Employees) {
        this.Employees = Employees;
    }

    public static class DepartmentsBean {

        /**
         * Rows is null, not empty, until setRows; the same holds in each of the four beans.
         */
        private List<DepartmentInfo> Rows;

        public List<DepartmentInfo> getRows() {
            return Rows;
        }

        public void setRows(List<DepartmentInfo> rows) {
            Rows = rows;
        }

    }
    public static class GroupsBean {

        private List<GroupInfo> Rows;
        public List<GroupInfo> getRows() {
            return Rows;
        }

        public void setRows(List<GroupInfo> rows) {
            Rows = rows;
        }

    }
    /**
     * Contact hits are typed as FriendInfo rows.
     */
    public static class ContactsBean {

        private List<FriendInfo> Rows;

        public List<FriendInfo> getRows() {
            return Rows;
        }

        public void setRows(List<FriendInfo> rows) {
            Rows = rows;
        }
    }
    public static class EmployeesBean {

        private List<EmployeeInfo> Rows;

        public List<EmployeeInfo> getRows() {
            return Rows;
        }

        public void setRows(List<EmployeeInfo> rows) {
            Rows = rows;
        }
    }



}
