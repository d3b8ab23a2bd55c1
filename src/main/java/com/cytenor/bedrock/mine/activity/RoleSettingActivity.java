/*
 * Lists every role from GlobalData in a checkable list and pre-checks each role whose numeric
 * value appears in the logged-in user's semicolon-separated role ids. On save it hands the new
 * checked set back to the caller. onSave rebuilds the id string in list order and returns it under
 * "editValue" with RESULT_OK only when it differs from the starting ids.
 */
package com.cytenor.bedrock.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class RoleSettingActivity extends BaseActivity {
    private ListView list_role;
    private Button btn_save;
    private String userRoleId;
    public ArrayList<Dictionary> userRoles;
    private String[] roles;
    String newRoleIds = "";
    /**
     * When true, setupView hides the save button and makes the list single-choice, and setupClick
     * saves on any row tap. It starts false.
     */
    private boolean setotherrole = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_role_setting);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {
        // setupView replaces this with the user's role ids from GlobalData, so this extra does not
        // decide the initial checks.
        userRoleId = getIntent().getStringExtra("roleids");
    }

    @Override
    protected void setupView() {
        btn_save = (Button) findViewById(R.id.btn_save);
        list_role = (ListView) findViewById(R.id.list_role);
        // The footer is added before setAdapter, which older platform versions require. It sits
        // after the last role, so indexes 0 to roles.length-1 still match userRoles.
        list_role.addFooterView(new ViewStub(this));
        ArrayList<String> rolelist = new ArrayList<>();
        if (setotherrole==true) {
            btn_save.setVisibility(View.GONE);
            userRoles = new ArrayList<>();
            list_role.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            userRoles = GlobalData.getInstace().Roles;
        } else {
            btn_save.setVisibility(View.VISIBLE);
            userRoles = GlobalData.getInstace().Roles;
        }
        for (Dictionary dictionary : userRoles) {
            rolelist.add(dictionary.getName());
        }
        roles = rolelist.toArray(new String[0]);
        list_role.setAdapter(new ArrayAdapter<>(this, R.layout.role_item, roles));
        if (setotherrole==false) {
            userRoleId = GlobalData.getInstace().user.getRoleIds();
        } else {
            userRoleId = GlobalData.getInstace().user.getRoleIds();

            list_role.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // A null id string becomes "", so no rows get checked and onSave compares against an empty
        // string rather than null.
        if (RUtils.isEmpty(userRoleId)) {
            userRoleId = "";
        }

        if (!RUtils.isEmpty(userRoleId)) {
            // Example: "2;5" splits into "2" and "5", and each row whose value is 2 or 5 is
            // checked. A piece that is not an integer makes Integer.parseInt throw
            // NumberFormatException.
            String[] ids = userRoleId.split(";");
            for (String id : ids) {
                for (int j = 0; j < userRoles.size(); j++) {
                    if (Integer.parseInt(id) == userRoles.get(j).getValue()) {
                        list_role.setItemChecked(j, true);
                    }
                }
            }
        }
    }

    @Override
    protected void setupClick() {
        if (setotherrole==true) {
            list_role.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onSave(null);
                }
            });
        }
    }

    @Override
    protected void setupData() {

    }

    /**
     * Example: with rows valued 2, 5 and 7 and rows 0 and 2 checked, the loop builds "2;7;", which
     * is trimmed to "2;7". If the starting ids were "7;2" this still counts as a change, because
     * the order follows the list.
     */
    public void onSave(View view) {
        for (int i = 0; i < roles.length; i++) {
            if (list_role.isItemChecked(i)) {
                newRoleIds += userRoles.get(i).getValue() + ";";
            }
        }
        if (!newRoleIds.equals("")) {
            newRoleIds = newRoleIds.substring(0, newRoleIds.length() - 1);
        }

        // With no change the activity finishes without calling setResult, so the caller gets
        // RESULT_CANCELED.
        if (!newRoleIds.equals(userRoleId)) {
            Intent intent = new Intent();
            intent.putExtra("keyname", "RoleIds");
            intent.putExtra("editValue", newRoleIds);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void back(View view) {
        finish();
    }
}
