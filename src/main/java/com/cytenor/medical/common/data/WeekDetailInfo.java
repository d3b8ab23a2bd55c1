/*
 * Models a nested weekly scheduling payload with a member section and a week section, each
 * wrapping its entries in a list named Rows. Each member row carries a person's id, name, group
 * name, grade, member type and content, plus its own inner Rows list of ClassItemInfo. The week
 * section's Rows holds WeekInfo entries. Accessors store and return references unchanged, and
 * getVIPName is the only derived value.
 */
package com.cytenor.medical.common.data;

import java.util.List;

public class WeekDetailInfo  {

    /**
     * Neither section is initialised, so both stay null until set; code walking down to any Rows
     * list must check each level for null.
     */
    private SchedulingMemberEntitiesBean SchedulingMemberEntities;
    private SchedulingWeekEntitiesBean SchedulingWeekEntities;

    public SchedulingMemberEntitiesBean getSchedulingMemberEntities() {
        return SchedulingMemberEntities;
    }

    public void setSchedulingMemberEntities(SchedulingMemberEntitiesBean SchedulingMemberEntities) {
        this.SchedulingMemberEntities = SchedulingMemberEntities;
    }

    public SchedulingWeekEntitiesBean getSchedulingWeekEntities() {
        return SchedulingWeekEntities;
    }

    public void setSchedulingWeekEntities(SchedulingWeekEntitiesBean SchedulingWeekEntities) {
        this.SchedulingWeekEntities = SchedulingWeekEntities;
    }

    public static class SchedulingMemberEntitiesBean {

        /**
         * getRows hands back this same list, so adding or removing entries through it changes the
         * bean.
         */
        private List<RowsBean> Rows;

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBean {

            private String UserId;
            private String Name;
            private String SchedulingGroupName;
            private int Grade;
            /**
             * MemberType defaults to 0 when unset; only the value 2 changes what getVIPName
             * returns.
             */
            private int MemberType;
            private String Content;
            private SchedulingEntitiesBean SchedulingEntities;

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getName() {
                return Name;
            }

            /**
             * Prefixes Name with an asterisk only when MemberType is exactly 2: MemberType 2 with
             * Name "abc" gives "*abc", and any other type gives "abc". With MemberType 2 and a
             * null Name it returns "*null", because string concatenation writes null as that text;
             * other types return null itself.
             */
            public String getVIPName(){
                if (getMemberType() == 2){
                    return "*"+Name;
                }else {
                    return getName();
                }
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getSchedulingGroupName() {
                return SchedulingGroupName;
            }

            public void setSchedulingGroupName(String SchedulingGroupName) {
                this.SchedulingGroupName = SchedulingGroupName;
            }

            public int getGrade() {
                return Grade;
            }

            public void setGrade(int Grade) {
                this.Grade = Grade;
            }

            public int getMemberType() {
                return MemberType;
            }

            public void setMemberType(int MemberType) {
                this.MemberType = MemberType;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public SchedulingEntitiesBean getSchedulingEntities() {
                return SchedulingEntities;
            }

            public void setSchedulingEntities(SchedulingEntitiesBean SchedulingEntities) {
                this.SchedulingEntities = SchedulingEntities;
            }

            /**
             * Reached per member through getSchedulingEntities; its Rows list is separate from the
             * outer Rows of member rows despite the shared name.
             */
            public static class SchedulingEntitiesBean {
                private List<ClassItemInfo> Rows;

                public List<ClassItemInfo> getRows() {
                    return Rows;
                }

                public void setRows(List<ClassItemInfo> Rows) {
                    this.Rows = Rows;
                }
            }
        }
    }

    /**
     * Nothing here ties the length or order of these WeekInfo rows to the ClassItemInfo lists
     * under each member.
     */
    public static class SchedulingWeekEntitiesBean {

        private List<WeekInfo> Rows;

        public List<WeekInfo> getRows() {
            return Rows;
        }

        public void setRows(List<WeekInfo> Rows) {
            this.Rows = Rows;
        }

    }
}
