/*
 * Edits one text attribute, named by the "keyname" extra, and hands the new value back to the
 * caller. setupIntent reads the key, its label and its current value. setupView then tunes the
 * MyEditText for that key (input type, single line, length cap, allowed characters) and shows a
 * "count/limit" counter through setTextNumber. onSave checks the trimmed text and, when it differs
 * from the original, returns it with RESULT_OK in the "editValue" extra together with the key and
 * label.
 */
package com.cytenor.bedrock.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;

import java.io.UnsupportedEncodingException;

/**
 * Implements TextNumberListener so that MyEditText can push counter text into text_number.
 */
public class EditDetailActivity extends BaseActivity implements View.OnClickListener, MyEditText.TextNumberListener{
    private Button btn_save;
    private MyEditText edit_value;
    private String value, keyname, editValue, keydesc;
    private TextView tv_title;
    private String phone, qq, params;
    /**
     * Length cap for the field; keys that setupView does not match, such as WorkingLife, keep 250.
     */
    private int maxlength = 250;
    /**
     * Characters allowed in the field; it stays empty unless the pwd or Account key sets a list.
     */
    private String digits = "";
    private TextView text_number;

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
        // setupView and onSave compare keyname with fixed keys, so it must be filled here before
        // they run.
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
        // The first chain handles WorkingLife and pwd, and the second sets limits for the other
        // keys; pwd matches nothing in the second chain, so it keeps maxlength 20 and its
        // character list.
        if (keyname.equals("WorkingLife")) {
            edit_value.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if (keyname.equals("pwd")){ //修改密码
            edit_value.setSingleLine();
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edit_value.setTransformationMethod(PasswordTransformationMethod.getInstance());
            maxlength = 20;
            digits ="@#$%^&*.~///{//}|()'/\\\"?><,.`//+-=_//[//]:;]@._0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ";
        }
        if (keyname.equals("Code")) { //编码
            edit_value.setSingleLine();
            maxlength = 20;
        }else if (keyname.equals("Account")){ //账号
            edit_value.setSingleLine();
            maxlength = 20;
            digits ="_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ";
        }else if (keyname.equals("NickName")) { //昵称
            edit_value.setSingleLine();
            maxlength = 30;
        }else if (keyname.equals("SignText")){
            maxlength = 50;
        }else if (keyname.equals("Address")) { //地址
            maxlength = 250;
        }else if ("MobilePhone".equals(keyname) || "QQ".equals(keyname)){ //手机号,QQ号码
            edit_value.setInputType(InputType.TYPE_CLASS_PHONE);
            maxlength = 20;
        }else if (keyname.equals("Email")) { //邮箱
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            maxlength = 50;
        }else if ("Name".equals(keyname)) {
            maxlength = 200;
        }else if (keyname.equals("Budget")) { //预算
            edit_value.setInputType(8194);
            edit_value.setSingleLine();
            maxlength = 13;
            // Budget gets its own watcher, which enforces the number format and updates the
            // counter itself.
            edit_value.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    // Empty text or a lone point is left as it is, and only the counter is
                    // updated.
                    if(!RUtils.isEmpty(temp) && !temp.equals(".")){
                        // The whole text is capped at 13 characters, the same value as maxlength.
                        if (temp.length() > 13) {
                            temp= temp.substring(0, 13);
                            // setText re-enters this watcher, but the shortened text then passes
                            // every check unchanged, so it does not loop; the next line puts the
                            // cursor back at the end.
                            edit_value.setText(temp);
                            edit_value.setSelection(edit_value.getText().toString().trim().length());
                        }

                        if(temp.contains(".")){
                            // Digits after the point beyond two are cut: for "12.345" the point is
                            // at index 2 and 6-1-2 = 3 > 2, so the text becomes substring(0, 5) =
                            // "12.34".
                            if (temp.length() - 1 - temp.indexOf(".") > 2) {
                                temp= temp.subSequence(0,temp.indexOf(".") + 3).toString();
                                edit_value.setText(temp);
                                edit_value.setSelection(temp.length());
                            }
                        }else{
                            // Without a point the integer part is limited to 10 digits, so an 11th
                            // typed digit is dropped.
                            if (temp.length() > 10) {
                                temp= temp.substring(0, 10);
                                edit_value.setText(temp);
                                edit_value.setSelection(edit_value.getText().toString().trim().length());
                            }
                        }
                    }
                    // The counter uses the trimmed and possibly shortened length, so "12.34" shows
                    // 5/13.
                    setTextNumber(temp.length() + "/" + maxlength);
                }
            });
        }

        // Hands the final limit and character list to the custom field, so this must come after
        // both key chains above.
        edit_value.setTotalLength(maxlength);
        edit_value.setDigist(digits);
        edit_value.setTextNumberListener(this);
        edit_value.setText("" + value);
        // Budget already has its own watcher above, so the field's built-in one is installed only
        // for the other keys.
        if (!keyname.equals("Budget")){
            edit_value.setTextWatcher();
        }
        edit_value.setText("" + value);
        Editable e = edit_value.getText();
        // Puts the cursor after the existing text.
        Selection.setSelection(e, edit_value.getText().length());
        // The title is the localized modify prefix followed by the key's label.
        tv_title.setText(getText(R.string.modify) + keydesc);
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

    private void onSave() {
        // The trimmed text is what gets checked and returned; the untrimmed text is read only for
        // the NickName check.
        editValue = edit_value.getText().toString().trim();

        // Address, Email, Params and SignText may be saved empty, while any other key with blank
        // text is refused.
        if (!keyname.equals("Address") && !keyname.equals("Email") && !keyname.equals("Params") && !keyname.equals("SignText") && editValue.equals("")) {
            RxToast.error(keydesc + getString(R.string.enter_something));
            return;
        }else if (keyname.equals("Email") && editValue.length() > 0 && !RUtils.isEmail(editValue.trim())){
            RxToast.error(getString(R.string.email_not_correct));
            return;
        }

        // Unchanged text closes the screen without calling setResult, so no editValue is sent
        // back.
        if (editValue.equals(value)) {
            RxKeyboardTool.hideSoftInput(this);
            finish();
            return;
        }

        if (keyname.equals("NickName")) {
            int strlength = editValue.length();
            int evlength = edit_value.getText().toString().length();

            // The two lengths differ only when the raw text had spaces at either end: " Tom" is 4
            // long but trims to 3, so it is rejected.
            if (strlength != evlength) {
                RxToast.error(keydesc + getString(R.string.head_foot_not_empty));
                return;
            }

            try {
                // The limit counts GBK bytes, where a Chinese character takes two bytes and ASCII
                // one: 15 Chinese characters make 30 bytes and pass, while 16 make 32 and fail. If
                // GBK is unsupported, the exception is only logged and the check is skipped.
                int length = editValue.getBytes("GBK").length;
                if (editValue.getBytes("GBK").length > 30) {
                    RxToast.error(keydesc + getString(R.string.length_one_to_thirty));
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The caller reads the new value from "editValue" and can tell from "keyname" which field
        // changed.
        Intent intent = new Intent();
        intent.putExtra("keyname", keyname);
        intent.putExtra("keydesc", keydesc);
        intent.putExtra("editValue", editValue);
        setResult(Activity.RESULT_OK, intent);

        RxKeyboardTool.hideSoftInput(this);
        finish();

    }

    @Override
    public void setTextNumber(String num) {
        text_number.setText(num);
    }
}
