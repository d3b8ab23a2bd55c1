/*
 * Lets a trainee create or edit an application made of scalar fields (join-recruitment switch,
 * learning resume, hobbies, remark) and three lists of detail rows: hoped-for departments (Type
 * 1), unwanted departments (Type 2) and commended teachers (Type 3), each row pairing a picked
 * name with a typed reason. setupIntent reads an existing record or none, setupView turns it into
 * the three row lists and their adapters and requests the trainee's profile, and setupClick lets
 * rows be deleted or filled from picker screens. Picker results come back through
 * onActivityResult, which writes into the row named by targetM_TextChooseReasonInfo or appends new
 * rows, and onSave turns everything, plus the queue of deleted stored rows, into one JSON body for
 * the add or modify presenter call. The presenter callbacks then show a toast, return RESULT_OK
 * and close the screen; setupClick reads the adapters built in setupView, so it must run after it.
 */
package com.cytenor.medical.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TextChooseReasonInfo;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;
import com.cytenor.medical.common.data.TraineeApplyDetailInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_EtChooseReasonAdapter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for two presenters; of their callbacks only add, modify and member-info do
 * any work on this screen, the rest are left empty.
 */
public class M_EditCadetApplyActivity extends BaseActivity implements M_TraineeApplyView,GetTraineeMemberView{

    /**
     * Views bound by ButterKnife: the nick, birth date, school and education text views are filled
     * from the member profile, while the switch, the three edit texts and the three RecyclerViews
     * hold the editable application.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.m_detail_nick_rlt)
    RelativeLayout mDetailNickRlt;
    @BindView(R.id.m_detail_nick_tv)
    TextView mDetailNickTv;
    @BindView(R.id.nick_go)
    ImageView nickGo;
    @BindView(R.id.m_detail_birthdate_rlt)
    RelativeLayout mDetailBirthdateRlt;
    @BindView(R.id.m_detail_birthdate_tv)
    TextView mDetailBirthdateTv;
    @BindView(R.id.birthdate_go)
    ImageView birthdateGo;
    @BindView(R.id.m_detail_school_rlt)
    RelativeLayout mDetailSchoolRlt;
    @BindView(R.id.m_detail_school_tv)
    TextView mDetailSchoolTv;
    @BindView(R.id.school_go)
    ImageView schoolGo;
    @BindView(R.id.m_detail_education_rlt)
    RelativeLayout mDetailEducationRlt;
    @BindView(R.id.m_detail_education_tv)
    TextView mDetailEducationTv;
    @BindView(R.id.rv_hope_departent)
    RecyclerView rvHopeDepartent;
    @BindView(R.id.rv_good_teacher)
    RecyclerView rvGoodTeacher;
    @BindView(R.id.rv_not_hope_departent)
    RecyclerView rvNotHopeDepartent;
    @BindView(R.id.m_study_resume_et)
    EditText mStudyResumeEt;
    @BindView(R.id.m_interest_et)
    EditText mInterestEt;
    @BindView(R.id.education_desc)
    TextView educationDesc;
    @BindView(R.id.education_go)
    ImageView educationGo;
    @BindView(R.id.recruit_desc)
    TextView recruitDesc;
    @BindView(R.id.m_detail_recruit_rlt)
    RelativeLayout mDetailRecruitRlt;
    @BindView(R.id.m_detail_recruit_tv)
    TextView mDetailRecruitTv;
    /**
     * Sent as IsJoinRecruit 1 or 0; when it is on, onSave also requires at least one hoped-for
     * department and at least one commended teacher.
     */
    @BindView(R.id.m_detail_recruit_switch)
    Switch mDetailRecruitSwitch;
    @BindView(R.id.recruit_go)
    ImageView recruitGo;
    @BindView(R.id.m_remark_tv)
    EditText mRemarkTv;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * The record being edited, read from the ModuleInfo extra; null means a new application, which
     * decides both how setupView fills the lists and whether onSave calls add or modify.
     */
    private M_TraineeApplyInfo m_traineeApplyInfo;
    private M_TraineeApplyPresenter m_traineeApplyPresenter;

    /**
     * One adapter per row list; the same M_EtChooseReasonAdapter type renders all three sections,
     * which is why all three share the same child view ids.
     */
    private M_EtChooseReasonAdapter rvHopeDepartentAdapter;
    private M_EtChooseReasonAdapter rvGoodTeacherAdapter;
    private M_EtChooseReasonAdapter rvNotHopeDepartentAdapter;

    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    /**
     * The row the next picker result writes into: the tapped row for a single pick, or, before a
     * multi pick, the first row with no department or user id (or null if none), which the result
     * then removes and replaces with the picked entries.
     */
    private M_TextChooseReasonInfo targetM_TextChooseReasonInfo;
    /**
     * Row lists handed to the adapters; each row wraps a TraineeApplyDetailInfo whose Type
     * identifies the section, and setupView and the long-click delete add an empty placeholder
     * whenever a list would otherwise show no row.
     */
    List<M_TextChooseReasonInfo> HopeDepartents;//希望科室
    List<M_TextChooseReasonInfo> GoodTeachers;//优秀教师
    List<M_TextChooseReasonInfo> NotHopeDepartents;//不愿科室

