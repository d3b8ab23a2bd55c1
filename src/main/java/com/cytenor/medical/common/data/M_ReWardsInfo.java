/*
 * Carries one reward and punishment record. It holds header data (source, code, title, type, date
 * and department, state, notice id and publish date), a paged block of detail rows, attached
 * files, and two operation objects whose types are declared in other classes. Besides the private
 * bean fields, it exposes two public lists that start empty and that callers fill directly. Nested
 * static classes describe the detail page, one detail row with its users, and each user entry. All
 * members are plain accessors with no logic.
 */
package com.cytenor.medical.common.data;

import com.google.gson.annotations.SerializedName;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;

import java.util.ArrayList;
import java.util.List;

public class M_ReWardsInfo extends BaseInfo {
    /**
     * Public and initialized to an empty list, so callers can add to it without a null check; it
     * has no accessor and is not linked to AttachFileEntities, so the two agree only if callers
     * keep them so.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups=new ArrayList<ProjectFileGroup>();
    public ArrayList<ProjectFileInfo> fileInfos=new ArrayList<ProjectFileInfo>();

    private String Id;
    /**
     * A primitive int, so it reads 0 until set, like Type, State and VersionNo.
     */
    private int SourceType;
    private String SourceId;
    private String Code;
    private String Title;
    private int Type;
    private String ActualizeDate;
    private String ActualizeDepartmentId;
    private int State;
    private String NoticeId;
    private String PublishDate;
    private int VersionNo;
    /**
     * Null until set, so readers must check it before calling getRows or getTotal on it.
     */
    private RewardPunishmentDetailEntitiesBean RewardPunishmentDetailEntities;
    private String ActualizeDepartmentName;
    private NewsUpdateInfo.AttachFileList AttachFileEntities;
    private M_TrainPlanInfo.OperationsBean Operations;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public String getActualizeDepartmentName() {
        return ActualizeDepartmentName;
    }

    /**
     * The parameter name differs from the field only in case, so the bare name on the left assigns
     * the field without needing this.
     */
    public void setActualizeDepartmentName(String actualizeDepartmentName) {
        ActualizeDepartmentName = actualizeDepartmentName;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getActualizeDate() {
        return ActualizeDate;
    }

    public void setActualizeDate(String actualizeDate) {
        ActualizeDate = actualizeDate;
    }

    public String getActualizeDepartmentId() {
        return ActualizeDepartmentId;
    }

    public void setActualizeDepartmentId(String actualizeDepartmentId) {
        ActualizeDepartmentId = actualizeDepartmentId;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String NoticeId) {
        this.NoticeId = NoticeId;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public NewsUpdateInfo.AttachFileList getAttachFileEntities() {
        return AttachFileEntities;
    }

    public void setAttachFileEntities(NewsUpdateInfo.AttachFileList attachFileEntities) {
        AttachFileEntities = attachFileEntities;
    }

    public PermissionOperations getPermissionOperations() {
        return PermissionOperations;
    }

    /**
     * PermissionOperations names both the field and its type; in this expression the simple name
     * resolves to the field, so the argument is stored.
     */
    public void setPermissionOperations(PermissionOperations permissionOperations) {
        PermissionOperations = permissionOperations;
    }

    public RewardPunishmentDetailEntitiesBean getRewardPunishmentDetailEntities() {
        return RewardPunishmentDetailEntities;
    }

    public void setRewardPunishmentDetailEntities(RewardPunishmentDetailEntitiesBean rewardPunishmentDetailEntities) {
        RewardPunishmentDetailEntities = rewardPunishmentDetailEntities;
    }

    public M_TrainPlanInfo.OperationsBean getOperations() {
        return Operations;
    }

    public void setOperations(M_TrainPlanInfo.OperationsBean operations) {
        Operations = operations;
    }

    /**
     * Declared after its accessors, which Java allows; it starts as null.
     */
    private PermissionOperations PermissionOperations;

    /**
     * Total is stored on its own and is never computed from Rows.size(), so nothing keeps the two
     * equal: a Rows list of 3 entries with a Total of 20 is accepted as is.
     */
    public static class RewardPunishmentDetailEntitiesBean {
        private int Total;
        private List<RewardPunishmentDetailInfo> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller's changes show through
         * here; null until setRows is called.
         */
        public List<RewardPunishmentDetailInfo> getRows() {
            return Rows;
        }

        public void setRows(List<RewardPunishmentDetailInfo> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBeanX {
            @SerializedName("Id")
            private String IdX;
            private String RewardPunishmentId;
            /**
             * A single string rather than a list; the structured user entries are held in Users.
             */
            private String UserIds;
            private String Content;
            @SerializedName("CreateDate")
            private String CreateDateX;
            @SerializedName("CreatePersonId")
            private String CreatePersonIdX;
            @SerializedName("VersionNo")
            private int VersionNoX;
            private UsersBean Users;

            public String getIdX() {
                return IdX;
            }

            public void setIdX(String IdX) {
                this.IdX = IdX;
            }

            public String getRewardPunishmentId() {
                return RewardPunishmentId;
            }

            public void setRewardPunishmentId(String RewardPunishmentId) {
                this.RewardPunishmentId = RewardPunishmentId;
            }

            public String getUserIds() {
                return UserIds;
            }

            public void setUserIds(String UserIds) {
                this.UserIds = UserIds;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getCreateDateX() {
                return CreateDateX;
            }

            public void setCreateDateX(String CreateDateX) {
                this.CreateDateX = CreateDateX;
            }

            public String getCreatePersonIdX() {
                return CreatePersonIdX;
            }

            public void setCreatePersonIdX(String CreatePersonIdX) {
                this.CreatePersonIdX = CreatePersonIdX;
            }

            public int getVersionNoX() {
                return VersionNoX;
            }

            public void setVersionNoX(int VersionNoX) {
                this.VersionNoX = VersionNoX;
            }

            public UsersBean getUsers() {
                return Users;
            }

            public void setUsers(UsersBean Users) {
                this.Users = Users;
            }

            /**
             * Wraps the users under a Rows list, one RowsBean per user; Rows is null until set.
             */
            public static class UsersBean {
                private List<RowsBean> Rows;

                public List<RowsBean> getRows() {
                    return Rows;
                }

                public void setRows(List<RowsBean> Rows) {
                    this.Rows = Rows;
                }

                /**
                 * One user entry: its id, its name and a FaceImage string, each passed in and out
                 * unchanged.
                 */
                public static class RowsBean {
                    private String UserId;
                    private String UserName;
                    private String FaceImage;

                    public String getUserId() {
                        return UserId;
                    }

                    public void setUserId(String UserId) {
                        this.UserId = UserId;
                    }

                    public String getUserName() {
                        return UserName;
                    }

                    public void setUserName(String UserName) {
                        this.UserName = UserName;
                    }

                    public String getFaceImage() {
                        return FaceImage;
                    }

                    public void setFaceImage(String FaceImage) {
                        this.FaceImage = FaceImage;
                    }
                }
            }
        }
    }
}
