/*
 * Edits one text value named by the intent extras keyname, keydesc and value, then returns the
 * trimmed result together with keyname. setupView configures the shared MyEditText by keyname:
 * "Name" is a single line of 30 characters, folder and file keys use folder-name mode with 250,
 * and "Budget" takes decimals of at most 12 characters with two fraction digits. onSave checks the
 * input in a fixed order and either shows an error, closes without a result, or sets RESULT_OK.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.vondear.rxtools.view.RxToast;

/**
 * Implements TextNumberListener so MyEditText can push its character-count text into text_number.
 */
public class EditGroupActivity extends BaseActivity implements View.OnClickListener,MyEditText.TextNumberListener{

    private MyEditText edit_value;
    private TextView   tv_title, text_number;
    private Button     btn_save;
    private String     keyname, keydesc, value,editValue;
    private ImageView image;
    /**
     * Stays 250 unless keyname picks another limit. It must be final before setTotalLength is
     * called.
     */
    private int maxlength=250;
    /**
     * Left empty and handed to setDigist unchanged.
     */
    private String digits="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_detail);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {

        Intent intent = getIntent();
        keyname = intent.getStringExtra("keyname");
        keydesc = intent.getStringExtra("keydesc");
        value = intent.getStringExtra("value");
    }

    @Override
    protected void setupView() {
        image=(ImageView) findViewById(R.id.image);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_title = (TextView) findViewById(R.id.tv_edit_title);
        edit_value = (MyEditText) findViewById(R.id.edit_value);
        text_number = (TextView) findViewById(R.id.text_number);

        //设置maxlength要放在edit_value.setTotalLength(maxlength);
        if (keyname.equals("Name")){
            // Names are one line with a limit of 30 characters.
            edit_value.setSingleLine();
            maxlength=30;
        }  else  if (keyname.equals("create_new_folder")||keyname.equals("modify_folder")){
            // Only the two folder keys show the extra image.
            edit_value.setFolderName(true);
            maxlength=250;
            image.setVisibility(View.VISIBLE);
        }
        else  if (keyname.equals("modify_file")){
            edit_value.setFolderName(true);
            maxlength=250;
        }else if (keyname.equals("Budget")){
            // Budget uses a numeric keyboard that allows a decimal point, with a 12-character
            // limit that the watcher below also enforces.
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edit_value.setSingleLine();
            maxlength=12;

            edit_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String   temp=s.toString().trim();
                    // An empty field or a lone "." is left alone so the user can keep typing, for
                    // example ".5".
                    if (RUtils.isEmpty(temp)||temp.equals("."))
                        return;
                    if (temp.length()>12) {
                        RxToast.error(EditGroupActivity.this, "最多只能输入12位",Toast.LENGTH_SHORT).show();
                        temp=temp.substring(0,12);//截取前12位
                        // setText runs this watcher again on the shortened text, and the cursor is
                        // moved back to the end.
                        edit_value.setText(temp);
                        edit_value.setSelection(edit_value.getText().toString().trim().length());
                    }

                    if (temp.contains(".")){
                        // Counts the digits after the point. For "12.345", indexOf gives 2 and
                        // length is 6-1-2=3, which is more than 2, so the text is cut to
                        // subSequence(0,5), giving "12.34".
                        int length=temp.length()-1-temp.indexOf(".");
                        if (length>2){
                            CharSequence  temp2=temp.subSequence(0,temp.indexOf(".")+3);//截取小数点后两位
                            edit_value.setText(temp2);
                            edit_value.setSelection(temp2.length());
                        }
                    }

                }
            });
        }


        // String concatenation turns a missing value extra into the text "null".
        edit_value.setText("" + value);
        edit_value.setTotalLength(maxlength);
        edit_value.setDigist(digits);
        edit_value.setTextNumberListener(this);
        edit_value.setTextWatcher();

        // Sets the text again now that the length limit, digits and watcher are in place, then
        // moves the cursor to the end.
        edit_value.setText("" + value);
        Editable etext = edit_value.getText();
        Selection.setSelection(etext, edit_value.getText().length());
        // A new folder's title is the description alone, while every other key gets the "modify"
        // prefix.
        if (keyname.equals("create_new_folder")){
            tv_title.setText(keydesc);
        }else {
            tv_title.setText(getString(R.string.modify) + keydesc);
        }


    }

    @Override
    protected void setupClick() {

        btn_save.setOnClickListener(this);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                onSave();
                break;
        }
    }

    /**
     * Order matters. Empty input for the required keys is rejected first. Then an unchanged value
     * closes without a result, except when creating a folder. Then a Name with leading or trailing
     * spaces is rejected: " ab" trims to length 2 against a raw length of 3. Anything else is
     * returned.
     */
    private void onSave() {
        editValue = edit_value.getText().toString().trim();
        if (keyname.equals("Name") && editValue.equals("")) {
            RxToast.error(keydesc + "没有输入,请填写");
        } else if ((keyname.equals("create_new_folder")||keyname.equals("modify_folder"))&&editValue.equals("")){
            RxToast.error(getString(R.string.folder_name)+"没有输入,请填写");
        }else if ((keyname.equals("modify_file"))&&editValue.equals("")){
            RxToast.error(getString(R.string.file_name)+"没有输入,请填写");
        }else if (editValue.equals(value)&&!keyname.equals("create_new_folder")){
            finish();
        }else if (keyname.equals("Name") && editValue.length() != edit_value.getText().toString().length()) {
            RxToast.error(keydesc + "开头末尾不能为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra("keyname", keyname);
            intent.putExtra("value", editValue);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setTextNumber(String number) {
        text_number.setText(number);
    }
}