    /**
     * Stored detail rows (non-empty Id) that the user removed; onSave appends each with
     * RecordState 3 so the server can drop it. Rows never saved are simply removed from their list
     * and not queued.
     */
    private List<TraineeApplyDetailInfo> deleteTraineeApplyDetailInfoList=new ArrayList<>();

    /**
     * From the ProjectId extra; sent as the trainee id on save, passed to every picker screen and
     * used to load the member profile.
     */
    private String projectId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_edit_cadet_apply);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // A missing ModuleInfo extra leaves the record null and puts the screen in create mode.
        m_traineeApplyInfo=(M_TraineeApplyInfo)getIntent().getSerializableExtra("ModuleInfo");
        projectId=getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupPresenter() {
        // Both presenters report back to this activity through the two implemented view
        // interfaces.
        m_traineeApplyPresenter=new M_TraineeApplyPresenter(this);
        getTraineeMemberPresenter=new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        // The lists are created before branching so both the create and the edit path fill the
        // same objects that the adapters receive below.
        HopeDepartents=new ArrayList<>();
        GoodTeachers=new ArrayList<>();
        NotHopeDepartents=new ArrayList<>();
        if(m_traineeApplyInfo==null)//新增
        {
            // Create mode: one empty placeholder row per section, each already typed so a later
            // pick and the save know which category it belongs to.
            M_TextChooseReasonInfo hopeObject=new M_TextChooseReasonInfo();
            hopeObject.getTraineeApplyDetailInfo().setType(1);//期望
            hopeObject.setChoose_title(getString(R.string.m_hope_departent));
            HopeDepartents.add(hopeObject);
            M_TextChooseReasonInfo goodTeacherObject=new M_TextChooseReasonInfo();
            goodTeacherObject.setChoose_title(getString(R.string.m_good_teacher));
            goodTeacherObject.getTraineeApplyDetailInfo().setType(3);//优秀教师
            GoodTeachers.add(goodTeacherObject);

            M_TextChooseReasonInfo notHopeObject=new M_TextChooseReasonInfo();
            notHopeObject.setChoose_title(getString(R.string.m_not_hope_departent));
            notHopeObject.getTraineeApplyDetailInfo().setType(2);//不期望
            NotHopeDepartents.add(notHopeObject);
        }else{//编辑
            // Edit mode: scalar fields are copied from the record; IsJoinRecruit 1 turns the
            // switch on and any other value leaves it off.
            mDetailRecruitSwitch.setChecked(m_traineeApplyInfo.getIsJoinRecruit()==1);
            mStudyResumeEt.setText(m_traineeApplyInfo.getLearningResume());
            // Puts the cursor after the loaded text rather than at its start.
            mStudyResumeEt.setSelection(mStudyResumeEt.getText().toString().length());
            mInterestEt.setText(m_traineeApplyInfo.getHobbies());
            mRemarkTv.setText(m_traineeApplyInfo.getRemark());

            // Stored rows are wrapped as they are, so their Id, department and user ids survive
            // into the save; a null entities object skips this and leaves every section to the
            // placeholders added below.
            if(m_traineeApplyInfo.getTraineeApplyDetailEntities()!=null) {
                for (TraineeApplyDetailInfo traineeApplyDetailInfo : m_traineeApplyInfo.getTraineeApplyDetailEntities().getRows()) {
                    M_TextChooseReasonInfo hopeObject = new M_TextChooseReasonInfo();
                    hopeObject.setTraineeApplyDetailInfo(traineeApplyDetailInfo);

                    // Type 1 and 2 rows show the department name, type 3 rows show the user name;
                    // a row of any other type is wrapped but added to no list, so it is neither
                    // shown nor sent on save.
                    if (traineeApplyDetailInfo.getType()==1)//期望
                    {
                        hopeObject.setChoose_title(getString(R.string.m_hope_departent));
                        hopeObject.setChooseName(traineeApplyDetailInfo.getDepartmentName());
                        hopeObject.setChooseReason(traineeApplyDetailInfo.getContent());

                        HopeDepartents.add(hopeObject);
                    } else if(traineeApplyDetailInfo.getType()==2)//不期望
                    {
                        hopeObject.setChoose_title(getString(R.string.m_not_hope_departent));
                        hopeObject.setChooseName(traineeApplyDetailInfo.getDepartmentName());
                        hopeObject.setChooseReason(traineeApplyDetailInfo.getContent());

                        NotHopeDepartents.add(hopeObject);
                    }
                    if (traineeApplyDetailInfo.getType()==3)//优秀教师
                    {
                        hopeObject.setChoose_title(getString(R.string.m_good_teacher));
                        hopeObject.setChooseName(traineeApplyDetailInfo.getUserName());
                        hopeObject.setChooseReason(traineeApplyDetailInfo.getContent());
                        GoodTeachers.add(hopeObject);
                    }
                }
            }

            // Guarantees each section one row to tap; for example a record holding only type 1
            // rows gets empty placeholders of types 2 and 3.
            if(HopeDepartents.size()==0)
            {
                M_TextChooseReasonInfo m_TextChooseReasonInfo=new M_TextChooseReasonInfo();
                m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_hope_departent));
                m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(1);
                HopeDepartents.add(m_TextChooseReasonInfo);
            }
            if(NotHopeDepartents.size()==0)
            {
                M_TextChooseReasonInfo m_TextChooseReasonInfo=new M_TextChooseReasonInfo();
                m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_not_hope_departent));
                m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(2);
                NotHopeDepartents.add(m_TextChooseReasonInfo);
            }

            if(GoodTeachers.size()==0)
            {
                M_TextChooseReasonInfo m_TextChooseReasonInfo=new M_TextChooseReasonInfo();
                m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_good_teacher));
                m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(3);
                GoodTeachers.add(m_TextChooseReasonInfo);
            }
        }

        // Each adapter receives the field list itself, and later code edits these lists both
        // directly and through the adapter, so the fields must keep pointing at these same
        // objects.
        rvHopeDepartentAdapter=new M_EtChooseReasonAdapter(HopeDepartents);
        rvGoodTeacherAdapter=new M_EtChooseReasonAdapter(GoodTeachers);
        rvNotHopeDepartentAdapter=new M_EtChooseReasonAdapter(NotHopeDepartents);

        rvHopeDepartent.setLayoutManager(new LinearLayoutManager(this));
        rvGoodTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvNotHopeDepartent.setLayoutManager(new LinearLayoutManager(this));

        // Nested scrolling is turned off so each list does not scroll on its own.
        rvHopeDepartent.setNestedScrollingEnabled(false);
        rvGoodTeacher.setNestedScrollingEnabled(false);
        rvNotHopeDepartent.setNestedScrollingEnabled(false);

        rvHopeDepartent.setAdapter(rvHopeDepartentAdapter);
        rvGoodTeacher.setAdapter(rvGoodTeacherAdapter);
        rvNotHopeDepartent.setAdapter(rvNotHopeDepartentAdapter);

        rvHopeDepartentAdapter.bindToRecyclerView(rvHopeDepartent);
        rvGoodTeacherAdapter.bindToRecyclerView(rvGoodTeacher);
        rvNotHopeDepartentAdapter.bindToRecyclerView(rvNotHopeDepartent);

        // The profile answer arrives asynchronously in onGetTraineeMemberInfoSuccess.
        getTraineeMemberInfo();
    }

    @Override
    protected void setupClick() {
        // Save goes through OnRepeatClickListener's onRepeatClick callback rather than a plain
        // click listener.
        btnSave.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                onSave();
            }
        });

        // Long-pressing a row body offers a single delete choice; a stored row is queued for
        // deletion before removal, and if the list becomes empty a fresh type 1 placeholder is
        // added so the section still has a row.
        rvHopeDepartentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the row body id is handled; any other child falls through, yet true is
                // still returned, so the long press is consumed either way.
                switch (view.getId())
                {
                    case R.id.m_detail_hope_departent_rlt:
                        List<String> items = new ArrayList<>();
                        items.add("删除");
                        // The dialog has one item, so the chosen index is not checked.
                        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(M_EditCadetApplyActivity.this).setItems(items.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is read before remove(position), because afterwards that
                                // position holds a different row or lies past the end.
                                if(!RUtils.isEmpty(rvHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo().getId()))
                                {
                                    deleteTraineeApplyDetailInfoList.add(rvHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo());
                                }
                                rvHopeDepartentAdapter.remove(position);
                                if(rvHopeDepartentAdapter.getData().size()==0)
                                {
                                    M_TextChooseReasonInfo m_TextChooseReasonInfo=new M_TextChooseReasonInfo();
                                    m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(1);
                                    m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_hope_departent));
                                    rvHopeDepartentAdapter.addData(m_TextChooseReasonInfo);
                                    rvHopeDepartentAdapter.notifyDataSetChanged();
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        break;
                }
                return true;
            }
        });
        // Same delete flow for the teacher list, refilling with a type 3 placeholder when it
        // empties.
        rvGoodTeacherAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId())
                {
                    case R.id.m_detail_hope_departent_rlt:
                        List<String> items = new ArrayList<>();
                        items.add("删除");
                        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(M_EditCadetApplyActivity.this).setItems(items.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(!RUtils.isEmpty(rvGoodTeacherAdapter.getItem(position).getTraineeApplyDetailInfo().getId()))
                                {
                                    deleteTraineeApplyDetailInfoList.add(rvGoodTeacherAdapter.getItem(position).getTraineeApplyDetailInfo());
                                }
                                rvGoodTeacherAdapter.remove(position);
                                if(rvGoodTeacherAdapter.getData().size()==0)
                                {
                                    M_TextChooseReasonInfo m_TextChooseReasonInfo=new M_TextChooseReasonInfo();
                                    m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(3);
                                    m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_good_teacher));
                                    rvGoodTeacherAdapter.addData(m_TextChooseReasonInfo);
                                    rvGoodTeacherAdapter.notifyDataSetChanged();
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        break;
                }
                return true;
            }
        });
        // Same delete flow for the unwanted-department list, refilling with a type 2 placeholder
        // when it empties.
        rvNotHopeDepartentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId())
                {
                    case R.id.m_detail_hope_departent_rlt:
                        List<String> items = new ArrayList<>();
                        items.add("删除");
                        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(M_EditCadetApplyActivity.this).setItems(items.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(!RUtils.isEmpty(rvNotHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo().getId()))
                                {
                                    deleteTraineeApplyDetailInfoList.add(rvNotHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo());
                                }
                                rvNotHopeDepartentAdapter.remove(position);
                                if(rvNotHopeDepartentAdapter.getData().size()==0)
                                {
                                    M_TextChooseReasonInfo m_TextChooseReasonInfo=new M_TextChooseReasonInfo();
                                    m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(2);
                                    m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_not_hope_departent));
                                    rvNotHopeDepartentAdapter.addData(m_TextChooseReasonInfo);
                                    rvNotHopeDepartentAdapter.notifyDataSetChanged();
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        break;
                }
                return true;
            }
        });

        // Short clicks on hoped-for rows: the delete icon, the add button, or the row body for
        // replacing a single entry.
        rvHopeDepartentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    // Deletes without adding a placeholder; a stored row is queued for deletion
                    // first.
                    case R.id.delete_group_iv:
                        if(!RUtils.isEmpty(rvHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo().getId()))
                        {
                            deleteTraineeApplyDetailInfoList.add(rvHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo());
                        }
                        rvHopeDepartentAdapter.remove(position);
                        break;
                    case R.id.group_add:

                        // Before a multi pick the target becomes the first row with no department
                        // id, normally the placeholder, so result code 11 can remove it and append
                        // the picks in its place; if every row has a department the target stays
                        // null and nothing is removed.
                        targetM_TextChooseReasonInfo=null;
                        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:HopeDepartents)
                        {
                            if(RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId()))
                            {
                                targetM_TextChooseReasonInfo=m_TextChooseReasonInfo;
                                break;
                            }
                        }
                        // The list sent under UserInfoList starts empty.
                        ArrayList<MyRotaionDepartmentInfo> myRotaionDepartmentInfos=new ArrayList<>();
                        Intent intent=new Intent();
                        intent.putExtra("ProjectId",projectId);
                        // Ids carries the comma-joined department ids of both department lists,
                        // not just this one.
                        intent.putExtra("Ids",getAllDepartmentIds());
                        intent.putExtra("AdapterSelectType",2);//多选
                        intent.putExtra("UserInfoList",myRotaionDepartmentInfos);
                        // Request code 11 routes the result to the multi-pick branch for hoped-for
                        // departments.
                        switchToActivityForResult("391", intent,11);
                        break;
                    case R.id.m_detail_hope_departent_rlt:
                        //单选
                        targetM_TextChooseReasonInfo=rvHopeDepartentAdapter.getItem(position);
                        intent=new Intent();
                        intent.putExtra("ProjectId",projectId);
                        intent.putExtra("Ids",getAllDepartmentIds());
                        intent.putExtra("AdapterSelectType",1);//单选
                        switchToActivityForResult("391", intent,targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().getType());

                        break;
                }
            }
        });

        // Teacher rows follow the same pattern, keyed on user ids instead of department ids.
        rvGoodTeacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.delete_group_iv:
                        if(!RUtils.isEmpty(rvGoodTeacherAdapter.getItem(position).getTraineeApplyDetailInfo().getId()))
                        {
                            deleteTraineeApplyDetailInfoList.add(rvGoodTeacherAdapter.getItem(position).getTraineeApplyDetailInfo());
                        }
                        rvGoodTeacherAdapter.remove(position);
                        break;
                    case R.id.group_add:
                        // The first row with no user id becomes the target, so result code 33 can
                        // replace it with the picked teachers.
                        targetM_TextChooseReasonInfo=null;
                        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:GoodTeachers)
                        {
                            if(RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getUserId()))
                            {
                                targetM_TextChooseReasonInfo=m_TextChooseReasonInfo;
                                break;
                            }
                        }
                        ArrayList<MyRotationTeacherInfo> myRotationTeacherInfos=new ArrayList<>();
                        Intent intent=new Intent();
                        intent.putExtra("ProjectId",projectId);
                        // Ids here are the comma-joined user ids of the teacher rows.
                        intent.putExtra("Ids",getAllUserIds());
                        intent.putExtra("AdapterSelectType",2);//多选
                        intent.putExtra("UserInfoList",myRotationTeacherInfos);
                        switchToActivityForResult("389", intent,33);
                        break;
                    case R.id.m_detail_hope_departent_rlt:
                        // Single pick for a teacher row; its Type 3 becomes the request code.
                        targetM_TextChooseReasonInfo=rvGoodTeacherAdapter.getItem(position);
                        //单选
                        intent=new Intent();
                        intent.putExtra("ProjectId",projectId);
                        intent.putExtra("Ids",getAllUserIds());
                        switchToActivityForResult("389", intent,targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().getType());
                        break;
                }
            }
        });
        // Unwanted-department rows follow the hoped-for pattern, using request code 22 for multi
        // picks.
        rvNotHopeDepartentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.delete_group_iv:
                        if(!RUtils.isEmpty(rvNotHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo().getId()))
                        {
                            deleteTraineeApplyDetailInfoList.add(rvNotHopeDepartentAdapter.getItem(position).getTraineeApplyDetailInfo());
                        }
                        rvNotHopeDepartentAdapter.remove(position);
                        break;
                    case R.id.group_add:
                        // The first row with no department id becomes the target, so result code
                        // 22 can replace it.
                        targetM_TextChooseReasonInfo=null;
                        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:NotHopeDepartents)
                        {
                            if(RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId()))
                            {
                                targetM_TextChooseReasonInfo=m_TextChooseReasonInfo;
                                break;
                            }
                        }
                        ArrayList<MyRotaionDepartmentInfo> myRotaionDepartmentInfos=new ArrayList<>();
                        Intent intent=new Intent();
                        intent.putExtra("ProjectId",projectId);
                        intent.putExtra("Ids",getAllDepartmentIds());
                        intent.putExtra("AdapterSelectType",2);//多选
                        intent.putExtra("UserInfoList",myRotaionDepartmentInfos);
                        switchToActivityForResult("391", intent,22);
                        break;
                    case R.id.m_detail_hope_departent_rlt:
                        // Single pick for an unwanted row; its Type 2 becomes the request code.
                        targetM_TextChooseReasonInfo=rvNotHopeDepartentAdapter.getItem(position);
                        //单选
                        intent=new Intent();
                        intent.putExtra("ProjectId",projectId);
                        intent.putExtra("Ids",getAllDepartmentIds());
                        switchToActivityForResult("391", intent,targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().getType());
                        break;
                }
            }
        });
    }


    /**
     * Nothing is loaded here; the profile request is issued from setupView.
     */
    @Override
    protected void setupData() {

    }

    /**
     * Requests the logged-in user's profile within projectId, passing an empty JSON object as the
     * extra parameters.
     */
    private void getTraineeMemberInfo()
    {
        getTraineeMemberPresenter.getTraineeMemberInfo(projectId,GlobalData.getInstace().getUserId(),new JSONObject());
    }

    /**
     * Builds one JSON body: scalar fields, then a Rows array holding hoped-for, teacher and
     * unwanted rows in that order, followed by deleted stored rows. Only rows with a picked
     * department (or user, for teachers) are sent, so placeholders are skipped. Any validation
     * failure shows a toast and returns before a presenter call, so nothing partial is submitted.
     */
    private void onSave()
    {

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("UserId", GlobalData.getInstace().getUserId());
            jsonObject.put("SourceType", 350);
            // projectId is sent as the trainee id field.
            jsonObject.put(M_ConstantDataBase.FIELDNAME_TrainieeId, projectId);
            // The switch maps to 1 when on and 0 when off.
            jsonObject.put(M_ConstantDataBase.FIELDNAME_IsJoinRecruit, mDetailRecruitSwitch.isChecked()?1:0);//是否参加招聘
            jsonObject.put(M_ConstantDataBase.FIELDNAME_Remark, mRemarkTv.getText().toString().trim());
            jsonObject.put("LearningResume", mStudyResumeEt.getText().toString().trim());//学习经历
            jsonObject.put("Hobbies", mInterestEt.getText().toString().trim());//爱好

            JSONArray jsonArray1=new JSONArray();
            // ItemIndex numbers only the rows actually sent, restarting from 0 in each section;
            // for hoped-for rows [A, placeholder, B], A gets 0 and B gets 1.
            int itemIndex=-1;

            for(M_TextChooseReasonInfo m_TextChooseReasonInfo:HopeDepartents)
            {
                JSONObject jsonObject1=new JSONObject();
                if(!RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId())) {
                    itemIndex++;
                    jsonObject1.put("DepartmentId", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId());//科室ID
                    jsonObject1.put("Id",m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getId());
                    jsonObject1.put("Content",m_TextChooseReasonInfo.getChooseReason());
                    jsonObject1.put("Type",m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getType());//类型 1希望，2不愿，3优秀教师
                    jsonObject1.put("ItemIndex",itemIndex);//排序
                    // Rows loaded from the server keep their Id and get RecordState 2; newly
                    // picked rows are sent with no RecordState.
                    if(!RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getId())) {
                        jsonObject1.put("RecordState", 2);
                    }
                    jsonArray1.put(jsonObject1);
                    // The reason check runs after the row is already in the array, but returning
                    // here abandons the whole body, so the early put has no effect.
                    if(RUtils.isEmpty(m_TextChooseReasonInfo.getChooseReason())) {
                        RxToast.error("请填写期望工作科室原因");
                        return;
                    }
                }
            }
            // The array holds only hoped-for rows at this point, so length 0 means none was
            // picked; this is enforced only when joining recruitment.
            if (jsonArray1.length()==0&&mDetailRecruitSwitch.isChecked()) {
                RxToast.error("请选择期望工作科室");
                return;
            }

            // Teacher rows also send the teacher's department id, which the teacher picker result
            // stores.
            itemIndex=-1;
            for(M_TextChooseReasonInfo m_TextChooseReasonInfo:GoodTeachers)
            {
                JSONObject jsonObject1=new JSONObject();
                if(!RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getUserId())) {
                    itemIndex++;
                    jsonObject1.put("UserId", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getUserId());//用户ID
                    jsonObject1.put("DepartmentId", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId());//科室ID
                    jsonObject1.put("Id", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getId());
                    jsonObject1.put("Content", m_TextChooseReasonInfo.getChooseReason());
                    jsonObject1.put("Type", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getType());//类型 1希望，2不愿，3优秀教师
                    jsonObject1.put("ItemIndex", itemIndex);//排序
                    if (!RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getId())) {
                        jsonObject1.put("RecordState", 2);
                    }
                    jsonArray1.put(jsonObject1);
                    if(RUtils.isEmpty(m_TextChooseReasonInfo.getChooseReason())) {
                        RxToast.error("请填写优秀带教护士长教员原因");
                        return;
                    }
                }
            }
            // itemIndex still at -1 means no teacher row was sent.
            if (itemIndex==-1&&mDetailRecruitSwitch.isChecked()) {
                RxToast.error("请选择"+getString(R.string.m_good_teacher));
                return;
            }

            // Unwanted departments have no minimum count; only each picked one needs a reason.
            itemIndex=-1;
            for(M_TextChooseReasonInfo m_TextChooseReasonInfo:NotHopeDepartents)
            {
                JSONObject jsonObject1=new JSONObject();
                if(!RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId())) {
                    itemIndex++;
                    jsonObject1.put("DepartmentId", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId());//科室ID
                    jsonObject1.put("Id", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getId());
                    jsonObject1.put("Content", m_TextChooseReasonInfo.getChooseReason());
                    jsonObject1.put("Type", m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getType());//类型 1希望，2不愿，3优秀教师
                    jsonObject1.put("ItemIndex", itemIndex);//排序
                    if (!RUtils.isEmpty(m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getId())) {
                        jsonObject1.put("RecordState", 2);
                    }
                    jsonArray1.put(jsonObject1);
                    if(RUtils.isEmpty(m_TextChooseReasonInfo.getChooseReason())) {
                        RxToast.error("请填写最不愿工作科室原因");
                        return;
                    }
                }
            }
            //已删除的明细以 RecordState 3 提交
            if(deleteTraineeApplyDetailInfoList.size()>0)
            {
                // Deleted rows are marked RecordState 3 and serialized whole with Gson, so they
                // carry their own field names and all non-null values rather than the hand-picked
                // keys used above.
                for(TraineeApplyDetailInfo traineeApplyDetailInfo:deleteTraineeApplyDetailInfoList)
                {
                    traineeApplyDetailInfo.setRecordState(3);
                    jsonArray1.put(new JSONObject(new Gson().toJson(traineeApplyDetailInfo)));
                }
            }

            // Rows go under TraineeApplyDetailEntities, the same nesting setupView reads back
            // through getTraineeApplyDetailEntities().getRows().
            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("Rows",jsonArray1);
            jsonObject.put("TraineeApplyDetailEntities",jsonObject1);

            // No loaded record means a new application; otherwise the existing record's id selects
            // what to modify.
            if(m_traineeApplyInfo==null){
                m_traineeApplyPresenter.addTraineeApply(jsonObject);
            }else{
                m_traineeApplyPresenter.modifyTraineeApply(m_traineeApplyInfo.getId(), jsonObject);
            }
        } catch (JSONException e) {
            // A JSON failure is only logged; no toast appears and no request is sent.
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Left empty: this screen does not request an application list.
     */
    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos) {

    }

    /**
     * Left empty: the record arrives through the intent instead of being fetched here.
     */
    @Override
    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo rotationApplyInfo) {

    }

    @Override
    public void submitTraineeApplyListener() {

    }

    /**
     * After a successful add: returns RESULT_OK to the caller, closes this screen, then opens the
     * screen keyed "383" with the project id and the new record's id.
     */
    @Override
    public void addTraineeApplyListener(M_TraineeApplyInfo rotationApplyInfo) {
        RxToast.success("新增留院申请成功！");
        setResult(RESULT_OK);
        finish();
        Intent intent=new Intent();
        intent.putExtra("ProjectId",projectId);
        intent.putExtra("ModuleId",rotationApplyInfo.getId());
        switchToActivity("383",intent);
    }

    @Override
    public void deleteTraineeApplyyListener() {

    }

    /**
     * After a successful modify: returns RESULT_OK so the caller can refresh, then closes.
     */
    @Override
    public void modifyTraineeApplyListener() {
        RxToast.success("修改留院申请成功！");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> studentInfos) {

    }

    /**
     * Fills the read-only profile fields; a null profile leaves them as they were. Birth date goes
     * through RUtils.secondToDate and the education value is looked up in the EducationDiciorys
     * dictionary for display text.
     */
    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo traineeMemberInfo) {
        if(traineeMemberInfo!=null)
        {
            mDetailNickTv.setText(traineeMemberInfo.getRemarkName());
            mDetailBirthdateTv.setText(RUtils.secondToDate(traineeMemberInfo.getBirthDate()));
            mDetailSchoolTv.setText(traineeMemberInfo.getCollegeName());
            mDetailEducationTv.setText(M_globalData.getInstace().getDictoryByValue(traineeMemberInfo.getEducation(), M_globalData.getInstace().EducationDiciorys));
        }
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }

    /**
     * Applies picker results to the row lists; a cancelled result changes nothing. Codes 1, 2 and
     * 3 are single picks whose code equals the target row's Type, while 11, 22 and 33 are multi
     * picks for the hoped-for, unwanted and teacher lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK)
        {
            // Both department lists are read up front because every department pick, hoped-for or
            // unwanted, is checked against both, so one department cannot sit in both sections.
            List<M_TextChooseReasonInfo> hopeDepartentAdapterDatas=  rvHopeDepartentAdapter.getData();
            List<M_TextChooseReasonInfo> gotHopeDepartentAdapterDatas=  rvNotHopeDepartentAdapter.getData();
            switch (requestCode)
            {
                case 1:
                    MyRotaionDepartmentInfo departmentInfo=(MyRotaionDepartmentInfo)data.getSerializableExtra("UserInfo");

                    // A department already present in either list is ignored without a message,
                    // leaving the target row unchanged.
                    if(!isContainUser(departmentInfo.getDepartmentId(),hopeDepartentAdapterDatas) &&!isContainUser(departmentInfo.getDepartmentId(),gotHopeDepartentAdapterDatas)) {
                        targetM_TextChooseReasonInfo.setChooseName(departmentInfo.getDepartmentName());
                        targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentId(departmentInfo.getDepartmentId());
                        targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentName(departmentInfo.getDepartmentName());
                        rvHopeDepartentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    MyRotaionDepartmentInfo myRotaionDepartmentInfo=(MyRotaionDepartmentInfo)data.getSerializableExtra("UserInfo");
                    if(!isContainUser(myRotaionDepartmentInfo.getDepartmentId(),hopeDepartentAdapterDatas) &&!isContainUser(myRotaionDepartmentInfo.getDepartmentId(),gotHopeDepartentAdapterDatas)) {
                        targetM_TextChooseReasonInfo.setChooseName(myRotaionDepartmentInfo.getDepartmentName());
                        targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentId(myRotaionDepartmentInfo.getDepartmentId());
                        targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentName(myRotaionDepartmentInfo.getDepartmentName());
                        rvNotHopeDepartentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // Teacher picks are not checked for duplicates; the teacher's department id is
                    // stored too and sent with the row on save.
                    MyRotationTeacherInfo myRotationTeacherInfo=(MyRotationTeacherInfo)data.getSerializableExtra("UserInfo");
                    targetM_TextChooseReasonInfo.setChooseName(myRotationTeacherInfo.getUserName());
                    targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setUserId(myRotationTeacherInfo.getUserId());
                    targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setUserName(myRotationTeacherInfo.getUserName());
                    targetM_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentId(myRotationTeacherInfo.getDepartmentId());
                    rvGoodTeacherAdapter.notifyDataSetChanged();
                    break;
                case 11:
                    // Removes the row chosen when the add button was tapped, then appends one type
                    // 1 row per new department; for example hoped-for [placeholder] with picks D1
                    // and D2, where D2 is already unwanted, ends as [D1].
                    if(targetM_TextChooseReasonInfo!=null)
                    {
                        HopeDepartents.remove(targetM_TextChooseReasonInfo);
                        rvHopeDepartentAdapter.notifyDataSetChanged();
                    }
                    List<MyRotaionDepartmentInfo> selectUserInfoList=(ArrayList<MyRotaionDepartmentInfo>)data.getSerializableExtra("UserInfoList");
                    for(MyRotaionDepartmentInfo userInfo:selectUserInfoList)
                    {
                        if(!isContainUser(userInfo.getDepartmentId(),hopeDepartentAdapterDatas) &&!isContainUser(userInfo.getDepartmentId(),gotHopeDepartentAdapterDatas)) {
                            M_TextChooseReasonInfo m_TextChooseReasonInfo = new M_TextChooseReasonInfo();
                            m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(1);
                            m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_hope_departent));
                            m_TextChooseReasonInfo.setChooseName(userInfo.getDepartmentName());
                            m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentId(userInfo.getDepartmentId());
                            m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentName(userInfo.getDepartmentName());
                            rvHopeDepartentAdapter.addData(m_TextChooseReasonInfo);
                        }
                    }
                    break;
                case 22:
                    // Same as code 11 for the unwanted list, appending type 2 rows and skipping
                    // departments already in either department list.
                    if(targetM_TextChooseReasonInfo!=null)
                    {
                        NotHopeDepartents.remove(targetM_TextChooseReasonInfo);
                        rvNotHopeDepartentAdapter.notifyDataSetChanged();
                    }
                    List<MyRotaionDepartmentInfo> selectUserInfoList2=(ArrayList<MyRotaionDepartmentInfo>)data.getSerializableExtra("UserInfoList");
                    for(MyRotaionDepartmentInfo userInfo:selectUserInfoList2)
                    {
                        if(!isContainUser(userInfo.getDepartmentId(),hopeDepartentAdapterDatas) &&!isContainUser(userInfo.getDepartmentId(),gotHopeDepartentAdapterDatas)) {
                            M_TextChooseReasonInfo m_TextChooseReasonInfo = new M_TextChooseReasonInfo();
                            m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(2);
                            m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_not_hope_departent));
                            m_TextChooseReasonInfo.setChooseName(userInfo.getDepartmentName());
                            m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentId(userInfo.getDepartmentId());
                            m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentName(userInfo.getDepartmentName());
                            rvNotHopeDepartentAdapter.addData(m_TextChooseReasonInfo);
                        }
                    }
                    break;
                case 33:
                    // Same replacement for teachers, appending a type 3 row for every picked
                    // teacher with no duplicate check.
                    if(targetM_TextChooseReasonInfo!=null)
                    {
                        GoodTeachers.remove(targetM_TextChooseReasonInfo);
                        rvGoodTeacherAdapter.notifyDataSetChanged();
                    }
                    List<MyRotationTeacherInfo> selectUserInfoList3=(ArrayList<MyRotationTeacherInfo>)data.getSerializableExtra("UserInfoList");
                    for(MyRotationTeacherInfo myRotationTeacherInfo1:selectUserInfoList3)
                    {
                        M_TextChooseReasonInfo m_TextChooseReasonInfo = new M_TextChooseReasonInfo();
                        m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setType(3);
                        m_TextChooseReasonInfo.setChoose_title(getString(R.string.m_good_teacher));
                        m_TextChooseReasonInfo.setChooseName(myRotationTeacherInfo1.getUserName());
                        m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setUserId(myRotationTeacherInfo1.getUserId());
                        m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setUserName(myRotationTeacherInfo1.getUserName());
                        m_TextChooseReasonInfo.getTraineeApplyDetailInfo().setDepartmentId(myRotationTeacherInfo1.getDepartmentId());
                        rvGoodTeacherAdapter.addData(m_TextChooseReasonInfo);

                    }
                    break;
            }
        }
    }

    /**
     * Joins the department ids of hoped-for rows and then unwanted rows, each followed by a comma;
     * ids "a" and "b" give "a,b,". Rows without a department still add their unset id.
     */
    public String getAllDepartmentIds()
    {
        String departmentIds="";
        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:HopeDepartents)
        {
            departmentIds+=m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId()+",";
        }
        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:NotHopeDepartents)
        {
            departmentIds+=m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId()+",";
        }
        return departmentIds;
    }

    /**
     * Same format, hoped-for rows only.
     */
    public String getHopeDepartmentIds()
    {
        String departmentIds="";
        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:HopeDepartents)
        {
            departmentIds+=m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId()+",";
        }
        return departmentIds;
    }

    /**
     * Same format, unwanted rows only.
     */
    public String getNoteHopeDepartmentIds()
    {
        String departmentIds="";
        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:NotHopeDepartents)
        {
            departmentIds+=m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getDepartmentId()+",";
        }
        return departmentIds;
    }

    /**
     * Joins the user ids of the teacher rows in the same comma-terminated format, placeholder rows
     * included.
     */
    public String getAllUserIds()
    {
        String userIds="";
        for(M_TextChooseReasonInfo m_TextChooseReasonInfo:GoodTeachers)
        {
            userIds+=m_TextChooseReasonInfo.getTraineeApplyDetailInfo().getUserId()+",";
        }
        return userIds;
    }

    /**
     * Returns true at the first row whose department id equals the given id and false for an empty
     * list; it compares department ids only, and each caller in this class passes a department id.
     */
    public boolean isContainUser(String userId,List<M_TextChooseReasonInfo> allUserInfos)
    {
        boolean isContain=false;
        for(M_TextChooseReasonInfo userInfo:allUserInfos)
        {
            if(userId.equals(userInfo.getTraineeApplyDetailInfo().getDepartmentId()))
            {
                isContain=true;
                break;
            }
        }
        return isContain;
    }

}
