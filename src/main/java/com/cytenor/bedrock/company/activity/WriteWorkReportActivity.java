/*
 * Shows a form for writing a new work report or editing an existing one, and builds the request
 * that saves it. setupView fills the form from newsUpdateInfo when it is present: the memo text,
 * four report sections parsed from the "@@"-prefixed JSON in Brief, and the list of recipients.
 * Tapping the recipient row opens a picker, and onActivityResult replaces the stored selection
 * with the picker's result. onSave validates the title, packs the title, memo, sections, recipient
 * ids and attachment ids into moduleRow, and calls submitMemo. createMemo and modifyMemo pass
 * moduleRow to CreateWorkReportPresenter, so onSave must fill it before either one runs.
 */
package com.cytenor.bedrock.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.CreateWorkReportPresenter;
import com.cytenor.bedrock.company.view.CreateWorkReportView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the four report-section editors and the recipient picker to the shared memo-editing screen;
 * the success callbacks from CreateWorkReportPresenter close it.
 */
public class WriteWorkReportActivity extends BaseEditCompanyMemoActivity implements CreateWorkReportView {

    @BindView(R.id.et_completed)
    EditText etCompleted;
    @BindView(R.id.et_summary)
    EditText etSummary;
    @BindView(R.id.et_need_help)
    EditText etNeedHelp;
    /**
     * Current recipients, starting empty. On edit it is seeded from signUserList; the picker
     * result replaces it as a whole; onSave sends its type-1 ids as SignUserIdList.
     */
    private ArrayList<CommonSelectInfo> sendCommSelectInfos = new ArrayList<>();
    /**
     * Request code for the recipient picker; onActivityResult reacts to this code only.
     */
    private static final int SELECT_SIGNER = 10;
    @BindView(R.id.m_work_report_send_who_tv)
    TextView mWorkReportSendWhoTv;
    @BindView(R.id.m_work_report_send_who_rlt)
    RelativeLayout mWorkReportSendWhoRlt;
    @BindView(R.id.et_plan)
    EditText etPlan;
    private CreateWorkReportPresenter createWorkReportPresenter;

    @Override
    protected void setContentView() {
        // Assigned before the layout is set; createMemo sends it, and BlackboardAdapter gives
        // source type 220 the work report tag icon.
        sourceType = 220;
        setContentView(R.layout.activity_write_work_report);
        // Binding must come after setContentView so the annotated views exist in the hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        // The base presenter is set up first, then this screen's own presenter, which receives
        // this activity as its view.
        super.setupPresenter();
        createWorkReportPresenter = new CreateWorkReportPresenter(this);
    }

    @Override
    protected void setupView() {
        super.setupView();
        mBaseEditCompanyTt.setMoreTextContext(getString(R.string.finish));
        // A non-null newsUpdateInfo means an existing report is being edited; without it the form
        // stays blank and only the finish label is set.
        if(null != newsUpdateInfo) {
            mBaseEditCompanyTt.setTitleText(getString(R.string.edit_work_report));
            if(!RUtils.isEmpty(newsUpdateInfo.getMemo())){
                SpannableString spannableString = EmojiUtil.getInstace(). getSpannableString(this, RUtils.filerEmpty(newsUpdateInfo.getMemo()),true);
               etMemoContent.setText(spannableString);
            }
            // onSave stores Brief as "@@" followed by JSON, so the marker is stripped before
            // parsing.
            String brief=RUtils.filerEmpty(newsUpdateInfo.getBrief()).replace("@@","");
            try {
                JSONObject briefJsonObject=new JSONObject(brief);
                // Each section key is optional; a missing key leaves that editor empty. Text goes
                // through the same emoji conversion as the memo.
                if(briefJsonObject.has("Completed")){
                    SpannableString spannableString = EmojiUtil.getInstace(). getSpannableString(this, RUtils.filerEmpty(briefJsonObject.getString("Completed")),true);
                  etCompleted.setText(spannableString);
                }
                if(briefJsonObject.has("Summary")){
                    SpannableString spannableString = EmojiUtil.getInstace(). getSpannableString(this, RUtils.filerEmpty(briefJsonObject.getString("Summary")),true);
                    etSummary.setText(spannableString);
                }
                if(briefJsonObject.has("Plan")){
                    SpannableString spannableString = EmojiUtil.getInstace(). getSpannableString(this, RUtils.filerEmpty(briefJsonObject.getString("Plan")),true);
                    etPlan.setText(spannableString);
                }
                if(briefJsonObject.has("NeedHelp")){
                    SpannableString spannableString = EmojiUtil.getInstace(). getSpannableString(this, RUtils.filerEmpty(briefJsonObject.getString("NeedHelp")),true);
                    etNeedHelp.setText(spannableString);
                }

            } catch (JSONException e) {
                // A malformed Brief is only logged, so every section stays blank. The recipient
                // loading below sits outside the try and still runs.
                e.printStackTrace();
            }
            // Each signer becomes a type-1 CommonSelectInfo, the same type onSave passes to
            // buildIdArray, so re-saving an unedited report keeps the same recipients.
            if (null != newsUpdateInfo.signUserList && newsUpdateInfo.signUserList.size() > 0) {
                for (ProjectSignUserInfo info : newsUpdateInfo.signUserList) {
                    CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                    commonSelectInfo.setId(info.getUserId());
                    commonSelectInfo.setName(info.getUserName());
                    commonSelectInfo.setHeaderImage(info.getFaceImage());
                    commonSelectInfo.setTxId(info.getTXUserId());
                    commonSelectInfo.setType(1);
                    sendCommSelectInfos.add(commonSelectInfo);
                }
                mWorkReportSendWhoTv.setText(getSingerNames(sendCommSelectInfos));
            }
        }
    }

