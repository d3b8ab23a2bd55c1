/*
 * Shows one shift-swap request and lets the user delete, approve, reject or re-target it. The
 * record arrives either whole through the intent or as an id; with an id, it is fetched through
 * the list presenter and the first result is rendered. setupData fills the views from the shared
 * changeShiftInfo field, toggles controls by the record's permission flags and asks for the flow
 * log, which the record-detail click later forwards. Delete, approve and reject go through the
 * info presenter and finish with RESULT_OK on success. Modify picks a new member in another
 * screen, then stays open after the update.
 */
package com.cytenor.medical.check.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;
import com.cytenor.medical.check.presenter.CreateChangeSchedulePresenter;
import com.cytenor.medical.check.presenter.GetChangeScheduleInfoPresenter;
import com.cytenor.medical.check.presenter.GetChangeScheduleListPresenter;
import com.cytenor.medical.check.view.CreateChangeScheduleView;
import com.cytenor.medical.check.view.GetChangeScheduleListView;
import com.cytenor.medical.check.view.GetChangeScheduleView;
import com.cytenor.medical.common.data.ChangeShiftInfo;
import com.cytenor.medical.common.data.ScheduleMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换班信息
 */

public class ChangeShiftInfoActivity extends BaseActivity implements GetChangeScheduleView, CreateChangeScheduleView, GetChangeScheduleListView {

