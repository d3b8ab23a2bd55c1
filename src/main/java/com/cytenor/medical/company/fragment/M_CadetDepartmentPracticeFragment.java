/*
 * Shows the department evaluation entries of one project in a pull-to-refresh list, with a search
 * mode and actions for setting a teacher or evaluating. setupView reads "ProjectId" from the
 * arguments and attaches baseInfos to the adapter. refreshData sends a JSON condition to the
 * presenter, and getMyDepartmentRotationMemberDetailByConditionListener fills baseInfos: it
 * replaces the list when startIndex is 0 and appends otherwise. A long press or a child click
 * records targetM_DepartmentEvaluationInfo and opens a screen for a result, and onActivityResult
 * either sends the chosen teacher ids to the presenter or reloads. The public isSearch flag, read
 * in setupView, hides the search bar, skips the first load and suppresses progress dialogs.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_CadetDepartmentPraticeAdapter;
import com.cytenor.medical.company.presenter.M_DepartmentalRotationPresenter;
import com.cytenor.medical.company.view.M_DepartmentalRotationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 学员科室实践
 */
public class M_CadetDepartmentPracticeFragment extends BaseFragment implements M_DepartmentalRotationView {
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;

    /**
     * Handed to the adapter in setupView and only changed in place (clear, addAll) by the listener
     * callback, which then notifies the adapter.
     */
    private List<M_DepartmentEvaluationInfo> baseInfos = new ArrayList<>();