    @OnClick({R.id.m_work_report_send_who_rlt})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.m_work_report_send_who_rlt:
                intent = new Intent();
                // The picker receives the current selection under "SelectData" and returns its
                // result under the same key with SELECT_SIGNER.
                intent.putExtra("AdapterSelectType", 2);
                intent.putExtra("SelectDepartment", false);
                intent.putExtra("SelectFriend", false);
                intent.putExtra("TitleText", getString(R.string.select_send_person));
                intent.putExtra("SelectData", sendCommSelectInfos);
                switchToActivityForResult("30", intent, SELECT_SIGNER);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_SIGNER:
                    // The result replaces the list; it is not merged. A null result leaves the
                    // label as it was, and an empty list shows the not-selected text.
                    sendCommSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    if (null != sendCommSelectInfos) {
                        if (sendCommSelectInfos.size() > 0) {
                            mWorkReportSendWhoTv.setText(getSingerNames(sendCommSelectInfos));
                        } else {
                            mWorkReportSendWhoTv.setText(getString(R.string.not_select));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        // Each editor reacts to both focus gain and click, because tapping an editor that already
        // has focus fires no focus change.
        etCompleted.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });
        etCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });
        etSummary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });
        etSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });
        etPlan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });
        etPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });
        etNeedHelp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });
        etNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void onSave() {
        // The title is required. Whitespace-only input such as "  " trims to length 0, so a toast
        // is shown and nothing is built or sent.
        if (etMemoTitle.getText().toString().trim().length() == 0) {
            RxToast.showToast(getString(R.string.please_input_title));
        } else {
            Title = etMemoTitle.getText().toString().trim();
            Content = etMemoContent.getText().toString().trim();
            // moduleRow is rebuilt on every save, and createMemo and modifyMemo read whatever it
            // holds last.
            moduleRow = new JSONObject();
            try {
                moduleRow.put("Title", Title);
                moduleRow.put("Memo", Content);
                // With sections "a", "", "b", "" this produces Brief "@@" plus a JSON object
                // holding Completed "a", Summary "", Plan "b" and NeedHelp "", which setupView
                // parses back.
                JSONObject visitJson = new JSONObject();
                visitJson.put("Completed",etCompleted.getText().toString().trim());
                visitJson.put("Summary",etSummary.getText().toString().trim());
                visitJson.put("Plan",etPlan.getText().toString().trim());
                visitJson.put("NeedHelp",etNeedHelp.getText().toString().trim());
                moduleRow.put("Brief", "@@"+visitJson.toString());
                JSONArray signUserArray = buildIdArray(sendCommSelectInfos, 1);
                moduleRow.put("SignUserIdList", signUserArray);
                getDeleteOrAddFiles();//构建要删除或者添加的图片列表
                // RServerFile is rebuilt after getDeleteOrAddFiles from deleteAttachFileIdList;
                // when that list is null it stays an empty array.
                RServerFile = new JSONArray();
                if (deleteAttachFileIdList != null) {
                    for (int i = 0; i < deleteAttachFileIdList.length(); i++) {
                        RServerFile.put(deleteAttachFileIdList.get(i));
                    }
                }
                // Reached only if every put succeeds; a JSONException ends the save with nothing
                // but a logged trace.
                submitMemo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void createMemo() {
        // A new report is created under sourceType 220 with the moduleRow from the last onSave.
        createWorkReportPresenter.createWorkReport(sourceType, moduleRow);
    }

    @Override
    public void modifyMemo() {
        // Editing sends the existing report's id, so this path needs newsUpdateInfo to be
        // non-null.
        createWorkReportPresenter.modifyWorkReport(newsUpdateInfo.getId(), moduleRow);
    }

    @Override
    public void modifyWorkReportOnSuccess() {
        RxToast.success(getString(R.string.modify_work_report_success));
        // The launching screen receives RESULT_OK before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void createWorkReportOnSuccess() {
        RxToast.success(getString(R.string.create_work_report_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

}
