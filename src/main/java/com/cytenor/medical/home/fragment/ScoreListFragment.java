/*
 * Shows one category of an employee's continuing-education score records, chosen by the integer
 * type argument: 1 for training, 2 for video, 3 for assessments. setupView reads type, UserId and
 * EmployeeId from the arguments, builds the list and requests the current calendar year.
 * requestData is public and can also be called with another year. The presenter answers through
 * getContinueEducationInfoOnSuccess, which replaces the list with the rows of the section that
 * matches type. requestData uses the presenter, so setupPresenter has to run before setupView.
 */
package com.cytenor.medical.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.presenter.GetContinueEducationInfoPresenter;
import com.cytenor.medical.company.view.GetContinueEducationInfoView;
import com.cytenor.medical.home.adapter.ScoreListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreListFragment extends BaseFragment implements GetContinueEducationInfoView{

    @BindView(R.id.score_list_rv)
    RecyclerView scoreListRv;
    Unbinder unbinder;
    /**
     * Handed to the adapter and refilled in place on each successful response.
     */
    private ArrayList<ScoreInfo> scoreInfos;
    private ScoreListAdapter scoreListAdapter;
    /**
     * 1, 2 and 3 each select one section; any other value sends an empty filter and never fills
     * the list.
     */
    private int type;
    private GetContinueEducationInfoPresenter getContinueEducationInfoPresenter;
    private String userId = "";
    private String employeeId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    public static ScoreListFragment newInstance(Bundle args) {
        ScoreListFragment scoreListFragment = new ScoreListFragment();
        scoreListFragment.setArguments(args);
        return scoreListFragment;
    }

    @Override
    protected void setupPresenter() {
        getContinueEducationInfoPresenter = new GetContinueEducationInfoPresenter(this);
    }

    @Override
    protected void setupView() {
        scoreInfos = new ArrayList<>();
        Bundle arguments = getArguments();
        // A missing key yields 0, which matches no section.
        this.type = arguments.getInt("type");
        this.userId = arguments.getString("UserId");
        this.employeeId = arguments.getString("EmployeeId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        scoreListRv.setLayoutManager(layoutManager);
        scoreListAdapter = new ScoreListAdapter(scoreInfos, type);
        scoreListRv.setAdapter(scoreListAdapter);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        requestData(year + "");
    }

    /**
     * Sets the show flag that matches type, and adds Year unless year equals the marker compared
     * below, in which case no year limit is sent. For example, type 2 with a numeric year gives
     * {"Year": year, "_filter": {"showVideo": 1}}.
     */
    public void requestData(String year) {
        JSONObject conditionObj = new JSONObject();
        JSONObject filterObj = new JSONObject();
        try {
            if (type == 1) {
                filterObj.put("showTraining", 1);
            } else if (type == 2) {
                filterObj.put("showVideo", 1);
            } else if (type == 3) {
                filterObj.put("showAssess", 1);
            }
            // year must be non-null, since equals is called on it.
            if (!year.equals("全部")) {
                conditionObj.put("Year", year);
            }
            conditionObj.put("_filter", filterObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getContinueEducationInfoPresenter.getContinueEducationInfo(employeeId, userId, conditionObj);
    }

    private List<ScoreInfo> getData() {
        for (int i = 0; i < 20; i++) {
            ScoreInfo scoreInfo = new ScoreInfo();
            scoreInfo.setTitle(String.format("3.1%s员工培训大会", i));
            scoreInfo.setStartDate(String.format("2018-8-%s", i));
            scoreInfo.setScore(i);
            scoreInfos.add(scoreInfo);
        }
        return scoreInfos;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getContinueEducationInfoOnSuccess(M_ContinueEducationInfo value) {
        if (value != null) {
            // Clearing before adding makes each response replace the list; a null value leaves the
            // old rows in place.
            scoreInfos.clear();
            if (type == 1) {
                M_ContinueEducationInfo.RTrainingBean trainingBean = value.getRTraining();
                // The null check on the section keeps a response that lacks this section from
                // failing; the list simply stays empty.
                if (trainingBean != null)
                    scoreInfos.addAll(trainingBean.getRows());
            } else if (type == 2) {
                M_ContinueEducationInfo.RVideoBean videoBean = value.getRVideo();
                if (videoBean != null)
                    scoreInfos.addAll(videoBean.getRows());
            } else if (type == 3) {
                M_ContinueEducationInfo.RAssessBean assessBean = value.getRAssess();
                if (assessBean != null)
                    scoreInfos.addAll(assessBean.getRows());
            }
            // Redraws after every non-null response, even when no section matched and the list is
            // now empty.
            scoreListAdapter.notifyDataSetChanged();
        }
    }
}
