/*
 * Shows one member's per-item scores for one assessment project and, in edit mode, lets the user
 * add, remove and change them before saving. setupIntent reads the assessment record and the edit
 * flag from the Intent. setupView builds the list, header and buttons, then asks the presenter for
 * the saved scores, which getAssessUserScoreSuccess loads into baseInfos, the list the adapter
 * displays. Items picked in the selector come back through onActivityResult and are added, revived
 * from deleteAssessUserScoreInfos, or refreshed. saveScore tags every row with a record state and
 * sends them together; the success callback closes the screen with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.util.KeyboardChangeListener;
import com.cytenor.medical.company.adapter.M_dockPointAdapter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_DockPointsActivity extends BaseActivity implements  M_AssessView{

    @BindView(R.id.m_dock_point_tt)
    TemplateTitle mDockPointTt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_dock_point_rv)
    RecyclerView mDockPointRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_dock_point_srfl)
    SmartRefreshLayout mDockPointSrfl;
    @BindView(R.id.m_add_schedule_iv)
    ImageView mAddScheduleIv;

    private M_AssessInfo m_assessInfo;
    private M_dockPointAdapter m_dockPointAdapter;
    private M_AssessPresenter m_assessPresenter;

    /**
     * Handed to the adapter in setupView, so it is refilled in place rather than reassigned, and
     * adapter add and remove calls change it directly.
     */
    private List<AssessUserScoreInfo> baseInfos = new ArrayList<>();
    /**
     * Removed rows that already have a server id, kept so saveScore can send them with record
     * state 3; picking the same item again moves a row back out of here.
     */
    private List<AssessUserScoreInfo> deleteAssessUserScoreInfos = new ArrayList<>();

    /**
     * From the "IsEdit" extra; false hides the add button and the finish action and passes
     * read-only mode to the adapter.
     */
    private boolean isEdit = false;
    /**
     * Row whose score or content is replaced when a MODIFY_DETAIL result comes back.
     */
    private AssessUserScoreInfo target_assessUserScoreInfo;

    /**
     * Request codes for switchToActivityForResult, matched again in onActivityResult.
     */
    public final static int MODIFY_DETAIL = 1;
    public final static int SELECT_DEDUCTION = 2;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dockpoint_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        m_assessInfo = (M_AssessInfo) intent.getSerializableExtra("ModuleInfo");
        isEdit = intent.getBooleanExtra("IsEdit", false);
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        // Loading happens once from setupView, so pull-to-refresh is turned off.
        mDockPointSrfl.setEnableRefresh(false);
        mDockPointTt.setTitleText(m_assessInfo.getUserName());
        mDockPointTt.setMoreTextContext(getString(R.string.finish));
        mDockPointTt.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });

        mDockPointTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveScore();
            }
        });

        // Sends the detail ids already listed along with the assessment record; the picked item
        // returns under SELECT_DEDUCTION.
        mAddScheduleIv.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ModuleInfo", m_assessInfo);
                intent.putExtra("Ids", getAssessProjectDetailIds());
                switchToActivityForResult("380", intent, SELECT_DEDUCTION);
            }
        });

        if (isEdit) {
            mAddScheduleIv.setVisibility(View.VISIBLE);
        } else {
            mAddScheduleIv.setVisibility(View.GONE);
            mDockPointTt.setMoreTextVisible(View.GONE);
        }

        mDockPointRv.setLayoutManager(new LinearLayoutManager(this));
        m_dockPointAdapter = new M_dockPointAdapter(baseInfos);
        m_dockPointAdapter.setEdit(isEdit);
        m_dockPointAdapter.setScoreRule(m_assessInfo.getScoreRole());

        mDockPointRv.setAdapter(m_dockPointAdapter);

        // Header shows the project name and is added above the rows.
        View view = LayoutInflater.from(this).inflate(R.layout.dock_points_header_view, null);
        TextView dock_point_header_name_tv = (TextView) view.findViewById(R.id.dock_point_header_name_tv);
        dock_point_header_name_tv.setText("考核项目：" + m_assessInfo.getAssessProjectName());
        // type 4 is a check rather than an assessment
        if (m_assessInfo.getType() == 4){
            dock_point_header_name_tv.setText("检查项目：" + m_assessInfo.getAssessProjectName());
        }
        m_dockPointAdapter.addHeaderView(view);

        // Called after the adapter is attached, so the asynchronous result can refill baseInfos
        // and notify it.
        getAssessUserScore();

        // The add button is hidden while the soft keyboard is up; when it closes, the button
        // returns after 200 ms, but only in edit mode, since read-only mode keeps it gone.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    mAddScheduleIv.setVisibility(View.GONE);
                } else {
                    MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isEdit) {
                                mAddScheduleIv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 200);

                }
            }
        });
    }

    /**
     * Filters by user id and project id; a JSON error is only logged and the request is still sent
     * with the keys put so far.
     */
    public void getAssessUserScore() {
        JSONObject condition = new JSONObject();
        try {
            condition.put("UserId", m_assessInfo.getUserId());
            condition.put(M_ConstantDataBase.FIELDNAME_ASSESSPROJECTID, m_assessInfo.getAssessProjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessUserScore(m_assessInfo.getId(),condition);
    }

    /**
     * Every row is sent, not only changed ones, so unchanged saved rows go out as updates.
     * Example: one new row, one saved row and one deleted saved row give Rows with states 1, 2, 3
     * in that order.
     */
    public void saveScore() {
        // record states: 1 insert, 2 update, 3 delete
        for (AssessUserScoreInfo assessUserScoreInfo : deleteAssessUserScoreInfos) {
            assessUserScoreInfo.setRecordState(3);
        }

        // An empty id means the server has not stored the row yet, so it is an insert; any id
        // makes it an update.
        for (AssessUserScoreInfo assessUserScoreInfo : baseInfos) {
            if (RUtils.isEmpty(assessUserScoreInfo.getId())) {
                assessUserScoreInfo.setRecordState(1);
            } else {
                assessUserScoreInfo.setRecordState(2);
            }
        }

        // Current rows come first, then deleted ones.
        List<AssessUserScoreInfo> allAssessUserScoreInfos = new ArrayList<AssessUserScoreInfo>();
        allAssessUserScoreInfos.addAll(baseInfos);
        allAssessUserScoreInfos.addAll(deleteAssessUserScoreInfos);

        JSONObject entities = new JSONObject();
        try {
            // Gson produces a JSON string that is parsed back into an org.json array; if parsing
            // fails the error is only logged and entities is sent without "Rows".
            JSONArray jsonArray = new JSONArray(new Gson().toJson(allAssessUserScoreInfos));
            entities.put("Rows", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_assessPresenter.setAssessUserScore(m_assessInfo.getId(),m_assessInfo.getUserId(),m_assessInfo.getAssessProjectId(),entities);
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupClick() {
        m_dockPointAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_group_iv:
                        // Only rows with a server id need a delete sent; unsaved rows are simply
                        // dropped from the list.
                        if (!RUtils.isEmpty(m_dockPointAdapter.getItem(position).getId())) {
                            deleteAssessUserScoreInfos.add(m_dockPointAdapter.getItem(position));
                        }
                        m_dockPointAdapter.remove(position);
                        break;
                }
            }
        });
    }

    /**
     * The editor gets the field key, its label and current value, and returns "keyname" and
     * "value" under MODIFY_DETAIL.
     */
    public void gotoEditActivity(String key, String keydesc, String value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", key);
        intent.putExtra("keydesc", keydesc);
        intent.putExtra("value", value);
        switchToActivityForResult("358", intent, MODIFY_DETAIL);
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {

    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
        baseInfos.clear();
    }

    /**
     * RESULT_OK lets the caller know the scores were saved before the screen closes.
     */
    @Override
    public void onSetAssessUserScoreSuccess() {
        RxToast.success(getString(R.string.set_assess_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void back(View view) {
        // Back also reports RESULT_OK, so the caller gets the same result whether or not anything
        // was saved.
        setResult(RESULT_OK);
        super.back(view);
    }

    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_OK);
        super.onBackPressedSupport();
    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {
        // Contents are replaced in place so the adapter keeps the same list object.
        baseInfos.clear();
        baseInfos.addAll(assessUserScoreInfos);
        m_dockPointAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void assessSignUp() {

    }

    @Override
    public void cancelAssessSignUp() {

    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, and data is read only after an OK result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_DETAIL:
                    String keyname = data.getStringExtra("keyname");
                    String editValue = data.getStringExtra("value");

                    // The entered score must not exceed the row's standard score. Example:
                    // standard 5, entry 7 shows the tip with "**" replaced by "5"; entry 3 sets
                    // the score to 3.
                    if (M_ConstantDataBase.FIELDNAME_Score.equals(keyname)){
                        String mCredit = editValue;
                        String scoreTips = getString(R.string.dock_score_tip);
                        if (Integer.parseInt(mCredit) > target_assessUserScoreInfo.getStandardScore()){
                            showErrorToast(scoreTips.replace("**",target_assessUserScoreInfo.getStandardScore() + ""));
                        }else {
                            target_assessUserScoreInfo.setScore(Integer.parseInt(mCredit));
                            m_dockPointAdapter.notifyDataSetChanged();
                        }

                    }else {
                        // "desc" replaces the row's text content; any other key is ignored.
                        if("desc".equals(keyname)){
                            target_assessUserScoreInfo.setContent(editValue);
                            m_dockPointAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case SELECT_DEDUCTION:
                    // Three cases by detail id: a row already listed only gets its standard score
                    // refreshed; a previously deleted row is taken out of the delete list and
                    // re-added with score 0, keeping its id so saveScore sends it as an update;
                    // otherwise a new row without id is added and later sent as an insert.
                    M_AssessProjectDetailInfo m_assessProjectDetailInfo = (M_AssessProjectDetailInfo) data.getSerializableExtra("ModuleInfo");
                    AssessUserScoreInfo assessUserScoreInfo = isRepeat(m_assessProjectDetailInfo,baseInfos);

                    //  未重复
                    if (assessUserScoreInfo == null) {
                        assessUserScoreInfo = isRepeat(m_assessProjectDetailInfo,deleteAssessUserScoreInfos);
                        if (assessUserScoreInfo == null){
                            assessUserScoreInfo = new AssessUserScoreInfo();
                            assessUserScoreInfo.setStandardScore(m_assessProjectDetailInfo.getScore());
                            assessUserScoreInfo.setAssessProjectDetailId(m_assessProjectDetailInfo.getId());
                            assessUserScoreInfo.setScore(0);

                            // With score reason mode 2 the content is prefilled with the item name
                            // in brackets, e.g. "Hygiene" becomes "[Hygiene]".
                            if (m_assessInfo.getScoreReason() == 2){
                                assessUserScoreInfo.setContent("[" + m_assessProjectDetailInfo.getName() + "]");
                            }
                            assessUserScoreInfo.setAssessProjectDetailName(m_assessProjectDetailInfo.getName());
                            assessUserScoreInfo.setAssessProjectId(m_assessProjectDetailInfo.getAssessProjectId());
                        }else {
                            assessUserScoreInfo.setStandardScore(m_assessProjectDetailInfo.getScore());
                            deleteAssessUserScoreInfos.remove(assessUserScoreInfo);
                            assessUserScoreInfo.setScore(0);
                            if (m_assessInfo.getScoreReason() == 2){
                                assessUserScoreInfo.setContent("[" + m_assessProjectDetailInfo.getName() + "]");
                            }
                        }

                        // addData appends to baseInfos through the adapter and refreshes the list.
                        m_dockPointAdapter.addData(assessUserScoreInfo);
                    } else {
                        assessUserScoreInfo.setStandardScore(m_assessProjectDetailInfo.getScore());
                        m_dockPointAdapter.notifyDataSetChanged();
                        // Leaves the case early so an already listed row is not added a second
                        // time.
                        break;
                    }

                    break;
            }
        }

    }

    /**
     * Linear search by detail id that returns the first match or null; each row's detail id must
     * be non-null, because equals is called on it.
     */
    public AssessUserScoreInfo isRepeat(M_AssessProjectDetailInfo m_assessProjectDetailInfo, List<AssessUserScoreInfo> assessProjectDetailInfos) {
        for (AssessUserScoreInfo assessUserScoreInfo : assessProjectDetailInfos) {
            if (assessUserScoreInfo.getAssessProjectDetailId().equals(m_assessProjectDetailInfo.getId())) {
                return assessUserScoreInfo;
            }
        }

        return null;
    }


    /**
     * Joins ids with a trailing comma: rows with ids "a" and "b" give "a,b,", and an empty list
     * gives "".
     */
    public String getAssessProjectDetailIds(){
        String ids = "";
        for (AssessUserScoreInfo assessUserScoreInfo : baseInfos) {
            ids = ids + assessUserScoreInfo.getAssessProjectDetailId() + ",";
        }
        return ids;
    }
}
