/*
 * Offers a single-choice list of duty, grade or join-year options picked by the "selectType"
 * extra, with an optional blank entry first. setupIntent fills dictionaries, and setupView then
 * turns them into list names and checks the entry whose value equals the incoming "value". onSave
 * takes the checked entry's value and returns it as a string with the unchanged "keyname". A
 * presenter is also created, and onGetMdDepartmentMemberByCondition builds a member query from the
 * first company's department and newValue, but the result callback does nothing.
 */
package com.cytenor.medical.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.company.presenter.GetMdDepartmentMemberByConditionPresenter;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class M_SelectDepartmentMemberByDutyActivity extends BaseActivity implements GetDepartmentAndMembersView {

    private TextView tv_setting_title;
    private Button btn_save;
    private ListView list_role;
    private String[] dictionaryNames;
    public ArrayList<Dictionary> dictionaries = new ArrayList<Dictionary>();
    private String keyname;
    private String keydesc;
    private int oldValue;
    private int selectType;
    private int newValue;
    private boolean isSignleChoice = true;
    private boolean needBlank = true;
    private GetMdDepartmentMemberByConditionPresenter getMdDepartmentMemberByConditionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupIntent() {

        selectType = getIntent().getIntExtra("selectType",1);
        keyname = getIntent().getStringExtra("keyname");
        keydesc = getIntent().getStringExtra("keydesc");
        // The default of -1 means nothing is pre-checked unless some entry carries -1. The blank
        // entry carries 0, so passing 0 pre-selects it.
        oldValue = getIntent().getIntExtra("value",-1);

        needBlank = getIntent().getBooleanExtra(M_ConstantDataBase.INTENT_need_blank, true);
        // The blank entry goes to index 0, and the option lists are appended after it, so list
        // positions match dictionary indices.
        if(needBlank){
            Dictionary dictionary = new Dictionary();
            dictionary.setName("空");
            dictionary.setValue(0);
            dictionaries.add(0,dictionary);
        }


        // selectType defaults to 1, so a missing extra shows the duty list. Any other value leaves
        // only the blank entry (if any), and the title keeps the incoming "keydesc".
        if(selectType==1){
            dictionaries.addAll(M_globalData.getInstace().DutyDiciorys);
            keydesc="职务";
        }else if(selectType==2){
            dictionaries.addAll(M_globalData.getInstace().GradeDiciorys);
            keydesc="能级";
        }else if(selectType==3){

            // Adds three entries, oldest first: for current year Y, i = 2, 1, 0 gives Y-2, Y-1 and
            // Y. Each entry's value is the year number and its name is the year followed by the
            // join suffix.
            for(int i=2;i>=0;i--){
                Dictionary dictionary = new Dictionary();
                dictionary.setTrainingScope(M_Constant.TRAIN_SCOPE_YEAR);
                dictionary.setValue(Calendar.getInstance().get(Calendar.YEAR)-i);
                dictionary.setName((Calendar.getInstance().get(Calendar.YEAR)-i)+"年入职");
                dictionaries.add(dictionary);
            }

            keydesc="入职时间";
        }


    }

    @Override
    protected void setupView() {
        tv_setting_title = (TextView) findViewById(R.id.tv_setting_title);
        btn_save = (Button) findViewById(R.id.btn_save);
        list_role = (ListView) findViewById(R.id.list_role);
        //添加FooterView
        list_role.addFooterView(new ViewStub(this));

        tv_setting_title.setText(keydesc);
        ArrayList<String> rolelist = new ArrayList();
        list_role.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);


        btn_save.setVisibility(View.VISIBLE);
        for (Dictionary dictionary : dictionaries) {
            rolelist.add(dictionary.getName());
        }
        dictionaryNames = rolelist.toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.role_item, dictionaryNames);
        list_role.setAdapter(adapter);
        list_role.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // The footer ViewStub sits after the items and there are no headers, so index i here is
        // the same row as dictionaries.get(i).
        for (int i = 0; i < dictionaries.size(); i++) {
            if(oldValue==dictionaries.get(i).getValue()){
                list_role.setItemChecked(i,true);
            }
        }
    }

    /**
     * Scans every row and keeps the value of the checked one; in single-choice mode at most one is
     * checked. If none is checked, newValue keeps its earlier value, which starts at 0.
     */
    public void onSave(View view) {
        for (int i = 0; i < dictionaryNames.length; i++) {
            if (list_role.isItemChecked(i)) {
                newValue=dictionaries.get(i).getValue();
            }
        }

        Intent data=new Intent();
        data.putExtra("keyname",keyname);
        // The value is returned as a String, so the caller must read it with a string getter and
        // parse it.
        data.putExtra("value",""+newValue);
        setResult(Activity.RESULT_OK,data);

        finish();
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_role_setting);

    }

    @Override
    protected void setupPresenter() {
    getMdDepartmentMemberByConditionPresenter=new GetMdDepartmentMemberByConditionPresenter(this);
    }

    /**
     * newValue is set only by onSave, so before a save this queries with 0 for the duty, grade or
     * year key. A selectType outside 1 to 3 sends only the department id.
     */
    public void onGetMdDepartmentMemberByCondition(){
        JSONObject condition=new JSONObject();
        try {
            condition.put("departmentId", GlobalData.getInstace().companyInfos.get(0).getDepartmentId());
            if(selectType==1){
                condition.put("Duty", newValue);
            }else if(selectType==2){
                condition.put("Grade", newValue);
            }else if(selectType==3){
                condition.put("JoinDateYear", newValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getMdDepartmentMemberByConditionPresenter.getMdDepartmentMemberByCondition(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(),condition);
    }

    @Override
    public void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> memberInfos) {

    }
}