    @BindView(R.id.m_check_manage_tt)
    TemplateTitle mCheckManageTt;
    @BindView(R.id.reject_reason_tv)
    TextView rejectReasonTv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_shift_date_tv)
    TextView mShiftDateTv;
    @BindView(R.id.m_shift_class_tv)
    TextView mShiftClassTv;
    @BindView(R.id.m_by_shift_member_tv)
    TextView mByShiftMemberTv;
    @BindView(R.id.m_by_shift_class_tv)
    TextView mByShiftClassTv;
    @BindView(R.id.m_check_record_rlt)
    RelativeLayout mCheckRecordRlt;
    @BindView(R.id.m_reject_btn)
    TextView mRejectBtn;
    @BindView(R.id.m_pass_btn)
    TextView mPassBtn;
    @BindView(R.id.bottom_menu_llt)
    LinearLayout bottomMenuLlt;
    @BindView(R.id.bottom_modify_tv)
    TextView bottomModifyTv;


    private ScheduleMemberInfo selectMember;


    /**
     * Record being shown; it is set from the intent, from the first fetched list item or from a
     * modify response, and the delete, approve, reject and modify handlers read it.
     */
    private ChangeShiftInfo changeShiftInfo;
    private GetChangeScheduleInfoPresenter getChangeScheduleInfoPresenter;
    /**
     * Flow log text from getFlowLogSuccess; it stays null until that callback runs, and it is what
     * the check-record click passes on.
     */
    private String flowLog;
    private CreateChangeSchedulePresenter createChangeSchedulePresenter;
    private GetChangeScheduleListPresenter getChangeScheduleListPresenter;

    /**
     * Used only when no record came in the intent; it starts empty but is replaced by whatever
     * getStringExtra returns, which is null if the extra is absent.
     */
    private String changeShiftId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_shift);
        // Binding must follow setContentView so the annotated fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // The full record takes precedence; the id extra is read only when no serialized record
        // was passed.
        changeShiftInfo = (ChangeShiftInfo) intent.getSerializableExtra("ModuleInfo");
        if (changeShiftInfo == null) {
            changeShiftId = intent.getStringExtra("ModuleId");
        }
    }

    @Override
    protected void setupPresenter() {
        // All three presenters take this activity as their view, so their results come back
        // through the callback methods below.
        getChangeScheduleInfoPresenter = new GetChangeScheduleInfoPresenter(this);
        createChangeSchedulePresenter = new CreateChangeSchedulePresenter(this);
        getChangeScheduleListPresenter = new GetChangeScheduleListPresenter(this);
    }

    @Override
    protected void setupView() {
        // The more icon is set up front; setupData later shows or hides it according to the delete
        // permission.
        mCheckManageTt.setMoreImg(R.mipmap.more_point_icon);
        if (changeShiftInfo == null) {
            // Without a record there is nothing to delete yet, so the menu icon stays hidden until
            // the fetched record is rendered.
            mCheckManageTt.setMoreImgVisibility(View.GONE);
            // The request body wraps the single id in an array; for example, id 42 gives
            // {"Ids":["42"]}. The reply lands in getChangeScheduleListOnSuccess.
            JSONObject jsonObject = new JSONObject();
            JSONArray Ids = new JSONArray();
            Ids.put(changeShiftId);
            try {
                jsonObject.put("Ids", Ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the list presenter, so setupPresenter must have run before setupView.
            getChangeScheduleListPresenter.getChangeScheduleList(jsonObject);
        }
    }

    @Override
    protected void setupClick() {
        // Tapping the title's more icon opens the delete menu.
        mCheckManageTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    /**
     * Two-step delete: an action sheet with one delete item opens a confirmation dialog, and that
     * dialog's confirm button checks connectivity before asking the server to delete.
     */
    private void showMoreMenu() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        actionSheetDialog.addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                AlertDialog alertDialog = new AlertDialog.Builder(ChangeShiftInfoActivity.this)
                        .setTitle(R.string.warm_tips)
                        .setMessage(R.string.confirm_delete_training)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no network only a toast is shown; the dialog still closes,
                                // so the user has to start again from the menu.
                                if(!RxNetTool.isConnected(ChangeShiftInfoActivity.this)){
                                    Toast.makeText(ChangeShiftInfoActivity.this, R.string.notify_no_network, Toast.LENGTH_SHORT).show();
                                }else {
                                    // Success arrives in deleteChangeScheduleOnSuccess, which
                                    // finishes the screen.
                                    getChangeScheduleInfoPresenter.deleteChangeSchedule(changeShiftInfo.getId());
                                }
                            }
                        })
                        .setCancelable(true)
                        .create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        });
        actionSheetDialog.show();
    }

    @Override
    protected void setupData() {
        // Runs only once a record exists; it is called again after a fetch or a modification, so
        // every step here must tolerate being repeated.
        if (changeShiftInfo != null) {
            mNameTv.setText(changeShiftInfo.getSourceUserName());
            mShiftDateTv.setText(RUtils.secondToDate(changeShiftInfo.getSourceDate()));
            mShiftClassTv.setText(changeShiftInfo.getSourceScheduleName());
            mByShiftMemberTv.setText(changeShiftInfo.getTargetUserName());
            mByShiftClassTv.setText(changeShiftInfo.getTargetScheduleName());

            // Three server-side permission flags decide which controls appear: check shows the
            // reject/pass bar, modify shows the modify button and delete shows the title menu.
            if (changeShiftInfo.getCheckOperation()) {
                bottomMenuLlt.setVisibility(View.VISIBLE);
            } else {
                bottomMenuLlt.setVisibility(View.GONE);
            }

            if (changeShiftInfo.getModifyOperation()) {
                bottomModifyTv.setVisibility(View.VISIBLE);
            } else {
                bottomModifyTv.setVisibility(View.GONE);
            }

            if (changeShiftInfo.getDeleteOperation()) {
                mCheckManageTt.setMoreImgVisibility(View.VISIBLE);
            } else {
                mCheckManageTt.setMoreImgVisibility(View.GONE);
            }

            // State 2 shows the log in blue as an approval reason and state 3 shows it in red as a
            // rejection reason; for any other state the view is made visible but its text and
            // color stay as they were.
            if (RUtils.isEmpty(changeShiftInfo.getCheckLog())) {
                rejectReasonTv.setVisibility(View.GONE);
            } else {
                rejectReasonTv.setVisibility(View.VISIBLE);
                if (changeShiftInfo.getState() == 2) {
                    rejectReasonTv.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.tip_blue));
                    rejectReasonTv.setText(getString(R.string.agree_reason) + ":" + changeShiftInfo.getCheckLog());
                } else if (changeShiftInfo.getState() == 3) {
                    rejectReasonTv.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.tip_red));
                    rejectReasonTv.setText(getString(R.string.reject_reason) + changeShiftInfo.getCheckLog());
                }
            }
            // The flow log is requested again each time data is rendered; its result only replaces
            // flowLog.
            getChangeScheduleInfoPresenter.getFlowLogByCondition(changeShiftInfo.getId());
        }


    }

    /**
     * One handler serves four clickable views and tells them apart by view id.
     */
    @OnClick({R.id.m_check_record_rlt, R.id.m_reject_btn, R.id.m_pass_btn, R.id.bottom_modify_tv})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.m_check_record_rlt:
                intent = new Intent();
                // Passes the latest flowLog, which is null if the log request has not returned
                // yet.
                intent.putExtra(M_ConstantDataBase.RECORD_DETAIL, flowLog);
                switchToActivity("406", intent);
                break;
            case R.id.m_reject_btn:
                showRejectReasonDialog();
                break;
            case R.id.m_pass_btn:
                showAgreeReasonDialog();
                break;
            case R.id.bottom_modify_tv:
                intent = new Intent();
                // The source date goes along with the request; the chosen member comes back under
                // request code 2000 in onActivityResult.
                intent.putExtra("ChangeDate", changeShiftInfo.getSourceDate());
                switchToActivityForResult("432", intent, 2000);
                break;

        }
    }

    /**
     * Reason dialog for rejection; it shares its layout with the approve dialog and differs in
     * requiring a non-empty reason.
     */
    private void showRejectReasonDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.edit_nick_name_dialog_item, null);
        MyEditText editText = (MyEditText) view.findViewById(R.id.custom_dialog_edit_name_et);
        TextView textView = (TextView) view.findViewById(R.id.custom_dialog_edit_name_desc_tv);
        editText.setHint(getString(R.string.reject_reason_));
        textView.setText(getString(R.string.please_input_reject_reason));

        TextView mConfirmTv = view.findViewById(R.id.m_confirm_tv);// 确定

        editText.setTotalLength(200);
        editText.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String string) {

            }
        });
        editText.setTextWatcher();
        // The LengthFilter caps typed text at 100 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        // show() returns the dialog itself, kept so the confirm handler can dismiss it; the
        // layout's own confirm view is used instead of dialog buttons.
        final AlertDialog builder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .show();

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed, so a reason of only spaces counts as empty; in that case
                // the error toast shows and the dialog stays open.
                String reason = editText.getText().toString().trim();
                if (RxDataTool.isNullString(reason)) {
                    RxToast.error(getString(R.string.please_input_reject_reason));
                } else {
                    getChangeScheduleInfoPresenter.rejectChangeSchedule(changeShiftInfo.getId(), reason);
                    // The dialog is dismissed right after sending; the outcome is reported only
                    // through rejectChangeScheduleOnSuccess.
                    builder.dismiss();
                }

            }
        });
    }

    /**
     * Same dialog for approval, but the trimmed reason is sent even when it is empty.
     */
    private void showAgreeReasonDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.edit_nick_name_dialog_item, null);
        MyEditText editText = (MyEditText) view.findViewById(R.id.custom_dialog_edit_name_et);
        TextView textView = (TextView) view.findViewById(R.id.custom_dialog_edit_name_desc_tv);
        editText.setHint(getString(R.string.agree_reason));
        textView.setText(getString(R.string.please_input_agree_reason));

        TextView mConfirmTv = view.findViewById(R.id.m_confirm_tv);// 确定

        editText.setTotalLength(200);
        editText.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String string) {

            }
        });
        editText.setTextWatcher();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        final AlertDialog builder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .show();

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String reason = editText.getText().toString().trim();
                getChangeScheduleInfoPresenter.agreeChangeSchedule(changeShiftInfo.getId(), reason);
                builder.dismiss();
            }
        });
    }


    /**
     * Delete, approve and reject all end the same way: a toast, RESULT_OK for the caller, and
     * finish.
     */
    @Override
    public void deleteChangeScheduleOnSuccess() {
        RxToast.success("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void agreeChangeScheduleOnSuccess() {
        RxToast.success("审核成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void rejectChangeScheduleOnSuccess() {
        RxToast.success("驳回成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getFlowLogSuccess(String flowLog) {
        this.flowLog = flowLog;
    }

    private boolean isShowCheckMenu() {
        return changeShiftInfo.getCheckOperation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 2000 is handled; a missing UserInfo extra leaves the
        // record untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    ScheduleMemberInfo selectMember = (ScheduleMemberInfo) data.getSerializableExtra("UserInfo");
                    if (selectMember != null) {
                        modify(selectMember);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Builds the modification body from the current record's source side plus the chosen member as
     * the target. TargetDate reuses SourceDate, so the swap stays on the same day, and TargetId
     * comes from the global employee's department id.
     */
    private void modify(ScheduleMemberInfo selectMember) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SourceUserId", changeShiftInfo.getSourceUserId());
            jsonObject.put("SourceScheduleIds", changeShiftInfo.getSourceScheduleIds());
            jsonObject.put("SourceScheduleName", changeShiftInfo.getSourceScheduleName());
            jsonObject.put("SourceDate", changeShiftInfo.getSourceDate());
            jsonObject.put("TargetId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
            jsonObject.put("TargetUserId", selectMember.getUserId());
            jsonObject.put("TargetScheduleIds", selectMember.getScheduleIds());
            jsonObject.put("TargetScheduleName", selectMember.getScheduleName());
            jsonObject.put("TargetDate", changeShiftInfo.getSourceDate());
        } catch (JSONException e) {
            // On a JSON error the trace is printed and the partly filled object is still sent.
            e.printStackTrace();
        }
        // The response arrives in modifyChangeScheduleOnSuccess.
        createChangeSchedulePresenter.modifyChangeSchedule(changeShiftInfo.getId(), jsonObject);
    }

    /**
     * Required by the create view interface; this screen calls only modifyChangeSchedule on that
     * presenter, so nothing happens here.
     */
    @Override
    public void createChangeScheduleOnSuccess() {

    }

    /**
     * Unlike the other success callbacks, this one keeps the screen open. It swaps in the returned
     * record, re-renders, and sets RESULT_OK so the caller still learns of the change; a null
     * record is ignored.
     */
    @Override
    public void modifyChangeScheduleOnSuccess(ChangeShiftInfo changeShiftInfo) {

        if (changeShiftInfo != null) {
            this.changeShiftInfo = changeShiftInfo;
            setupData();
            RxToast.success("修改成功");
            setResult(RESULT_OK);
        }

    }

    /**
     * Only the first record is used, since the request asked for one id; a null or empty list
     * leaves the screen blank.
     */
    @Override
    public void getChangeScheduleListOnSuccess(ArrayList<ChangeShiftInfo> changeShiftInfos) {
        if (changeShiftInfos != null && changeShiftInfos.size() > 0) {
            changeShiftInfo = changeShiftInfos.get(0);
            setupData();
        }
    }


}
