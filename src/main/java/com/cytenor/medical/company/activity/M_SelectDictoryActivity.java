/*
 * Lets the user pick one entry from a Dictionary list passed in by the caller, with an optional
 * blank entry added first. setupIntent must run before setupView, which reads the list, and
 * setupView must run before setupClick, which uses the ListView it finds. Because isSignleChoice
 * is true, the save button is hidden and a tap saves at once. The result carries "keyname", the
 * value as a string, and the chosen Dictionary object.
 */
package com.cytenor.medical.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_ConstantDataBase;

import java.util.ArrayList;

public class M_SelectDictoryActivity extends BaseActivity{

    private TextView tv_setting_title;
    private Button btn_save;
    private ListView list_role;
    private String[] dictionaryNames;
    public ArrayList<Dictionary> dictionaries ;
    private String keyname;
    private String keydesc;
    private int oldValue;
    private int newValue;
    private boolean isSignleChoice = true;
    private boolean needBlank = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupClick() {
        if(isSignleChoice) {
            list_role.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In CHOICE_MODE_SINGLE the ListView updates the checked row before it calls
                    // this listener, so onSave sees the tapped row as checked.
                    onSave(null);
                }
            });
        }
    }

    @Override
    protected void setupData() {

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
        // Single-choice mode hides the save button because saving happens on tap.
        if(isSignleChoice){
            btn_save.setVisibility(View.GONE);
            list_role.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }else {
            btn_save.setVisibility(View.VISIBLE);
        }
        for(Dictionary dictionary:dictionaries){
            rolelist.add(dictionary.getName());
        }
        dictionaryNames = rolelist.toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.role_item,dictionaryNames);
        list_role.setAdapter(adapter);
        list_role.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // oldValue defaults to 0, which is the blank entry's value, so with no incoming value the
        // blank row starts checked.
        for(int i=0;i<dictionaries.size();i++){
            if(oldValue==dictionaries.get(i).getValue()){
                list_role.setItemChecked(i,true);
            }
        }
    }

    /**
     * Returns the last checked row's Dictionary and value; with nothing checked the Dictionary
     * extra is null and the value is newValue's earlier contents.
     */
    public void onSave(View view){
        Dictionary dictionary=null;
        for(int i=0;i<dictionaryNames.length;i++){
            if(list_role.isItemChecked(i)){
                dictionary=dictionaries.get(i);
                newValue=dictionary.getValue();
            }
        }
        Intent data=new Intent();
        data.putExtra("keyname",keyname);
        data.putExtra("value",""+newValue);
        data.putExtra(M_ConstantDataBase.INTENT_dictorys,dictionary);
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
    protected void setupIntent() {
        dictionaries = (ArrayList<Dictionary>) getIntent().getSerializableExtra(M_ConstantDataBase.INTENT_dictorys);
        keyname = getIntent().getStringExtra("keyname");
        keydesc = getIntent().getStringExtra("keydesc");
        oldValue = getIntent().getIntExtra("value",0);
        needBlank = getIntent().getBooleanExtra(M_ConstantDataBase.INTENT_need_blank, true);
        // Inserts at index 0 of the list read from the intent, shifting the caller's entries down
        // by one.
        if(needBlank){
            Dictionary dictionary = new Dictionary();
            dictionary.setName("空");
            dictionary.setValue(0);
            dictionaries.add(0,dictionary);
        }
    }

    @Override
    protected void setupPresenter() {

    }
}
