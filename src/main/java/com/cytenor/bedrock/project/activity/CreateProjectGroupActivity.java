/*
 * Shows a form where the user types a project group name and, on confirm, hands the trimmed name
 * back to the calling screen as its result. BaseActivity hooks split the work: setContentView
 * inflates and binds the views, setupPresenter stores the "type" extra, setupView configures the
 * editor and title, and setupClick wires the confirm action. setupView reads the type that
 * setupPresenter stores, and the character counter is kept current through the setTextNumber
 * callback.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.vondear.rxtools.view.RxToast;

public class CreateProjectGroupActivity extends BaseActivity implements MyEditText.TextNumberListener{

    @BindView(R.id.m_create_project_group_tt)
    TemplateTitle mCreateProjectGroupTt;
    @BindView(R.id.m_create_project_group_et)
    MyEditText mCreateProjectGroupEt;
    @BindView(R.id.m_create_project_group_text_number)
    TextView mCreateProjectGroupTextNumber;

    /**
     * Holds the "type" extra; getStringExtra returns null when it is absent, which
     * "modify".equals(type) handles without throwing.
     */
    private String type = "";
    private String mCreateGroupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_create_project_group);
        // Binding must come after the layout is set, because the ids are looked up in the inflated
        // views; the fields stay null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        mCreateProjectGroupTt.setMoreTextContext(getString(R.string.confirm));

        mCreateProjectGroupEt.setTotalLength(30);
        mCreateProjectGroupEt.setTextNumberListener(this);
        mCreateProjectGroupEt.setText("");
        mCreateProjectGroupEt.setTextWatcher();
        mCreateProjectGroupEt.setText("");
        mCreateProjectGroupEt.requestFocus();

        // In "modify" mode only the title changes; the field is still emptied, so the selection
        // moves to position 0.
        if("modify".equals(type)){
            mCreateProjectGroupTt.setTitleText(getString(R.string.modify_group_name_));
            mCreateProjectGroupEt.setText("");
            mCreateProjectGroupEt.setSelection(mCreateProjectGroupEt.getText().toString().length());
        }
    }

    @Override
    protected void setupClick() {
        mCreateProjectGroupTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty: "   " gives length 0 and
                // shows the error toast, and the screen stays open.
                mCreateGroupName = mCreateProjectGroupEt.getText().toString().trim();
                if(mCreateGroupName.length() == 0){
                    RxToast.error(getString(R.string.please_enter_project_group));
                }else{
                    Intent intent = new Intent();
                    // The caller must read the name under the "projectGroupName" key when it
                    // receives RESULT_OK.
                    intent.putExtra("projectGroupName", mCreateGroupName);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void setTextNumber(String number) {
        // Shows the count string that MyEditText passes through TextNumberListener.
        mCreateProjectGroupTextNumber.setText(number);
    }
}
