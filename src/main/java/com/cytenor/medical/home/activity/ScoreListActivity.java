/*
 * Shows a score list screen whose title depends on an integer type from the starting intent. It
 * hosts a ScoreListFragment that receives that type and the two id extras as its arguments. A
 * calendar icon in the title bar opens a popup listing an "all" entry and then every year from the
 * current one down to 2018. Picking an entry other than the current selection passes it to the
 * fragment's requestData and closes the popup. setupIntent must read the extras before setupView
 * builds the fragment arguments, and setupClick must assign the item listener before the popup is
 * first opened.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.home.fragment.ScoreListFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class ScoreListActivity extends BaseActivity {

    @BindView(R.id.score_list_tt)
    TemplateTitle scoreListTt;
    @BindView(R.id.score_list_container_fl)
    FrameLayout scoreListContainerFl;

    /**
     * Selects the title in setupData: values 1, 2 and 3 map to three string resources, while 0
     * (the default when the extra is absent) or any other value leaves the title unchanged.
     */
    private int type;
    private String userId = "";
    private String employeeId = "";
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter selectYearAdapter;
    /**
     * Index 0 holds the localized "all" label and later indices hold years, newest first, so a
     * popup position maps straight to an entry of this list.
     */
    public ArrayList<String> yearStrings = new ArrayList<>();
    /**
     * Holds the entry last sent to the fragment; setupView sets it to the current year, and each
     * click is compared against it to skip reloading the same entry.
     */
    private String selectedYear = "";
    private ScoreListFragment scoreListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_score_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        userId = intent.getStringExtra("UserId");
        employeeId = intent.getStringExtra("EmployeeId");
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);
        selectYearAdapter = new SelectStringAdapter(this);
        selectYearAdapter.setSelectString(selectedYear);
        selectYearAdapter.setReadList(yearStrings);
        // The list is filled after it was handed to the adapter, and showDatePicker sets list and
        // selection again before each display. Example: in 2021 the list becomes [all, 2021, 2020,
        // 2019, 2018]; if the clock year were before 2018, the loop would add nothing and only the
        // "all" entry would remain.
        yearStrings.add(getString(R.string.all));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        selectedYear = String.valueOf(year);
        int startYear = 2018;
        int endYear = year;
        for (int i = endYear;i >= startYear; i--){
            yearStrings.add(String.valueOf(i));
        }
        scoreListTt.setMoreImg(R.mipmap.calendar_icon);

        // The arguments reuse the incoming intent's keys, so the fragment reads the values under
        // the same names.
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("UserId",userId);
        bundle.putString("EmployeeId",employeeId);

        scoreListFragment = ScoreListFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.score_list_container_fl,scoreListFragment).commit();
    }

    @Override
    protected void setupClick() {
        scoreListTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(v);
            }
        });
        // Re-selecting the highlighted entry only closes the popup. Any other entry, including the
        // "all" label string itself, becomes selectedYear and is passed verbatim to the fragment
        // before the popup closes.
        onYearItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String yearStr = yearStrings.get(position);
                if (yearStr.equals(selectedYear)){
                    firstPageSelectionDialog.dismiss();
                }else {
                    selectedYear = yearStr;
                    // scoreListFragment is created in setupView; this check skips the reload if a
                    // click arrives while it is still null.
                    if (scoreListFragment!=null){
                        scoreListFragment.requestData(selectedYear);
                    }
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
    }

    @Override
    protected void setupData() {
        if (type == 1){
            scoreListTt.setTitleText(getString(R.string.inside_training));
        }else if (type == 2){
            scoreListTt.setTitleText(getString(R.string.wei_class));
        }else if (type==3){
            scoreListTt.setTitleText(getString(R.string.m_checkinfo));

        }
    }

    AdapterView.OnItemClickListener onYearItemClickListener;
    /**
     * Anchors the popup to the tapped title icon. List and selection are set again each time
     * because selectedYear may have changed since the adapter was created.
     */
    private void showDatePicker(View view) {
        selectYearAdapter.setReadList(yearStrings);
        selectYearAdapter.setSelectString(selectedYear);
        firstPageSelectionDialog.setDialogTitle("年份").setAdapter(selectYearAdapter).setOnItemClick(onYearItemClickListener).showPopupWindow(view);
    }
}
