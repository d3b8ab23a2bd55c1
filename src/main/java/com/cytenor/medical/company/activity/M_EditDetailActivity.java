/*
 * Edits one text value and returns it to the calling screen. setupIntent reads keyname, keydesc
 * and value from the launching intent. setupView then uses keyname to choose the input type,
 * maximum length and, for IdCard, the allowed characters. It also pre-fills the box with value.
 * setupView depends on keyname, so setupIntent must run first. On save the trimmed text is checked
 * against per-key rules, and on success the activity finishes with RESULT_OK and an intent holding
 * keyname, keydesc and the new value.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;

public class M_EditDetailActivity extends BaseActivity implements View.OnClickListener,MyEditText.TextNumberListener {
    /**
     * keyname must be in the intent, since setupView and onSave call keyname.equals on it
     * directly.
     */
    private String keyname;
    private String keydesc;
    private String value;
    private String editValue;
    private Button btn_save;
    private TextView tv_title;
    private MyEditText edit_value;
    private TextView text_number;
    /**
     * Default limit for any keyname the branch chain does not match; it is passed to
     * setTotalLength and shown as the counter's denominator.
     */
    private int maxlength=200;
    /**
     * Stays empty unless keyname is IdCard; it is handed to setDigist in every case.
     */
    private String digits="";
    private String phone;
    private String qq;
    private String params;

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
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_title = (TextView) findViewById(R.id.tv_edit_title);
        edit_value = (MyEditText) findViewById(R.id.edit_value);
        text_number = (TextView) findViewById(R.id.text_number);
        edit_value.setFilterEmoji(true);
        // The first matching key wins and matching is case-sensitive; keys that match no branch
        // keep multi-line text with a limit of 200.
        if(keyname.equals("Name")){
            edit_value.setSingleLine();
            maxlength=30;
        }else if(keyname.equals("IdCard")){
            maxlength=18;
            // IdCard accepts only digits and X or x, and LengthFilter(18) hard-caps the length, so
            // together with the check in onSave a saved value has exactly 18 characters.
            digits="1234567890Xx";
            edit_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            // getAcceptedChars returns digits, so the key listener lets only those characters
            // through.
            edit_value.setKeyListener(new DigitsKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return digits.toCharArray();
                }
            });
            edit_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    setTextNumber(editable.toString().length() + "/" + maxlength);
                }
            });
        }else if (keyname.equals("Address")){
            maxlength=250;
        }else if("ProjectMemberMobilePhone".equals(keyname)||"ClamantContactsPhone".equals(keyname)||"HousePhone".equals(keyname)||"EmployeeMobilePhone".equals(keyname)
                ||"MobilePhone".equals(keyname)||"QQ".equals(keyname)){
            // All six phone-like keys, QQ included, share the phone keypad and a limit of 20.
            edit_value.setInputType(InputType.TYPE_CLASS_PHONE);
            maxlength=20;
        }else if(keyname.equals("Email")){
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            maxlength = 50;
        }else if("ZipCode".equals(keyname)){
            edit_value.setInputType(InputType.TYPE_CLASS_PHONE);
            maxlength = 10;
        }else if("ClamantContacts".equals(keyname)) {
            maxlength = 20;
        }else if(M_ConstantDataBase.FIELDNAME_Credit.equals(keyname)){
            // Credit allows a decimal point within 4 characters, while Score only takes whole
            // numbers.
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            maxlength = 4;
        }else if(M_ConstantDataBase.FIELDNAME_Score.equals(keyname)){
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxlength = 4;
        }else if(M_ConstantDataBase.FIELDNAME_NumberUpperLimit.equals(keyname)){
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxlength = 8;
        }else if(M_ConstantDataBase.FIELDNAME_VOLUME.equals(keyname)){
            maxlength = 10;
        }else if(M_ConstantDataBase.FIELDNAME_START_PAGE.equals(keyname)||M_ConstantDataBase.FIELDNAME_END_PAGE.equals(keyname)){
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxlength = 5;
        }


        // These are applied after the branch chain, so each key's maxlength and digits reach the
        // box.
        edit_value.setTotalLength(maxlength);
        edit_value.setDigist(digits);
        edit_value.setTextNumberListener(this);
        // Concatenating with an empty string turns a null value extra into the text "null".
        edit_value.setText(""+ value);
        if(!keyname.equals("IdCard")){edit_value.setTextWatcher();}
        // The text is set again after the watcher is installed, so the counter is refreshed for
        // the pre-filled value.
        edit_value.setText(""+ value);
        Editable e = edit_value.getText();
        // Puts the cursor after the pre-filled text, ready to append.
        Selection.setSelection(e, edit_value.getText().length());
        tv_title.setText(keydesc);
        edit_value.requestFocus();
    }

    @Override
    protected void setupClick() {
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_save:
                onSave();
                break;
        }
    }

    private void onSave() {
        // The trimmed text is both validated and returned, so leading and trailing spaces never
        // reach the caller.
        editValue = edit_value.getText().toString().trim();
        // An empty value is rejected except for Address, Email, Params, SignText and Credit; the
        // message prefixes keydesc, so the user sees which field is missing.
        if (!keyname.equals("Address")&&!keyname.equals("Email")&&!keyname.equals("Params")&&!keyname.equals("SignText")&&!"Credit".equals(keyname)
                && editValue.equals("")) {
            RxToast.error(keydesc + getString(R.string.enter_something));
        } else if (keyname.equals("IdCard") && editValue.length() < 18) {
            RxToast.error(getString(R.string.tip_idcard_18));
        } else if (keyname.equals("Email") && editValue.length() > 0 && !RUtils.isEmail(editValue.trim())) {
            RxToast.error(getString(R.string.email_not_correct));
        } else {
            Intent intent = new Intent();
            // keyname and keydesc go back with the value, so the caller can tell which field was
            // edited.
            intent.putExtra("keyname", keyname);
            intent.putExtra("keydesc", keydesc);
            intent.putExtra("value", editValue);
            setResult(RESULT_OK, intent);
            // The soft keyboard is hidden before finish so it does not stay open over the caller.
            RxKeyboardTool.hideSoftInput(this);
            finish();
        }
    }

    @Override
    public void setTextNumber(String str) {
        text_number.setText(str);
    }
}