    /**
     * Request codes passed to switchToActivityForResult and matched again in onActivityResult.
     */
    public static final int SELECT_TEACHER = 1;
    public static final int Evaluation = 2;
    private String projectId;
    /**
     * 0 makes the next result replace baseInfos, and any other value makes it append; load-more
     * sets it to the current list size.
     */
    private int startIndex;
    private M_CadetDepartmentPraticeAdapter m_cadetDepartmentPraticeAdapter;
    /**
     * Item last long-pressed or child-clicked; the SELECT_TEACHER result uses its id, so it must
     * be set before that screen opens.
     */
    private M_DepartmentEvaluationInfo targetM_DepartmentEvaluationInfo;
    private M_DepartmentalRotationPresenter m_departmentalRotationPresenter;
    /**
     * Name filter set by search(); while empty, refreshData adds no NameLike key, so the query is
     * unfiltered.
     */
    private String TitleLike = "";
    public boolean isSearch = false; //是否在搜索框进入科室实践
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    /**
     * setupView calls getArguments().getString("ProjectId"), so args must not be null and should
     * carry that string.
     */
    public static M_CadetDepartmentPracticeFragment newInstance(Bundle args) {
        M_CadetDepartmentPracticeFragment fragment = new M_CadetDepartmentPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * page_title
     */
    public static String title = "科室评价";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_cadet_apply_list, container, false);
        // Fills every @BindView field from the inflated layout through the matching view-binding
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        m_departmentalRotationPresenter = new M_DepartmentalRotationPresenter(this);
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupView() {
        // Load-more is switched off, so in practice only pull-to-refresh reaches the listener; the
        // footer is still installed.
        mInfoSrfl.setEnableLoadmore(false);
        mInfoSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        projectId = getArguments().getString("ProjectId");
        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_cadetDepartmentPraticeAdapter = new M_CadetDepartmentPraticeAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetDepartmentPraticeAdapter);
        // In search mode the bar is hidden and nothing loads until search() is called.
        if (isSearch) {
            mSearchLlt.setVisibility(View.GONE);
        }
        if (!isSearch) {
            refreshData();
        }
    }

    /**
     * With TitleLike "abc" the request is {SourceType:350, SourceId:projectId, NameLike key:"abc",
     * _filter:{showEvaluation:1, showOperation:1}}. A JSONException is only logged, and the
     * possibly partial condition is still sent. The rows come back through
     * getMyDepartmentRotationMemberDetailByConditionListener.
     */
    private void refreshData() {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showEvaluation", 1);
            filter.put("showOperation", 1);
            condition.put("SourceType", 350);
            condition.put("SourceId", projectId);
            if (!RUtils.isEmpty(TitleLike)) {
                condition.put(M_ConstantDataBase.NameLike, TitleLike);
            }
            condition.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_departmentalRotationPresenter.getMyDepartmentRotationMemberDetailByCondition(condition);
    }

    @Override
    protected void setupClick() {
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Opens screen "388" with select type 4 and the current project id.
                intent.putExtra("CommonSelectType", 4);
                intent.putExtra("ProjectId", projectId);
                switchToActivity("388", intent);
            }
        });
        // Cancel shows the search bar again, hides the text-entry row and asks the host to show
        // its title; the cast requires the host to be a BaseActivity.
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).showTitle();
            }
        });
        //长按显示
        m_cadetDepartmentPraticeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The project id is stamped on the item so the screen chosen in the dialog
                // receives it; returning true consumes the press so no click follows.
                targetM_DepartmentEvaluationInfo = m_cadetDepartmentPraticeAdapter.getItem(position);
                targetM_DepartmentEvaluationInfo.setProjectId(projectId);
                showMyOperationDialog();
                return true;
            }
        });
        //设置代教，科室评价
        m_cadetDepartmentPraticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                targetM_DepartmentEvaluationInfo = m_cadetDepartmentPraticeAdapter.getItem(position);
                // getItem may return null for a position outside the list, and then the click is
                // ignored.
                if (targetM_DepartmentEvaluationInfo != null) {
                    targetM_DepartmentEvaluationInfo.setProjectId(projectId);
                    Intent intent = new Intent();
                    switch (view.getId()) {
                        case R.id.set_teacher_tv://设定代教
                            // For teacher selection, the item's target department id is sent under
                            // the key "ProjectId", with AdapterSelectType 2.
                            intent.putExtra("ProjectId", targetM_DepartmentEvaluationInfo.getTargetDepartmentId());
                            intent.putExtra("AdapterSelectType", 2);
                            switchToActivityForResult("390", intent, SELECT_TEACHER);
                            break;
                        case R.id.trainee_evaluate_tv://科室评价//学员
                            // The whole item goes in the extra, so its type must be Serializable
                            // or Parcelable for this putExtra overload.
                            intent.putExtra("ModuleInfo", targetM_DepartmentEvaluationInfo);
                            switchToActivityForResult("392", intent, Evaluation);
                            break;
                    }
                }
            }
        });

        mInfoSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Using the current size as the start makes the next result append instead of
                // replace.
                startIndex = baseInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                refreshData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showProgressDialog() {
        // Search mode shows no progress dialog; both show and hide check the same flag, so they
        // stay paired.
        if (!isSearch) {
            super.showProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (!isSearch) {
            super.hideProgressDialog();
        }
    }

    @Override
    public void onFinish() {
        // Both animations are ended, because either refresh or load-more may have started the
        // request.
        mInfoSrfl.finishLoadmore();
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Builds the dialog items from the item's operation rows and ignores any code other than
     * "SZDJ" or "PJ". For example, rows [PJ, other] give a single evaluate entry, and with no
     * matching rows no dialog opens. It needs targetM_DepartmentEvaluationInfo and its operations
     * to be non-null.
     */
    public void showMyOperationDialog() {
        final List<String> operations = new ArrayList<>();
        // A zero-length array makes toArray allocate a String[] of the right size.
        String[] arrayOperation = new String[0];
        for (OperationInfo operationInfo : targetM_DepartmentEvaluationInfo.getOperations().getRows()) {
            if (operationInfo.getCode().equals("SZDJ")) {//设置代教
                operations.add(getString(R.string.m_setting_up_teaching));
            } else if (operationInfo.getCode().equals("PJ")) {//评教
                operations.add(getString(R.string.m_evaluate));
            }
        }

        if (operations.size() == 0) {
            return;
        }

        AlertDialog evaluationDialog = new AlertDialog.Builder(getActivity())
                .setItems(operations.toArray(arrayOperation), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // The choice is matched by label text, not by index, so it works whatever
                        // order the rows came in.
                        if (operations.get(which).equals(getString(R.string.m_setting_up_teaching))) {//设置代教
                            intent = new Intent();
                            intent.putExtra("ProjectId", targetM_DepartmentEvaluationInfo.getTargetDepartmentId());
                            intent.putExtra("AdapterSelectType", 2);
                            switchToActivityForResult("390", intent, SELECT_TEACHER);
                        } else if (operations.get(which).equals(getString(R.string.m_evaluate))) {//评价
                            intent = new Intent();
                            intent.putExtra("ModuleInfo", targetM_DepartmentEvaluationInfo);
                            switchToActivityForResult("392", intent, Evaluation);
                        }
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        evaluationDialog.setCanceledOnTouchOutside(true);
        evaluationDialog.show();
    }

    /**
     * Resets to the first page so the result replaces the list; an empty string removes the name
     * filter.
     */
    public void search(String searchTitleLike) {
        TitleLike = searchTitleLike;
        startIndex = 0;
        refreshData();
    }

    @Override
    public void addDepartmentEvaluationListener() {

    }

    @Override
    public void modifyDepartmentRotationMemberDetailListener() {
        // A successful teacher change shows a toast and reloads with the current startIndex.
        RxToast.success("设置代教成功");
        refreshData();
    }

    @Override
    public void getMyTeacherByConditionListener(List<MyRotationTeacherInfo> myRotationTeacherInfos) {

    }

    @Override
    public void getMyDepartmentByConditionListener(List<MyRotaionDepartmentInfo> myRotaionDepartmentInfos) {

    }

    @Override
    public void getMyDepartmentRotationMemberDetailByConditionListener(List<M_DepartmentEvaluationInfo> m_departmentEvaluationInfos) {
        // Replaces the list for a first page and appends otherwise, then shows a "no data" or "no
        // search data" tip only when the merged list is empty.
        if (startIndex == 0) {
            baseInfos.clear();
        }
        baseInfos.addAll(m_departmentEvaluationInfos);
        m_cadetDepartmentPraticeAdapter.notifyDataSetChanged();
        //没有数据显示
        if(baseInfos.size() == 0){
            if(isSearch){
                setSearchNoDataTv(View.VISIBLE ,getString(R.string.no_search_data));
            }else{
                setSearchNoDataTv(View.VISIBLE ,getString(R.string.no_data));
            }
        }else{
            setSearchNoDataTv(View.GONE ,"");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so `data` is only read after RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_TEACHER:
                    Intent intent = data;
                    // Unchecked cast of the serialized "UserInfoList"; a missing extra yields
                    // null, which getIds turns into "".
                    List<DepartmentMemberInfo> departmentMemberInfoList = (List<DepartmentMemberInfo>) intent.getSerializableExtra("UserInfoList");
                    JSONObject subCondition = new JSONObject();
                    try {
                        subCondition.put("TeacherUserId", getIds(departmentMemberInfoList));
                    } catch (JSONException jsonExc) {
                        jsonExc.printStackTrace();
                    }
                    // Updates the member detail for the item picked before the teacher screen
                    // opened; on success the presenter calls
                    // modifyDepartmentRotationMemberDetailListener.
                    m_departmentalRotationPresenter.modifyDepartmentRotationMemberDetail(targetM_DepartmentEvaluationInfo.getId(), subCondition);
                    break;
                case Evaluation:
                    startIndex = 0;
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins user ids with ";" and then drops the trailing one: users u1 and u2 give "u1;u2;" and
     * then "u1;u2". A null or empty list returns "".
     */
    public String getIds(List<DepartmentMemberInfo> departmentMemberInfos) {
        String Ids = "";
        if (departmentMemberInfos != null) {
            for (DepartmentMemberInfo departmentMemberInfo : departmentMemberInfos) {
                Ids += departmentMemberInfo.getUserId() + ";";
            }
        }
        if (Ids.length() > 0) {
            Ids = Ids.substring(0, Ids.length() - 1);
        }
        return Ids;
    }

    /**
     * Sets both the visibility and the text of the tip, so hiding it also clears the old message.
     */
    public void setSearchNoDataTv(int visibility , String tipsInfo){
        noDataTipsTv.setVisibility(visibility);
        noDataTipsTv.setText(tipsInfo);
    }
}
