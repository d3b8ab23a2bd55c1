/*
 * Base detail screen for company modules: notices (source type 210), work reports (220) and
 * schedules (400). getModuleInfo builds a query for the current newsUpdateId and hands it to
 * getCompanyMemoInfo, which does nothing here and is left for subclasses to override. The "more"
 * button opens an action sheet whose items depend on the source type, the edit right and the
 * user's flags. Edit items route through editModule to a different screen for each type, using
 * request code 10030. Deletion is confirmed first, then passed to deleteCompanyModule, which is
 * also empty here.
 */
package com.cytenor.bedrock.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCompanyMemoInfoActivity extends BaseMemoInfoActivity {

    public JSONObject jsonObject;
    /**
     * Set in more() from the source type. It is never reset, so an unknown type keeps whatever
     * value was there before, which starts as "".
     */
    public String ModuleTitle = "";

    @Override
    public void showConfirmDialog() {

    }
    /**
     * Builds the condition {Ids:[newsUpdateId], _filter:{showPosts:1, showFiles:1,
     * showPermission:1}} and adds the check-permission field when isCheckPermission is set.
     */
    public void getNoticeInfo()
    {
        JSONObject condition = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try
        {
            jsonArray.put(newsUpdateId);
            condition.put("Ids", jsonArray);
            JSONObject _filer = new JSONObject();
            _filer.put("showPosts", 1);
            _filer.put("showFiles", 1);
            _filer.put("showPermission", 1);
            condition.put("_filter", _filer);
            if (isCheckPermission) {
                condition.put(ConstantDataBase.FIELDNAME_CHECKPERMISSION, 1);
            }
        } catch (JSONException e) {
            // If a put fails, the partly built condition is still passed on below.
            e.printStackTrace();
        }

        getCompanyMemoInfo(condition);
    }

    public void getCompanyMemoInfo(JSONObject condition)
    {

    }

    @Override
    public void getModuleInfo() {
        getNoticeInfo();
    }

    public void more(View v)
    {
        // Nothing happens until the module info has loaded.
        if(newsUpdateInfo!=null)
        {
            if(newsUpdateInfo.getSourceType()==400)
            {
                ModuleTitle = getString(R.string.schedule);
            }
            else if(newsUpdateInfo.getSourceType()==220)
            {
                ModuleTitle = getString(R.string.work_report);
            }
            else if(newsUpdateInfo.getSourceType()==210)
            {
                ModuleTitle = getString(R.string.notice);
            }

            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
            // Edit and delete both need isEdit() and a known module title. For example, source
            // type 400 with edit rights gives an edit item labelled with the edit string plus the
            // schedule string.
            if(isEdit() && !RUtils.isEmpty(ModuleTitle))
                actionSheetDialog.addSheetItem(getString(R.string.edit) + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            editModule(true);
                        }
                    });

            // For notices, the "write" item also needs the user's create-notice permission; for
            // other types a known title is enough.
            if(newsUpdateInfo.getSourceType()==210)
            {
                if(!RUtils.isEmpty(ModuleTitle) && GlobalData.getInstace().user.getCreateNoticeOperation())
                    actionSheetDialog.addSheetItem("写" + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            editModule(false);
                        }
                    });
            }
            else
            {
                if(!RUtils.isEmpty(ModuleTitle)) {
                    actionSheetDialog.addSheetItem("写" + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            editModule(false);
                        }
                    });
                }
            }

            // "Add schedule" is offered for any type except schedules, and only to users for whom
            // isOuter() is false.
            if(newsUpdateInfo!=null && newsUpdateInfo.getSourceType() != 400 && !GlobalData.getInstace().user.isOuter())
            {

                    actionSheetDialog.addSheetItem(getString(R.string.add_schedule), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            intent.putExtra("ModuleId", newsUpdateInfo.getId());
                            intent.putExtra("SourceType", newsUpdateInfo.getSourceType());
                            // Work reports pass the fixed work-report string as the memo; other
                            // types pass the module's own title.
                            if (newsUpdateInfo.getSourceType() == 220) {

                                intent.putExtra("Memo", getString(R.string.work_report));
                            } else {
                                intent.putExtra("Memo", newsUpdateInfo.getTitle());
                            }

                            intent.putExtra("AddScheduleFromModule", true);
                            // Activity "40" opens here without a request code, unlike the schedule
                            // edit in editModule.
                            switchToActivity("40", intent);
                        }
                    });
            }

            if(isEdit() && !RUtils.isEmpty(ModuleTitle)) {
                actionSheetDialog.addSheetItem(getString(R.string.delete) + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Deletion asks for confirmation first; cancelling does nothing.
                        new AlertDialog.Builder(BaseCompanyMemoInfoActivity.this)
                                .setTitle(R.string.warm_tips)
                                .setMessage("是否确认删除该" + ModuleTitle + "?")
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        deleteCompanyModule();

                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .create().show();
                    }
                });
            }
            actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
            actionSheetDialog.show();
        }
    }

    public void deleteCompanyModule()
    {

    }

    /**
     * isModify=true passes the current module so the target screen edits it; false opens a blank
     * editor for a new one. Routes are 210→"31", 220→"34", 400→"40", all with request code 10030;
     * any other type opens nothing. newsUpdateInfo must be non-null here, because the edit-image
     * click calls this without the null check that more() makes.
     */
    public void editModule(boolean isModify)
    {
        Intent intent = new Intent();
        if(isModify)//编辑更新
            intent.putExtra("ModuleInfo", newsUpdateInfo);

        if(newsUpdateInfo.getSourceType()==210)
        {
            switchToActivityForResult("31", intent, 10030);
        }
        else if(newsUpdateInfo.getSourceType()==220)
        {
            switchToActivityForResult("34", intent, 10030);
        }
        else if(newsUpdateInfo.getSourceType()==400)
        {
            switchToActivityForResult("40", intent, 10030);
        }
    }

    @OnClick({R.id.rlt_history, R.id.rlt_who_read,R.id.rlt_who_confirm,R.id.edit_memo_info_image,R.id.more_memo_info_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_history:
                showLogList();
                break;
            case R.id.rlt_who_read:
                showReadList();
                break;
            case R.id.rlt_who_confirm:
                showSignList();
                break;
            case R.id.edit_memo_info_image:
                editModule(true);
                break;
            case R.id.more_memo_info_image:
                more(view);
                break;
            default:
                break;
        }
    }

}
