/*
 * Lists who a company folder is shared with and lets the user change those shares. Tapping a share
 * opens SetFolderPermissionActivity to pick a new mode, and the more button opens
 * CommonSelectActivity to add departments or members. Either result rebuilds the full share list
 * as a "Rows" JSON array, with the change merged in, and sends it through FolderSharePresenter.
 * Each success callback reloads the share info so the screen matches the server. When a department
 * share succeeds, the returned folder replaces the current one, and finish passes it back to the
 * caller if this screen was opened for the root folder.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.company.adapter.CompanyFolderShareMemberAdapter;
import com.cytenor.bedrock.project.activity.SetFolderPermissionActivity;
import com.cytenor.bedrock.project.adapter.FolderShareMemeberAdapter;
import com.cytenor.bedrock.project.presenter.FolderSharePresenter;
import com.cytenor.bedrock.project.view.FolderShareView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetCompanyFolderShareActivity extends BaseActivity implements FolderShareView, FolderShareMemeberAdapter.OnClickShareItemListener {

    /**
     * Request codes that keep the two result flows in onActivityResult apart.
     */
    public static final int PERMISSION_CHOICE = 0;
    private static final int SELECT_DEPARTMENT_AND_MEMBERS = 100;
    /**
     * Declared as BaseInfo, but setupView and onActivityResult cast it to FolderInfo, so the
     * "folderInfo" extra is expected to be a FolderInfo.
     */
    private BaseInfo folderInfo = null;
    private FolderSharePresenter folderSharePresenter;
    private RecyclerView share_recycle_view;
    private Button btn_more;
    /**
     * One list instance is shared with the adapter and read by isContainDepartment and by both
     * request builders, so it must always reflect the last loaded server state.
     */
    private List<FileShareInfo> fileShareInfos;
    private CompanyFolderShareMemberAdapter folderShareMemeberAdapter;
    private ArrayList<EmployeeInfo> departmentMemberInfos;
    /**
     * Remembered in onItemClick so onActivityResult knows which share the chosen mode applies to.
     */
    private FileShareInfo targetFileShareInfo;
    private String companyId = "";
    private ArrayList<CommonSelectInfo> selectDepartment = new ArrayList<>();
    private boolean isRoot;
    /**
     * Becomes true only after a department share succeeds on a root folder; finish reads it to
     * decide whether to return the updated folder.
     */
    private boolean rootRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_folder_share);
    }

    @Override
    protected void setupIntent() {
        folderInfo = (BaseInfo) getIntent().getSerializableExtra("folderInfo");
        companyId = getIntent().getStringExtra("CompanyId");
        isRoot = getIntent().getBooleanExtra("isRoot",false);
        // Created here, before setupView hands it to the adapter, so the adapter and this activity
        // hold the same instance.
        fileShareInfos = new ArrayList<>();
    }

    @Override
    protected void setupPresenter() {
        folderSharePresenter = new FolderSharePresenter(this);

    }

    @Override
    protected void setupView() {
        btn_more = (Button) findViewById(R.id.btn_more);
        btn_more.setVisibility(View.VISIBLE);
        share_recycle_view = (RecyclerView) findViewById(R.id.share_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        share_recycle_view.setLayoutManager(layoutManager);
        share_recycle_view.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        folderShareMemeberAdapter = new CompanyFolderShareMemberAdapter(this);
        folderShareMemeberAdapter.setOnClickShareItemListener(this);
        folderShareMemeberAdapter.setFileShareInfos(fileShareInfos);
        share_recycle_view.setAdapter(folderShareMemeberAdapter);
        // The first load of the current shares; rows appear once getFolderShareInfoSuccess refills
        // fileShareInfos.
        folderSharePresenter.getCompanyFolderShareInfo(((FolderInfo)folderInfo).getStorageId(),((FolderInfo)folderInfo).getId());
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    /**
     * Linear scan that matches on share target id only, not on target type. For example, with
     * shares for targets "A" and "B", a selection with id "B" returns true and one with id "C"
     * returns false.
     */
    public boolean isContainDepartment(CommonSelectInfo departmentInfo) {
        boolean flag;
        for (FileShareInfo fileShareInfo : fileShareInfos) {
            if (fileShareInfo.getShareTargetId().equals(departmentInfo.getId())) {
                flag = true;
                return flag;
            }
        }
        return false;
    }

    @Override
    public void getFolderShareInfoSuccess(List<FileShareInfo> fileShareInfos) {
        // Refilled in place rather than reassigned, so the adapter keeps pointing at the list it
        // was given.
        this.fileShareInfos.clear();
        this.fileShareInfos.addAll(fileShareInfos);
        folderShareMemeberAdapter.notifyDataSetChanged();



    }

    @Override
    public void setFolderShareInfoSuccess() {
        // Reloads after a write so the list, and any later request built from it, shows what the
        // server stored.
        if (folderInfo instanceof FolderInfo) {
            folderSharePresenter.getCompanyFolderShareInfo(((FolderInfo) folderInfo).getStorageId(),((FolderInfo) folderInfo).getId());
        }
    }

    @Override
    public void setDepartmentFolderShareInfoSuccess(FolderInfo folderInfo) {
        // The parameter shadows the field and replaces the folder whose ids are used by later
        // loads and writes.
        this.folderInfo = folderInfo;
        // rootRefresh copies isRoot, so only a screen opened for the root folder returns the new
        // folder from finish.
        rootRefresh = isRoot;
        if (folderInfo instanceof FolderInfo) {
            folderSharePresenter.getCompanyFolderShareInfo(((FolderInfo) folderInfo).getStorageId(),((FolderInfo) folderInfo).getId());
        }
    }

    @Override
    public void finish() {
        // When rootRefresh is false no result is set here, so the caller gets the default canceled
        // result unless it is set elsewhere.
        if (rootRefresh){
            Intent intent = new Intent();
            intent.putExtra("rootFolder",folderInfo);
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    public void onItemClick(FileShareInfo fileShareInfo) {
        targetFileShareInfo = fileShareInfo;
        Intent intent = new Intent(this, SetFolderPermissionActivity.class);
        intent.putExtra("Share_mode",fileShareInfo.getShareMode());
        // Passes the current mode so the permission screen can start from it; the answer returns
        // under PERMISSION_CHOICE.
        startActivityForResult(intent,PERMISSION_CHOICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PERMISSION_CHOICE) {
                int share_mode = data.getIntExtra("Share_mode",0);
                // A request is sent only if the mode actually changed. For example, a share at
                // mode 1 that comes back as 2 triggers a write, while one that comes back as 1
                // sends nothing.
                if (share_mode != targetFileShareInfo.getShareMode()) {
                    JSONObject condition = new JSONObject();
                    JSONObject entities = new JSONObject();
                    JSONArray Rows = new JSONArray();
                    try {
                        // The server receives the whole share list, not just the changed row, so
                        // every current share is copied unchanged except rows whose target id
                        // matches the edited one.
                        for (FileShareInfo fileShareInfo : fileShareInfos) {
                            JSONObject jsonObject = new JSONObject();
                            if (fileShareInfo.getShareTargetId().equals(targetFileShareInfo.getShareTargetId())) {
                                jsonObject.put("ShareTargetType", targetFileShareInfo.getShareTargetType());
                                jsonObject.put("ShareTargetId", targetFileShareInfo.getShareTargetId());
                                jsonObject.put("ShareMode", share_mode);
                            }else {
                                jsonObject.put("ShareTargetType", fileShareInfo.getShareTargetType());
                                jsonObject.put("ShareTargetId", fileShareInfo.getShareTargetId());
                                jsonObject.put("ShareMode", fileShareInfo.getShareMode());
                            }
                            Rows.put(jsonObject);
                        }
                        entities.put("Rows",Rows);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    folderSharePresenter.setComapnyFolderShareInfo(((FolderInfo)folderInfo).getStorageId(),((FolderInfo)folderInfo).getId(),1,entities);
                }
            }else if (requestCode == SELECT_DEPARTMENT_AND_MEMBERS){
                // "SelectData" arrives as a raw serialized ArrayList and is stored as
                // CommonSelectInfo entries.
                selectDepartment = (ArrayList) data.getSerializableExtra("SelectData");
                JSONObject condition = new JSONObject();
                JSONObject entities = new JSONObject();
                JSONArray Rows = new JSONArray();
                try {
                    // Existing shares are copied with their current modes first, so adding targets
                    // never alters the old ones.
                    for (FileShareInfo fileShareInfo : fileShareInfos) {
                        JSONObject jsonObject =new JSONObject();
                        jsonObject.put("ShareTargetType",fileShareInfo.getShareTargetType());
                        jsonObject.put("ShareTargetId",fileShareInfo.getShareTargetId());
                        jsonObject.put("ShareMode",fileShareInfo.getShareMode());
                        Rows.put(jsonObject);
                    }
                    // Append newly selected targets that are not shared yet
                    for (CommonSelectInfo departmentInfo: selectDepartment){
                        if(!isContainDepartment(departmentInfo)) {
                            JSONObject jsonObject = new JSONObject();
                            // Selections of type 2 are shared as SHARE_TO_PROJECT_GROUP and every
                            // other type as SHARE_TO_FRIEND.
                            if (departmentInfo.getType() == 2) {
                                jsonObject.put("ShareTargetType", Constant.SHARE_TO_PROJECT_GROUP);
                            }else{
                                jsonObject.put("ShareTargetType", Constant.SHARE_TO_FRIEND);
                            }
                            jsonObject.put("ShareTargetId", departmentInfo.getId());
                            // New targets start with share mode 1, whatever the existing shares
                            // use.
                            jsonObject.put("ShareMode", 1);
                            Rows.put(jsonObject);
                        }
                    }
                    entities.put("Rows",Rows);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (folderInfo instanceof FolderInfo) {
                    folderSharePresenter.setComapnyFolderShareInfo(((FolderInfo)folderInfo).getStorageId(),((FolderInfo)folderInfo).getId(),1,entities);
                }
            }
        }
    }

    public void more(View view) {
        // Opens the selector with an empty preselection and department selection enabled; the
        // result is handled under SELECT_DEPARTMENT_AND_MEMBERS.
        Intent intent = new Intent(this,CommonSelectActivity.class);
        intent.putExtra("CompanyId",companyId);
        intent.putExtra("SelectData",new ArrayList<CommonSelectInfo>());
        intent.putExtra("AdapterSelectType",2);
        intent.putExtra("SelectDepartment",true);
        startActivityForResult(intent,SELECT_DEPARTMENT_AND_MEMBERS);
    }
}
