/*
 * Shows the signed-in trainee's department rotation rows in a pull-to-refresh list and lets the
 * user act on a row through its operation codes. Setup builds both presenters, binds the adapter
 * to the shared baseInfos list and requests the member info. The success callback refills that
 * list, and onFinish ends the refresh animation. A tap or long press stores the chosen row in
 * targetM_M_DepartmentRotationInfo and the chosen operation code in code, which getTeamToken later
 * reads. Codes KSMYD and XYPJ fetch a temporary token that opens a web page for result, KSPJ
 * switches to another screen, and a successful result reloads the list.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentRotationInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_DepartmentRotationAdapter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_DepartmentRotationFragment extends BaseFragment implements GetTraineeMemberView, OnRefreshListener, GetTempTokenView {

    /**
     * Static, so it can be read from the class without creating the fragment.
     */
    public static String title = "科室轮转";
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;

    private M_DepartmentRotationAdapter m_departmentRotationAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<M_DepartmentRotationInfo> baseInfos = new ArrayList<>();
    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    private GetTempTokenPresenter getTempTokenPresenter;
    /**
     * Request code passed to startActivityForResult when the web page is opened.
     */
    private static final int WRITE_MYD = 1;
    /**
     * Row the user last tapped or long-pressed; getTeamToken and the KSPJ branch both read it, so
     * it must be set before either runs.
     */
    private M_DepartmentRotationInfo targetM_M_DepartmentRotationInfo;
    /**
     * Operation code of the last chosen action; it starts empty rather than null, so the equals
     * check in getTeamToken cannot throw before any choice is made.
     */
    private String code = "";


    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static M_DepartmentRotationFragment newInstance(Bundle bundle) {
        M_DepartmentRotationFragment classFragment = new M_DepartmentRotationFragment();
        classFragment.setArguments(bundle);
        return classFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_m_department_rotation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
        getTempTokenPresenter = new GetTempTokenPresenter(this);
    }

    @Override
    protected void setupView() {

        // Load-more is turned off, leaving pull-to-refresh as the only gesture.
        mInfoSrfl.setEnableLoadmore(false);

        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_departmentRotationAdapter = new M_DepartmentRotationAdapter(baseInfos);
        mTrainRv.setAdapter(m_departmentRotationAdapter);


        // Initial load; the adapter must already exist because the success callback notifies it.
        getEmployeeBaseInfo();
    }

    /**
     * Sends a condition of {"_filter":{"showRotation":1}} with the project id and user id of the
     * member held in the global singleton; results arrive in onGetTraineeMemberInfoSuccess. A
     * JSONException only prints its trace, and the request is still sent.
     */
    public void getEmployeeBaseInfo() {
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showRotation", 1);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTraineeMemberPresenter.getTraineeMemberInfo(M_globalData.getInstace().getM_traineeMemberInfo().getProjectId(),
                M_globalData.getInstace().getM_traineeMemberInfo().getUserId(), condition);
    }

    @Override
    protected void setupClick() {

        mInfoSrfl.setOnRefreshListener(this);

        // A long press lists every recognised action of the row, whatever their count; returning
        // true consumes the event.
        m_departmentRotationAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                targetM_M_DepartmentRotationInfo = m_departmentRotationAdapter.getItem(position);
                showMyOperationDialog();
                return true;
            }
        });

        m_departmentRotationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                targetM_M_DepartmentRotationInfo = m_departmentRotationAdapter.getItem(position);
                // A plain tap acts only when the row has exactly one operation; rows with zero or
                // several operations do nothing here and need the long-press menu.
                if (targetM_M_DepartmentRotationInfo.getOperations().getRows().size() == 1) {
                    OperationInfo operationInfo = targetM_M_DepartmentRotationInfo.getOperations().getRows().get(0);
                    // Stored before getTeamToken runs, because that method reads code to decide
                    // whether to add ShowResultDetail.
                    code = operationInfo.getCode();
                    if (operationInfo.getCode().equals("KSMYD")) {
                        getTeamToken();
                    } else if (operationInfo.getCode().equals("KSPJ")) {
                        Intent intent = new Intent();
                        intent.putExtra("AdvanceInfo", targetM_M_DepartmentRotationInfo);
                        switchToActivity("392", intent);
                    } else if (operationInfo.getCode().equals("XYPJ")) {
                        getTeamToken();
                    }
                }
            }
        });


    }

    /**
     * Builds one label per recognised operation code and shows the labels as a dialog list;
     * unrecognised codes get no entry.
     */
    public void showMyOperationDialog() {
        List<String> itemList = new ArrayList<>();
        final List<OperationInfo> opList = new ArrayList<>();
        // The zero-length array only supplies the element type for toArray, which then allocates a
        // String array of the list's size.
        String[] items = new String[]{};
        for (OperationInfo operationInfo : targetM_M_DepartmentRotationInfo.getOperations().getRows()) {
            if (operationInfo.getCode().equals("KSMYD")) {
                itemList.add("满意度");
            } else if (operationInfo.getCode().equals("KSPJ")) {
                itemList.add("科室评价");
            } else if (operationInfo.getCode().equals("XYPJ")) {
                itemList.add("满意度");
            }
            // Adds the operation only when a label was just added, so opList index i matches label
            // i. For example, rows [KSMYD, other, KSPJ] give two labels and opList [KSMYD, KSPJ],
            // so picking the second entry yields KSPJ.
            if (itemList.size() > opList.size()) opList.add(operationInfo);
        }

        // No dialog is shown when none of the row's operations is recognised.
        if (itemList.size() != 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setItems(itemList.toArray(items), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OperationInfo operationInfo = opList.get(which);
                            code = operationInfo.getCode();
                            if (operationInfo.getCode().equals("KSMYD")) {
                                getTeamToken();
                            } else if (operationInfo.getCode().equals("KSPJ")) {
                                Intent intent = new Intent();
                                intent.putExtra("AdvanceInfo", targetM_M_DepartmentRotationInfo);
                                switchToActivity("392", intent);
                            } else if (operationInfo.getCode().equals("XYPJ")) {
                                getTeamToken();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Builds and shows an action sheet with two blue items labelled from string resources; both
     * item listeners have empty bodies.
     */
    private void showMenu() {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.m_evaluation_of_clinical_department),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                .addSheetItem(getString(R.string.m_evaluation_of_student),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        });
        dialog.show();


    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> teacherInfos) {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo teacherInfo) {
        // Clears first so a refresh replaces rows instead of appending to them; a missing rotation
        // or row list leaves the list empty.
        baseInfos.clear();
        if (teacherInfo.getRotation() != null && teacherInfo.getRotation().getRows() != null) {
            baseInfos.addAll(teacherInfo.getRotation().getRows());
        }
        m_departmentRotationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getEmployeeBaseInfo();
    }

    /**
     * Stops the pull-to-refresh indicator when this callback fires, then defers to the base class.
     */
    @Override
    public void onFinish() {
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }


    /**
     * Opens WebActivity at Constant.TestPaper, with the token and a fixed product code as query
     * parameters. It is started for result with WRITE_MYD, so onActivityResult can reload the list
     * after the page closes.
     */
    @Override
    public void onGetTempTokenSuccess(String res) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        Uri uri = Uri.parse(Constant.TestPaper + "?tempToken=" + res + "&productCode=1001");
        intent.setData(uri);
        intent.putExtra("TitleText", "满意度");
        startActivityForResult(intent, WRITE_MYD);
    }

    /**
     * Requests a temporary token for the selected row, with SourceType 351, SourceId from
     * targetM_M_DepartmentRotationInfo, and ShowResultDetail 1 only when code is XYPJ. KSMYD and
     * XYPJ therefore differ only in that flag, and the answer comes back through
     * onGetTempTokenSuccess.
     */
    public void getTeamToken() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SourceType", 351);
            jsonObject.put("SourceId", targetM_M_DepartmentRotationInfo.getId());
            if (code.equals("XYPJ")) {
                jsonObject.put("ShowResultDetail", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }


    /**
     * On RESULT_OK, reloads the rotation list so that changes made on the opened screen show up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getEmployeeBaseInfo();
        }
    }
}
