/*
 * Shows a company's departments as a single-choice list and hands the tapped one back to the
 * caller. setupIntent reads the company id and the current department id. setupView builds the
 * list and asks the presenter for the departments, and getDepartmentListOnSuccess fills the list
 * with a placeholder row in front. A tap on a row's rlt_department view ends the screen with
 * RESULT_OK and the chosen DepartmentInfo under "DepartmentInfo".
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.adapter.SelectDepartmentAdapter;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectDepartmentActivity extends BaseActivity implements GetMyDepartmentListView
{

    /**
     * Both ids keep these empty-string defaults when the matching intent extra is absent.
     */
    private String corporationId = "";
    private String selectDepartmentId = "";

    @BindView(R.id.m_select_department_rv)
    RecyclerView mSelectDepartmentRv;

    private SelectDepartmentAdapter departmentListAdapter;
    private ArrayList<DepartmentInfo> departmentInfos;
    private JSONObject condition;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;

    @Override
    protected void setContentView()
    {
        this.setContentView(R.layout.activity_select_department);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent()
    {
        Intent intent = getIntent();
        if (intent.hasExtra("CorporationId"))
            corporationId = intent.getStringExtra("CorporationId");
        if (intent.hasExtra("DepartmentId"))
            selectDepartmentId = intent.getStringExtra("DepartmentId");
    }

    @Override
    protected void setupPresenter()
    {
        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(this);
    }

    @Override
    protected void setupView()
    {
        departmentInfos = new ArrayList<>();
        // The adapter is built on this departmentInfos instance, and getDepartmentListOnSuccess
        // refills that same instance in place, so notifyDataSetChanged is enough to show new rows.
        departmentListAdapter = new SelectDepartmentAdapter(R.layout.department_item_1, departmentInfos);
        departmentListAdapter.setSelectDepartmentId(selectDepartmentId);
        mSelectDepartmentRv.setAdapter(departmentListAdapter);
        mSelectDepartmentRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSelectDepartmentRv.setLayoutManager(new LinearLayoutManager(this));
        condition = new JSONObject();
        // The condition object is sent empty, so only the company id narrows the request.
        getMyDepartmentListPresenter.getMyDepartmentList(corporationId,condition);
    }

    @Override
    protected void setupClick()
    {
        // Relies on setupView having run first, since departmentListAdapter is created there.
        departmentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.rlt_department:
                        // Position 0 is always the placeholder with id "-1", so choosing it
                        // returns that placeholder rather than a real department, and the receiver
                        // has to check the id.
                        DepartmentInfo info = (DepartmentInfo) departmentListAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("DepartmentInfo",info);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setupData()
    {

    }

    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos)
    {
        // The parameter shadows the field, hence the explicit this. prefix.
        if (this.departmentInfos == null)
            this.departmentInfos = new ArrayList<>();
        // Clearing first makes a repeated callback replace the rows instead of appending. For
        // example, 3 departments from the server give 4 rows: the placeholder at position 0 and
        // the departments at positions 1 to 3.
        this.departmentInfos.clear();
        // Leading "no selection" entry
        DepartmentInfo departmentInfo = new DepartmentInfo();
        departmentInfo.setId("-1");
        departmentInfo.setName("不选择");
        this.departmentInfos.add(departmentInfo);
        this.departmentInfos.addAll(departmentInfos);
        departmentListAdapter.notifyDataSetChanged();
    }
}
