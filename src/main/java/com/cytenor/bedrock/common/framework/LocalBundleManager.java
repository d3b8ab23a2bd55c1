/*
 * Maps short string keys to fully qualified activity class names and answers lookups by key. The
 * constructor fills a map with built-in pairs, lays over it any pairs decoded from a JSON assets
 * file, then passes the merged map to registerActivity, which wraps each pair in a
 * LocalActivityRecord stored in mActivities. getClassNameByKey reads that store. A later
 * registerActivity call can add keys but cannot replace one already stored.
 */
package com.cytenor.bedrock.common.framework;

import android.os.Binder;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalBundleManager {
    /**
     * Holds the text RUtils.getFromAssets returned during construction, replacing this empty
     * initial value.
     */
    String mapsJson = "";
    /**
     * One registered pair: the key and the class name that getClassNameByKey returns for it; both
     * fields are final, so a stored record never changes.
     */
    private static class LocalActivityRecord extends Binder {
        final String key;
        final String className;

        LocalActivityRecord(final String _key, final String _className) {
            key = _key;
            className = _className;
        }
    }

    /**
     * Stores a record for each entry whose key is not yet in mActivities, so a key already present
     * keeps its first class name; passing "04" mapped to another class after construction leaves
     * getClassNameByKey("04") unchanged. A null map throws NullPointerException at entrySet.
     */
    public void registerActivity(Map<String, String> actmaps) {
        for ( Map.Entry<String, String> entry : actmaps.entrySet()) {
            final String key = entry.getKey();
            final String className = entry.getValue();

            LocalActivityRecord r = mActivities.get(key);
            // This check makes registration first-wins, so overrides must be merged into the map
            // before this call, as the constructor does.
            if (r == null) {
                r = new LocalActivityRecord(key, className);
                mActivities.put(key, r);
            }
        }
    }

    /**
     * Order matters: built-in pairs go in first, the file's pairs are laid over them, and only
     * then is the merged map registered. Field initializers, including mActivities declared below,
     * run before this body, so the store exists when registerActivity is called.
     */
    public LocalBundleManager() {

        Map<String, String> map = new HashMap<>();

        // Keys match as exact strings: "01" and "1" are different keys, and the numbering has
        // gaps, so callers must use a key exactly as written here.
        map.put("01", "com.cytenor.bedrock.main.activity.LoginActivity");
        map.put("02", "com.cytenor.bedrock.main.activity.RegisterActivity");
        map.put("03", "com.cytenor.bedrock.main.activity.ResetPasswordActivity");
        map.put("04", "com.cytenor.bedrock.main.activity.MainActivity");
        map.put("05", "com.cytenor.bedrock.main.activity.SelectCountryCodeActivity");

        map.put("06", "com.cytenor.bedrock.mine.activity.SettingActivity");
        map.put("08", "com.cytenor.bedrock.mine.activity.UserInfoActivity");
        map.put("120", "com.cytenor.bedrock.mine.activity.EditDetailActivity");
        map.put("18", "com.cytenor.bedrock.mine.activity.MyHeadImgActivity");
        map.put("19", "com.cytenor.bedrock.mine.activity.ClipImageActivity");
        map.put("20", "com.cytenor.bedrock.mine.activity.AboutUsActivity");


        map.put("07", "com.cytenor.bedrock.contacts.activity.AddContactActivity");
        map.put("09", "com.cytenor.bedrock.contacts.activity.CommonSearchActivity");
        map.put("10", "com.cytenor.bedrock.contacts.activity.FriendSimpleInfoActivity");
        map.put("11", "com.cytenor.bedrock.contacts.activity.SendVerifyMessageActivity");
        map.put("320", "com.cytenor.bedrock.contacts.activity.GroupsActivity");
        map.put("12", "com.cytenor.bedrock.contacts.activity.MyFriendsActivity");
        map.put("321", "com.cytenor.bedrock.contacts.activity.AddGroupMemberActivity");
        map.put("322", "com.cytenor.bedrock.contacts.activity.DeleteGroupMemberActivity");
        map.put("323", "com.cytenor.bedrock.contacts.activity.GroupInfoActivity");
        map.put("324", "com.cytenor.bedrock.contacts.activity.EditGroupActivity");
        map.put("13", "com.cytenor.bedrock.contacts.activity.NewVerifyMessageActivity");
        map.put("21", "com.cytenor.bedrock.contacts.activity.FriendRemarkInfoActivity");
        map.put("23", "com.cytenor.bedrock.contacts.activity.FriendMoreInfoActivity");
        map.put("43", "com.cytenor.bedrock.contacts.activity.MobileContactsActivity");
        map.put("325", "com.cytenor.bedrock.chat.activity.ChatActivity");

        map.put("14", "com.cytenor.bedrock.project.activity.ProjectListActivity");
        map.put("15", "com.cytenor.bedrock.project.activity.CreateProjectActivity");
        map.put("16", "com.cytenor.bedrock.project.activity.ProjectHomeActivity");
        map.put("17", "com.cytenor.bedrock.project.activity.ProjectInfoActivity");
        map.put("22", "com.cytenor.bedrock.project.activity.ProjectMemberActivity");
        map.put("326", "com.cytenor.bedrock.project.activity.WriteMemoActivity");
        map.put("327", "com.cytenor.bedrock.project.activity.ProjectGroupPickerActivity");
        map.put("328", "com.cytenor.bedrock.project.activity.SelectProjectGroupMemberActivity");
        map.put("329", "com.cytenor.bedrock.project.activity.ProjectPickerActivity");
        map.put("330", "com.cytenor.bedrock.project.activity.SelectLocationActivity");
        map.put("331", "com.cytenor.bedrock.project.activity.ProjectMemoInfoActivity");

        map.put("24", "com.cytenor.bedrock.project.activity.SelectUserActivity");
        map.put("25", "com.cytenor.bedrock.project.activity.ProjectGroupInfoActivity");
        map.put("332", "com.cytenor.bedrock.project.activity.ProjectSignListActivity");
        map.put("333", "com.cytenor.bedrock.project.activity.ProjectBrowseListActivity");
        map.put("334", "com.cytenor.bedrock.project.activity.ProjectUnReadListActivity");

        map.put("335", "com.cytenor.bedrock.project.activity.ProjectLogListActivity");
        map.put("336", "com.cytenor.bedrock.project.activity.ProjectFilesActivity");
        map.put("337", "com.cytenor.bedrock.project.activity.SetFolderPermissionActivity");
        map.put("338", "com.cytenor.bedrock.project.activity.SetFolderShareActivity");

        map.put("45", "com.cytenor.bedrock.project.activity.NewMsgListActivity");
        map.put("46", "com.cytenor.bedrock.project.activity.ProjectGroupMemberListActivity");
        map.put("47", "com.cytenor.bedrock.project.activity.CreateProjectGroupActivity");
        map.put("48", "com.cytenor.bedrock.project.activity.ProjectGroupToMemberPickerActivity");


        map.put("26", "com.cytenor.bedrock.company.activity.MyDepartmentActivity");
        map.put("27", "com.cytenor.bedrock.company.activity.CompanyStructureActivity");
        map.put("30", "com.cytenor.bedrock.company.activity.CommonSelectActivity");
        map.put("28", "com.cytenor.bedrock.company.activity.EmployeeSimpleInfoActivity");
        map.put("29", "com.cytenor.bedrock.company.activity.EmployeeMoreInfoActivity");
        map.put("31", "com.cytenor.bedrock.company.activity.WriteNoticeActivity");
        map.put("32", "com.cytenor.bedrock.company.activity.NoticeListActivity");
        map.put("33", "com.cytenor.bedrock.company.activity.NoticeInfoActivity");
        map.put("339", "com.cytenor.bedrock.company.activity.CompanyDepartmentFileActivity");
        map.put("340", "com.cytenor.bedrock.company.activity.CompanyFilesActivity");
        map.put("341", "com.cytenor.bedrock.company.activity.SetCompanyFolderShareActivity");

        map.put("34", "com.cytenor.bedrock.company.activity.WriteWorkReportActivity");
        map.put("35", "com.cytenor.bedrock.company.activity.WorkReportInfoActivity");
        map.put("36", "com.cytenor.bedrock.company.activity.HomePageToDoListActivity");
        map.put("37", "com.cytenor.bedrock.company.activity.ReadStateCompanyStructureActivity");

        map.put("38", "com.cytenor.bedrock.company.activity.ScheduleActivity");
        map.put("40", "com.cytenor.bedrock.company.activity.WriteScheduleActivity");
        map.put("39", "com.cytenor.bedrock.company.activity.SelectDepartmentActivity");
        map.put("342", "com.cytenor.bedrock.chat.activity.WebActivity");
        map.put("41", "com.cytenor.bedrock.company.activity.ScheduleInfoActivity");
        map.put("42", "com.cytenor.bedrock.company.activity.SelectAdvanceTimeActivity");
        map.put("343", "com.cytenor.bedrock.company.activity.DepartmentInfoActivity");

        map.put("344", "com.cytenor.bedrock.project.activity.FileShareListActivity");
        map.put("345", "com.cytenor.bedrock.company.activity.CompanyFileShareListActivity");

        map.put("346", "com.cytenor.bedrock.project.activity.MoreProjectGroupMemberActivity");
        map.put("347", "com.cytenor.bedrock.contacts.activity.MoreGroupMemberActivity");
        map.put("348", "com.cytenor.bedrock.company.activity.MoreDeartmentMemberActivity");

        map.put("44", "com.cytenor.bedrock.company.activity.NoticeSignListActivity");

        mapsJson = RUtils.getFromAssets("medical_activity_setting.gson");//加载本文序列化信息
        // When RUtils.isEmpty reports the text empty, parsing is skipped and only the built-in
        // pairs are registered.
        if (!RUtils.isEmpty(mapsJson)) {
            Gson gson = new Gson();
            // Gson decodes the JSON object into a map keyed by member name; text that is not valid
            // JSON throws JsonSyntaxException out of this constructor, and a bare JSON null yields
            // null, which putAll rejects with NullPointerException.
            Map<String, String> filterMap = gson.fromJson(mapsJson, Map.class);
            // Replaces any built-in entry whose key the file also has and adds new keys; a file of
            // {"04": "x.Y"} makes getClassNameByKey("04") return "x.Y" instead of the MainActivity
            // name.
            map.putAll(filterMap);
        }
        registerActivity(map);
    }

    /**
     * Store read by getClassNameByKey and filled within this class only through registerActivity,
     * holding one record per key.
     */
    private final Map<String, LocalActivityRecord> mActivities = new HashMap<>();

    /**
     * Returns the stored record's class name, or "" when the key was never registered, so callers
     * test for an empty string rather than null. "07" yields the AddContactActivity name unless
     * the file replaced it; a null key also yields "" because HashMap accepts null lookups.
     */
    public String getClassNameByKey(final String key) {
        LocalActivityRecord r = mActivities.get(key);
        if (r == null)
            return "";
        return r.className;
    }
}
