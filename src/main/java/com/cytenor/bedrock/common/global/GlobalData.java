/*
 * Keeps the logged-in user's session state in one process-wide instance: the user, role and region
 * dictionaries, and lists of companies, friends, projects and chat groups. The project and group
 * lists each come as a current list plus a cache list. Lookup methods scan these lists linearly by
 * id and return the first match or null, so the lists must be filled before anything is looked up.
 * resetUserLogInfo is the logout path: it empties the per-user lists and shuts down the call,
 * clock, preference and database state tied to the session.
 */
package com.cytenor.bedrock.common.global;

import com.cytenor.bedrock.chat.avcontroller.QavsdkControl;
import com.cytenor.bedrock.common.data.CountryCodeInfo;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MessageApplyInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.ProvinceInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.clock.RemindToClockUtil;
import com.cytenor.bedrock.greendao.gen.DaoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalData implements Serializable
{
    private static GlobalData mGlobalData;
    public int roomNum;
    public String chatAVId;
    public int limitSize = 9;
    public UserInfo user = new UserInfo();
    public String chatRoomId = "";

    public ArrayList<Dictionary> Roles = new ArrayList<>();//职能身份
    /* 企业或团队成员的数据 */
    public ArrayList<FriendInfo> myFriendList = new ArrayList<FriendInfo>();
    public ArrayList<CompanyInfo>   companyInfos   = new ArrayList<CompanyInfo>();
    public ArrayList<CountryCodeInfo> countryCodeInfos = new ArrayList<CountryCodeInfo>();
    public boolean isLogined = false;

    public ArrayList<ProvinceInfo> provinceInfos = new ArrayList<>();
    /**
     * CopyOnWriteArrayList iterators work on a snapshot, so the lookup loops below never throw
     * ConcurrentModificationException when entries are added or removed during a scan.
     */
    public CopyOnWriteArrayList<ProjectInfo> projectInfos = new CopyOnWriteArrayList<>();//当前所在的项目
    public CopyOnWriteArrayList<ProjectInfo> cacheProjectInfos = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<GroupInfo> groupInfos = new CopyOnWriteArrayList<>();// 当前所在的群
    public CopyOnWriteArrayList<GroupInfo> cacheGroupInfos = new CopyOnWriteArrayList<>();

    public boolean isLive = false;
    public List<MessageApplyInfo> messageApplyInfo;
    public List<Dictionary> ProjectTypeDictionaries = new ArrayList<>();   //行政区划项目类型和角色字典

    public ArrayList<CommonSelectInfo> commonSelectInfos = new ArrayList<>();

    /**
     * Creates the instance on the first call and returns that same one afterwards, until
     * setmGlobalData swaps it.
     */
    public static GlobalData getInstace()
    {
        if(mGlobalData == null)
            mGlobalData = new GlobalData();
        return mGlobalData;
    }
    private GlobalData() {

    }

    /**
     * Later getInstace calls return the given object; passing null makes the next call build a
     * fresh, empty instance.
     */
    public static void setmGlobalData(GlobalData mGlobalData) {
        GlobalData.mGlobalData = mGlobalData;
    }

    /**
     * Acts on the instance getInstace returns at call time, not necessarily this one. Only the
     * login flag and the company, friend, project and group lists with their caches are cleared.
     * The user object, the dictionaries and the country, province and select lists keep their
     * contents.
     */
    public void resetUserLogInfo(){
        isLogined  = false;
        getInstace().projectInfos.clear();
        getInstace().companyInfos.clear();
        getInstace().myFriendList.clear();
        getInstace().groupInfos.clear();
        getInstace().cacheGroupInfos.clear();
        getInstace().cacheProjectInfos.clear();
        QavsdkControl.getInstance().stopContext();
        RemindToClockUtil.clearClock();
        UserProfileManager.getInstance().saveData("isLogin", false);
        RUtils.ClockMap.clear();
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Returns the first company whose id equals Id, or null when none matches or the list is
     * empty; a null Id matches nothing.
     */
    public CompanyInfo getCompany(String Id)
    {
        CompanyInfo companyInfo = null;
        for(int i = 0; i < companyInfos.size(); i++)
        {
            if(companyInfos.get(i).getId().equals(Id))
            {
                companyInfo = companyInfos.get(i);
                break;
            }
        }
        return companyInfo;
    }

    public boolean hasCompany(){
        return getInstace().companyInfos != null && getInstace().companyInfos.size() > 0;
    }
    public String getToken(){
        return user != null ?  user.getToken() : "";
    }
    public String getUserId(){
        return user != null ? user.getId() : "";
    }

    public int getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * Searches the current groups before the cached ones, so when an id is in both lists the entry
     * in groupInfos wins.
     */
    public GroupInfo getGroupInfoById(String Id){
        for (GroupInfo info : groupInfos){
            if(info.getId().equals(Id)){
                return info;
            }
        }
        for (GroupInfo info : cacheGroupInfos){
            if(info.getId().equals(Id)){
                return info;
            }
        }
        return null;
    }
    /**
     * Matches on the contact id; getFriendNameByTxId matches on the separate chat user id instead.
     */
    public FriendInfo getFriendById(String id){
       for (FriendInfo friendInfo : myFriendList){
           if(friendInfo.getContactId().equals(id)){
               return friendInfo;
           }
       }
       return null;
    }

    public ProjectInfo getProjectInfoByIdFromList(String id){
        for (ProjectInfo projectInfo : projectInfos){
            if(projectInfo.getId().equals(id)){
                return projectInfo;
            }
        }
        return null;
    }
    /**
     * Unlike the group lookup, this searches the cache first, so an id present in both
     * cacheProjectInfos and projectInfos returns the cached entry.
     */
    public ProjectInfo getProjectInfoById(String id){
        ProjectInfo info = getCacheProjectInfoById(id);
        if(info == null){
            info = getProjectInfoByIdFromList(id);
        }
        return info;
    }
    public ProjectInfo getCacheProjectInfoById(String id){
        for (ProjectInfo projectInfo : cacheProjectInfos){
            if(projectInfo.getId().equals(id)){
                return projectInfo;
            }
        }
        return null;
    }

    /**
     * Walks every group of every current project, then of every cached project. Current projects
     * come before cached ones here, the reverse of getProjectInfoById.
     */
    public ProjectGroupInfo getProjectGroupById(String projectGroupId){
        for (ProjectInfo projectInfo : projectInfos){
            for (ProjectGroupInfo projectGroupInfo : projectInfo.projectGroupInfos){
                if(projectGroupInfo.getId().equals(projectGroupId)){
                    return projectGroupInfo;
                }
            }
        }
        for (ProjectInfo projectInfo : cacheProjectInfos){
            for (ProjectGroupInfo projectGroupInfo : projectInfo.projectGroupInfos){
                if(projectGroupInfo.getId().equals(projectGroupId)){
                    return projectGroupInfo;
                }
            }
        }
        return null;
    }

    /**
     * projectGroupId must not be null, because equals is called on it; only the given project's
     * groups are searched.
     */
    public ProjectGroupInfo getProjectGroupInProject(ProjectInfo projectInfo, String projectGroupId){
        for (ProjectGroupInfo projectGroupInfo : projectInfo.projectGroupInfos){
            if(projectGroupId.equals(projectGroupInfo.getId())){
                return projectGroupInfo;
            }
        }
        return null;
    }

    /**
     * Returns the first matching friend's remark name passed through RUtils.filerEmpty, or an
     * empty string when no friend has that chat user id.
     */
    public String getFriendNameByTxId(String TxUserId){
        for (FriendInfo friendInfo : myFriendList){
            if(friendInfo.getTXUserId().equals(TxUserId))
                return RUtils.filerEmpty(friendInfo.RemarkName);
        }
        return "";
    }

    /**
     * Reports the outcome of a project file request: a result code with a message on failure, or a
     * result code with the file list on success.
     */
    public interface OnHanlderResultCallback{
        void onHanlderFailure(int resultCode, String resultInfo);
        void onHanlderSuccess(int resultCode, List<ProjectFileInfo> ProjectFileInfoList);
    }
}
