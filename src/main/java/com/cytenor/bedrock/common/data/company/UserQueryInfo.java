/*
 * Holds the result of a user lookup split into three optional result sets, for plain users,
 * employees and contacts, each with a total and a row list. The helper methods read only the first
 * row of a set and fall back in a fixed order: contact row first, then user row, with the employee
 * set consulted separately. Any set or its Rows may be null; each helper checks for that and
 * returns an empty string or null instead of failing.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class UserQueryInfo extends BaseInfo {
    private UserEntitiesBean UserEntities ;
    private EmployeeEntitiesBean EmployeeEntities ;
    private ContactsEntitiesBean ContactsEntities;

    public UserEntitiesBean getUserEntities() {
        return UserEntities;
    }

    public void setUserEntities(UserEntitiesBean UserEntities) {
        this.UserEntities = UserEntities;
    }

    public EmployeeEntitiesBean getEmployeeEntities() {
        return EmployeeEntities;
    }

    public void setEmployeeEntities(EmployeeEntitiesBean employeeEntities) {
        this.EmployeeEntities = employeeEntities;
    }

    public ContactsEntitiesBean getContactsEntities() {
        return ContactsEntities;
    }

    public void setContactsEntities(ContactsEntitiesBean contactsEntities) {
        this.ContactsEntities = contactsEntities;
    }

    /**
     * Builds a display label from one remark name and one nickname. Both come from the first
     * contact row when one exists. The first user row is tried only when ContactsEntities exists
     * but has no rows, and a null ContactsEntities skips both sources and gives an empty string.
     */
    public String buildFriendRemarkName() {
        String name = "";
        String nickName = "";
        if (ContactsEntities != null) {
            FriendInfo friendInfo = null;
            if (ContactsEntities.getRows() != null && ContactsEntities.getRows().size() > 0) {
                friendInfo = ContactsEntities.getRows().get(0);
            }
            if (friendInfo != null) {
                // The contact's remark name is filtered through RUtils.filerEmpty, while the
                // user-row path below uses RemarkName as stored.
                name = RUtils.filerEmpty(friendInfo.RemarkName);
                nickName = friendInfo.getNickName();
            } else {
                if (getUserEntities() != null) {
                    if (getUserEntities().getRows() != null && getUserEntities().getRows().size() > 0) {
                        UserInfo userInfo = getUserEntities().getRows().get(0);
                        name = userInfo.RemarkName;
                        nickName = userInfo.getNickName();
                    }
                }
            }
        }
        // When a remark name is present, equal names give just that name and different names give
        // remark(nick). For example, remark X with nickname Y yields "X(Y)", and remark X with
        // nickname X yields "X". An empty remark leaves the nickname as it is.
        if (!RUtils.isEmpty(name)) {
            if (name.equals(nickName))
                nickName = name;
            else
                nickName = name + "(" + nickName + ")";
        }
        return nickName;
    }

    /**
     * True when getEmployeeName yields a value that RUtils.isEmpty does not treat as empty.
     */
    public boolean needShowEmployeeName() {
        String empName = getEmployeeName();
        return !RUtils.isEmpty(empName);
    }

    /**
     * Returns only the first contact row's filtered remark name, with no fallback to user rows; it
     * gives an empty string when there is no contact row.
     */
    public String getFriendRemarkName() {
        String name = "";
        if (ContactsEntities != null) {
            FriendInfo friendInfo = null;
            if (ContactsEntities.getRows() != null && ContactsEntities.getRows().size() > 0) {
                friendInfo = ContactsEntities.getRows().get(0);
            }
            if (friendInfo != null) {
                name = RUtils.filerEmpty(friendInfo.RemarkName);
            }
        }
        return name;
    }

    /**
     * Follows the same contact-then-user order as buildFriendRemarkName, including reaching the
     * user row only when ContactsEntities is present but has no rows.
     */
    public String getFriendNickName() {
        String name = "";
        if (ContactsEntities != null) {
            FriendInfo friendInfo = null;
            if (ContactsEntities.getRows() != null && ContactsEntities.getRows().size() > 0) {
                friendInfo = ContactsEntities.getRows().get(0);
            }
            if (friendInfo != null) {
                name = friendInfo.getNickName();
            } else {
                if (getUserEntities() != null) {
                    if (getUserEntities().getRows() != null && getUserEntities().getRows().size() > 0) {
                        UserInfo userInfo = getUserEntities().getRows().get(0);
                        name = userInfo.getNickName();
                    }
                }
            }
        }
        return name;
    }

    /**
     * Reads the first employee row's name through EmployeeInfo.getName, so the value is filtered;
     * it gives an empty string when the set or its rows are missing.
     */
    public String getEmployeeName() {
        String name = "";
        if (getEmployeeEntities() != null) {
            EmployeeInfo employeeInfo = null;
            if (getEmployeeEntities().getRows() != null && getEmployeeEntities().getRows().size() > 0) {
                employeeInfo = getEmployeeEntities().getRows().get(0);
            }
            if (employeeInfo != null) {
                name = employeeInfo.getName();
            }
        }
        return name;
    }

    /**
     * Prefers the first employee row. Otherwise it builds a new EmployeeInfo from the first user
     * row, or returns null when there is no user row either.
     */
    public EmployeeInfo getEmployeeInfo() {
        EmployeeInfo employeeInfo = null;
        if (getEmployeeEntities() != null && getEmployeeEntities().getRows() != null && getEmployeeEntities().getRows().size() > 0) {
            // The existing row object is returned as it is, so changes made through it also change
            // the row held in EmployeeEntities.
            employeeInfo = getEmployeeEntities().getRows().get(0);
        }
        if (employeeInfo == null) {
            // Created before the user row is checked; when there is no user row, this object is
            // dropped and null is returned.
            employeeInfo = new EmployeeInfo();
            UserInfo userInfo = null;
            if (getUserEntities() != null && getUserEntities().getRows() != null && getUserEntities().getRows().size() > 0) {
                userInfo = getUserEntities().getRows().get(0);
            }
            if (userInfo == null)
                return null;
            employeeInfo.setUserId(userInfo.getId());
            employeeInfo.setName(userInfo.getNickName());
            employeeInfo.setFaceImageUrl(userInfo.getFaceImage());
            // Both FaceImageUrl and the inherited face image get the user's image, so
            // EmployeeInfo.getFaceImage finds it whichever one it reads.
            employeeInfo.setFaceImage(userInfo.getFaceImage());
            employeeInfo.setTXUserId(userInfo.getTXUserId());
            employeeInfo.setSex(userInfo.getSex());
            employeeInfo.setCityName(userInfo.getCityName());
            employeeInfo.setCityCode(userInfo.getCityCode());
            employeeInfo.setAddress(userInfo.getAddress());
            employeeInfo.setAccount(userInfo.getAccount());
            employeeInfo.setEmail(userInfo.getEmail());
            employeeInfo.setQQ(userInfo.getQQ());
            employeeInfo.setWorkingLife(userInfo.getWorkingLife());
            // Marks the result as built from a user row rather than an employee row, so callers
            // can tell the two cases apart through isEmployee.
            employeeInfo.setEmployee(false);
        }
        return employeeInfo;
    }

    public static class UserEntitiesBean {
        /**
         * Total is kept apart from Rows and is never checked against its size; Rows is null until
         * set.
         */
        private int Total;
        private List<UserInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<UserInfo> getRows() {
            return Rows;
        }

        public void setRows(List<UserInfo> Rows) {
            this.Rows = Rows;
        }
    }

    public static class EmployeeEntitiesBean {
        private int Total;
        private List<EmployeeInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int total) {
            Total = total;
        }

        public List<EmployeeInfo> getRows() {
            return Rows;
        }

        public void setRows(List<EmployeeInfo> rows) {
            Rows = rows;
        }
    }

    public static class ContactsEntitiesBean {
        private int Total;
        private List<FriendInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<FriendInfo> getRows() {
            return Rows;
        }

        public void setRows(List<FriendInfo> Rows) {
            this.Rows = Rows;
        }
    }
}
