/*
 * Shows a grid of feature tiles for a trainee record fetched through GetTraineeInfoPresenter, with
 * a title bar and pull-to-refresh. setupPresenter creates the presenter, setupView wires the grid
 * to the adapter and requests the default trainee info, and onResume and onRefresh request it
 * again. Each answer arrives in onGetTraineeInfoSuccess, which stores m_traineeInfo and traineeId,
 * then rebuilds the tile list in setupData from the operations the record contains. Tapping a tile
 * matches its title and opens another screen through switchToActivity, with extras taken from
 * m_traineeInfo. The tile list, the adapter and m_traineeInfo are shared between this data path
 * and the click path.
 */
package com.cytenor.medical.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AppLogoImage;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.activity.M_CadeterManagerActivity;
import com.cytenor.medical.company.adapter.FirstPageAppLogoAdapter;
import com.cytenor.medical.company.presenter.GetTraineeInfoPresenter;
import com.cytenor.medical.company.view.GetTraineeInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class M_EnrolStudentsFragment extends BaseFragment implements GetTraineeInfoView, OnRefreshListener {


    @BindView(R.id.m_tt)
    TemplateTitle mTt;
    @BindView(R.id.m_square_gv)
    LineGridView mSquareGv;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * This is the pull-to-refresh container: setupView turns load-more off, and onFinish ends its
     * refresh.
     */
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;

    public M_EnrolStudentsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This is the same layout M_CadetFragment uses, so every id bound above must exist in it.
        View view = inflater.inflate(R.layout.activity_m_square, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Created in setupPresenter; setupView, onResume and onRefresh all call it, so they need
     * setupPresenter to have run first.
     */
    private GetTraineeInfoPresenter getTraineeInfoPresenter;
    @Override
    protected void setupPresenter() {
        getTraineeInfoPresenter = new GetTraineeInfoPresenter(this);
    }


    @Override
    protected void setupView() {
        // Only pull-down refresh is used; onRefresh reloads the trainee info.
        mInfoSrfl.setEnableLoadmore(false);
        mTt.setCanBack(false);
        mTt.setTitleText(getString(R.string.m_cadet_do));

        firstPageAppLogoAdapter = new FirstPageAppLogoAdapter(getActivity());
        firstPageAppLogoAdapter.setAppLogoImages(appLogoImages);
        mSquareGv.setAdapter(firstPageAppLogoAdapter);

        // The tiles are built only when the answer reaches onGetTraineeInfoSuccess, so until then
        // the grid shows whatever appLogoImages holds.
        getTraineeInfoPresenter.getDefaultTraineeInfo();
    }

    @Override
    public void onResume() {
        // Requests the record on every resume, so coming back from a screen opened by a tile
        // fetches it again.
        getTraineeInfoPresenter.getDefaultTraineeInfo();
        super.onResume();
    }

    /**
     * Error messages passed here are not shown.
     */
    @Override
    public void showErrorToast(String errorMsg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    protected void setupClick() {

        mInfoSrfl.setOnRefreshListener(this);
        mSquareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing until a trainee record has arrived. The tile is found by
                // position in appLogoImages, which setupData fills in filtered order. If the
                // record contains only PXJH and TZGG, for example, the list holds two tiles, and
                // position 1 is the one added under TZGG.
                if (m_traineeInfo != null) {
                    AppLogoImage appLogoImage = appLogoImages.get(position);
                    Intent intent = new Intent();
                    // Dispatch is by tile title, so a title changed in setupData must be changed
                    // here too; titles with no case fall to default and open nothing.
                    switch (appLogoImage.getTitle()) {
                        case "培训计划":
                            intent.putExtra("SourceType", 350);
                            if (m_traineeInfo != null) {
                                intent.putExtra("SourceId", m_traineeInfo.getId());
                            }
                            // switchToActivity takes a string key and the prepared intent; each
                            // case fills its own extras before the call.
                            switchToActivity("363", intent);
                            break;
                        case "实习生档案":
                            // traineeId is the id copied from m_traineeInfo in
                            // onGetTraineeInfoSuccess.
                            intent.putExtra("ProjectId", traineeId);
                            switchToActivity("376", intent);
                            break;
                        case "培训签到":
                            intent.putExtra("filterKey", "showCanSignIn");

                            intent.putExtra("SourceType", 350);
                            if (m_traineeInfo != null) {
                                intent.putExtra("SourceId", m_traineeInfo.getId());
                            }
                            switchToActivity("366", intent);
                            break;
                        case "培训报名":
                            intent.putExtra("SourceType", 350);
                            if (m_traineeInfo != null) {
                                intent.putExtra("SourceId", m_traineeInfo.getId());
                            }
                            switchToActivity("366", intent);
                            break;
                        case "操作考核":
                            // This case and the next two share one key and differ by their
                            // INTENT_FRAGMENT_CADET_TYPE value (6, 3 or 5); the user id comes from
                            // GlobalData.
                            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 6);
                            switchToActivity("374", intent);
                            break;
                        case "实习批次":
                            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 3);
                            switchToActivity("374", intent);
                            break;
                        case "通知公告":
                            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 5);
                            if (m_traineeInfo != null) {
                                intent.putExtra("ProjectId", m_traineeInfo.getId());
                            }
                            switchToActivity("374", intent);
                            break;
                        case "院校管理":
                            // This case and the next open the same key and differ only by the list
                            // type extra.
                            intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE, "school");
                            switchToActivity("400", intent);
                            break;
                        case "宿舍管理":
                            intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE, "hostel");
                            switchToActivity("400", intent);
                            break;
                        case "考勤管理":
                            intent.putExtra("filterKey", "showCanSignIn");

                            intent.putExtra("SourceType", 350);
                            if (m_traineeInfo != null) {
                                intent.putExtra("SourceId", m_traineeInfo.getId());
                                // Besides the source extras, this case passes the role and a
                                // college id string.
                                intent.putExtra("Role", m_traineeInfo.getRole());
                                M_TraineeInfo.RCollegeBean rCollege = m_traineeInfo.getRCollege();
                                // Stays empty when the record has no college bean or its rows are
                                // null or empty; otherwise getCollegeIds builds it from the rows.
                                String traineeIds = "";
                                if (rCollege != null) {
                                    List<M_TraineeInfo.RCollegeBean.RowsBean> rows = rCollege.getRows();
                                    if (rows != null && rows.size() > 0)
                                        traineeIds = M_CadeterManagerActivity.getCollegeIds(rows);
                                }
                                intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID, traineeIds);
                            }
                            switchToActivity("402", intent);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void setupData() {
        // Does nothing while no record has arrived, leaving the grid as it was.
        if (m_traineeInfo != null) {
            mTitleTv.setText(m_traineeInfo.getName());
            // Clearing first keeps repeated refreshes from piling up duplicate tiles; the list is
            // rebuilt from scratch on each call.
            appLogoImages.clear();
            AppLogoImage appLogoImage1 = new AppLogoImage();
            appLogoImage1.setLocal(true);
            appLogoImage1.setImageRes(R.mipmap.m_intern_file);
            appLogoImage1.setTitle("实习生档案");
            // A tile is added only if the record lists its operation code. The order of adds here
            // is the grid order the click handler indexes into.
            if (m_traineeInfo.containsOperation("SXSDA")) {
                appLogoImages.add(appLogoImage1);
            }

            AppLogoImage appLogoImage2 = new AppLogoImage();
            appLogoImage2.setLocal(true);
            appLogoImage2.setImageRes(R.mipmap.m_guidance_evaluation);
            appLogoImage2.setTitle("指导评价");

            AppLogoImage appLogoImage3 = new AppLogoImage();
            appLogoImage3.setLocal(true);
            appLogoImage3.setImageRes(R.mipmap.m_train_plan);
            appLogoImage3.setTitle("培训计划");
            if (m_traineeInfo.containsOperation("PXJH")) {
                appLogoImages.add(appLogoImage3);
            }

            AppLogoImage appLogoImage4 = new AppLogoImage();
            appLogoImage4.setLocal(true);
            appLogoImage4.setImageRes(R.mipmap.m_cadet_train_sign_up);
            appLogoImage4.setTitle("培训报名");
            if (m_traineeInfo.containsOperation("PXBM")) {
                appLogoImages.add(appLogoImage4);
            }

            AppLogoImage appLogoImage5 = new AppLogoImage();
            appLogoImage5.setLocal(true);
            appLogoImage5.setImageRes(R.mipmap.m_cadet_train_sign_in);
            appLogoImage5.setTitle("培训签到");
            if (m_traineeInfo.containsOperation("PXQD")) {
                appLogoImages.add(appLogoImage5);
            }

            AppLogoImage appLogoImage6 = new AppLogoImage();
            appLogoImage6.setLocal(true);
            appLogoImage6.setImageRes(R.mipmap.m_operation_assessment);
            appLogoImage6.setTitle("操作考核");

            AppLogoImage appLogoImage7 = new AppLogoImage();
            appLogoImage7.setLocal(true);
            appLogoImage7.setImageRes(R.mipmap.m_cadet_notice);
            appLogoImage7.setTitle("通知公告");
            if (m_traineeInfo.containsOperation("TZGG")) {
                appLogoImages.add(appLogoImage7);
            }


            AppLogoImage appLogoImage10 = new AppLogoImage();
            appLogoImage10.setLocal(true);
            appLogoImage10.setImageRes(R.mipmap.m_cadet_batch);
            appLogoImage10.setTitle("实习批次");
            if (m_traineeInfo.containsOperation("SXPC")) {
                appLogoImages.add(appLogoImage10);
            }

            AppLogoImage appLogoImage8 = new AppLogoImage();
            appLogoImage8.setLocal(true);
            appLogoImage8.setImageRes(R.mipmap.m_college_manager);
            appLogoImage8.setTitle("院校管理");
            if (m_traineeInfo.containsOperation("YXGL")) {
                appLogoImages.add(appLogoImage8);
            }

            AppLogoImage appLogoImage9 = new AppLogoImage();
            appLogoImage9.setLocal(true);
            appLogoImage9.setImageRes(R.mipmap.m_dormitory_management);
            appLogoImage9.setTitle("宿舍管理");
            if (m_traineeInfo.containsOperation("SSGL")) {
                appLogoImages.add(appLogoImage9);
            }
            AppLogoImage appLogoImage11 = new AppLogoImage();
            appLogoImage11.setLocal(true);
            appLogoImage11.setImageRes(R.mipmap.m_attendance);
            appLogoImage11.setTitle("考勤管理");
            if (m_traineeInfo.containsOperation("KXGL")) {
                appLogoImages.add(appLogoImage11);
            }
            // Needs the adapter from setupView; redraws the grid from the rebuilt list.
            firstPageAppLogoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The latest record from the presenter. It is null until the first answer arrives, and it is
     * set back to null if an answer carries none.
     */
    private M_TraineeInfo m_traineeInfo;

    @Override
    public void onGetTraineeInfoSuccess(M_TraineeInfo m_traineeInfo) {
        this.m_traineeInfo = m_traineeInfo;
        // With a null record, traineeId, the title and the tiles keep their previous values, but
        // taps stop working because the click handler checks m_traineeInfo.
        if (m_traineeInfo != null) {
            traineeId = m_traineeInfo.getId();
            // The title bar switches from the resource string set in setupView to the trainee's
            // name; setupData also puts the name in mTitleTv.
            mTt.setTitleText(m_traineeInfo.getName());
            setupData();
        }
    }

    private String traineeId;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh only requests the record again; the refresh indicator stops in onFinish.
        getTraineeInfoPresenter.getDefaultTraineeInfo();
    }

    @Override
    public void onFinish() {
        // Stops the refresh indicator before the base class handles the finish.
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Created in setupView; appLogoImages starts empty and setupData rebuilds it.
     */
    FirstPageAppLogoAdapter firstPageAppLogoAdapter;
    List<AppLogoImage> appLogoImages = new ArrayList<>();
}
