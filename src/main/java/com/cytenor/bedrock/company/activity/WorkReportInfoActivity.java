/*
 * Shows a single work report and lets the user delete it. getCompanyMemoInfo asks
 * GetWorkReportListPresenter for the report. getWorkReportListOnSuccess keeps the first returned
 * item as newsUpdateInfo and runs setupData again to render it, or closes the screen when nothing
 * comes back. setupData turns the ticket into a date and parses the brief as JSON for four
 * optional sections. It also renders the memo and the title, each as a grey label followed by
 * black emoji-aware text. The base class supplies the shared fields and the delete and confirm
 * flow, which this class routes to the work-report presenters and message.
 */
package com.cytenor.bedrock.company.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.DeleteWorkReportPresenter;
import com.cytenor.bedrock.company.presenter.GetWorkReportListPresenter;
import com.cytenor.bedrock.company.presenter.WorkReportPostPresenter;
import com.cytenor.bedrock.company.view.DeleteWorkReportView;
import com.cytenor.bedrock.company.view.GetWorkReportListView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportInfoActivity extends BaseCompanyMemoInfoActivity implements GetWorkReportListView,DeleteWorkReportView
{
    private GetWorkReportListPresenter getWorkReportListPresenter;
    private DeleteWorkReportPresenter deleteWorkReportPresenter;

    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_need_help)
    TextView tvNeedHelp;
    @BindView(R.id.rlt_completed)
    LinearLayout rltCompleted;
    @BindView(R.id.rlt_summary)
    LinearLayout rltSummary;
    @BindView(R.id.rlt_plan)
    LinearLayout rltPlan;
    @BindView(R.id.rlt_need_help)
    LinearLayout rltNeedHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_work_report_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getWorkReportListPresenter = new GetWorkReportListPresenter(this);
        // postPresenter is inherited; it is set to the work-report variant so the base class posts
        // through it.
        postPresenter = new WorkReportPostPresenter(this);
        deleteWorkReportPresenter = new DeleteWorkReportPresenter(this);
    }



    @Override
    public void getCompanyMemoInfo(JSONObject condition)
    {
        // The base call runs before the work-report list request is issued with the same
        // condition.
        super.getCompanyMemoInfo(condition);
        getWorkReportListPresenter.getWorkReportList(condition);
    }

    @Override
    protected void setupClick()
    {
        super.setupClick();
    }

    @Override
    protected void setupData()
    {
        super.setupData();
        // Until a report has loaded, newsUpdateInfo is null and only the base setup runs;
        // getWorkReportListOnSuccess calls setupData again once data arrives.
        if (newsUpdateInfo != null){
            // After the "@Date@" marker is removed the ticket must be plain digits, or
            // Long.parseLong throws NumberFormatException outside the try below. The value is
            // divided by 1000 to turn milliseconds into seconds, for example "@Date@123456000"
            // becomes 123456.
            String createDate = newsUpdateInfo.getTicket().replace("@Date@","");
            tvItemDate.setText(DateHelper.GetNewMsgDateStringFormat(Long.parseLong(createDate)/1000, false));
            String completed_name = getString(R.string.week_completed) + ": ";
            String summary_name = getString(R.string.week_summary) + ": ";
            String plan_name = getString(R.string.week_plan) + ": ";
            String needhelp_name = getString(R.string.week_need_help) + ": ";
            String other_content = getString(R.string.other_work_report) + ": " ;
            // The brief holds a JSON object with the report sections
            String brief = RUtils.filerEmpty(newsUpdateInfo.getBrief()).replace("@@","");
            try {
                // If the brief is not valid JSON, the catch below leaves all four section rows as
                // they were and rendering continues with the memo and title.
                JSONObject briefJsonObject = new JSONObject(brief);
                // Each section is shown only when its key exists and its value is non-empty;
                // otherwise the whole row is hidden. The same pattern repeats for Summary, Plan
                // and NeedHelp.
                if (briefJsonObject.has("Completed") && !RUtils.isEmpty(briefJsonObject.getString("Completed"))){
                    // setText replaces earlier content before the value is appended, so running
                    // setupData a second time does not duplicate the text.
                    tvCompleted.setText(Html.fromHtml("<font color='#808080'>" + completed_name + "</font>"));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(EmojiUtil.getInstace()
                            .getSpannableString(this, briefJsonObject.getString("Completed"), true));
                    // Both spans cover the whole value at 14sp in black, so the value reads
                    // differently from the grey label in front of it.
                    ssb.setSpan(new AbsoluteSizeSpan(RUtils.sp2px(this, 14)), 0, ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCompleted.append(ssb);
                    tvCompleted.setVisibility(View.VISIBLE);
                    rltCompleted.setVisibility(View.VISIBLE);
                }else{
                    rltCompleted.setVisibility(View.GONE);
                }

                if (briefJsonObject.has("Summary") && !RUtils.isEmpty(briefJsonObject.getString("Summary"))){
                    tvSummary.setText(Html.fromHtml("<font color='#808080'>" + summary_name + "</font>"));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(EmojiUtil.getInstace()
                            .getSpannableString(this, briefJsonObject.getString("Summary"), true));
                    ssb.setSpan(new AbsoluteSizeSpan(RUtils.sp2px(this, 14)), 0, ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSummary.append(ssb);
                    tvSummary.setVisibility(View.VISIBLE);
                    rltSummary.setVisibility(View.VISIBLE);
                }else {
                    rltSummary.setVisibility(View.GONE);
                }

                if (briefJsonObject.has("Plan") && !RUtils.isEmpty(briefJsonObject.getString("Plan"))){
                    tvPlan.setText(Html.fromHtml("<font color='#808080'>" + plan_name + "</font>"));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(EmojiUtil.getInstace()
                            .getSpannableString(this, briefJsonObject.getString("Plan"), true));
                    ssb.setSpan(new AbsoluteSizeSpan(RUtils.sp2px(this, 14)), 0, ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPlan.append(ssb);

                    tvPlan.setVisibility(View.VISIBLE);
                    rltPlan.setVisibility(View.VISIBLE);
                }else {
                    rltPlan.setVisibility(View.GONE);
                }

                if (briefJsonObject.has("NeedHelp") && !RUtils.isEmpty(briefJsonObject.getString("NeedHelp"))){
                    tvNeedHelp.setText(Html.fromHtml("<font color='#808080'>" + needhelp_name + "</font>"));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(EmojiUtil.getInstace()
                            .getSpannableString(this, briefJsonObject.getString("NeedHelp"), true));
                    ssb.setSpan(new AbsoluteSizeSpan(RUtils.sp2px(this, 14)), 0, ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNeedHelp.append(ssb);
                    tvNeedHelp.setVisibility(View.VISIBLE);
                    rltNeedHelp.setVisibility(View.VISIBLE);
                }else {
                    rltNeedHelp.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The memo is shown as the "other" section, hidden when null or empty.
            if (RxDataTool.isNullString(newsUpdateInfo.getMemo())) {
                tvItemMemoContent.setVisibility(View.GONE);
            } else{
                tvItemMemoContent.setVisibility(View.VISIBLE);
                tvItemMemoContent.setText(Html.fromHtml("<font color='#808080'>" + other_content + "</font>"));
                SpannableStringBuilder ssb = new SpannableStringBuilder(EmojiUtil.getInstace()
                        .getSpannableString(this, newsUpdateInfo.getMemo(),true));

                ssb.setSpan(new AbsoluteSizeSpan(RUtils.sp2px(this,14)), 0, ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvItemMemoContent.append(ssb);
            }

            if (RxDataTool.isNullString(newsUpdateInfo.getTitle())) {
                tvModuleTitle.setVisibility(View.GONE);
            }else {
                tvModuleTitle.setVisibility(View.VISIBLE);
                // Cleared before appending, so a repeated setupData does not stack titles; the
                // title uses 18sp rather than the 14sp of the body text.
                tvModuleTitle.setText("");
                SpannableStringBuilder ssb = new SpannableStringBuilder(EmojiUtil.getInstace().getSpannableString(this,newsUpdateInfo.getTitle(),true));

                ssb.setSpan(new AbsoluteSizeSpan(RUtils.sp2px(this,18)), 0, ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvModuleTitle.append(ssb);
            }

        }
    }

    @Override
    public void deleteCompanyModule()
    {
        // Deletes by the inherited newsUpdateId, not by the loaded report, so it works even before
        // the report has loaded.
        deleteWorkReportPresenter.deleteWorkReport(newsUpdateId);
    }

    @Override
    public void getWorkReportListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos)
    {
        // Only the first item is used; an empty or null list means the report is gone, so the user
        // is told and the screen closes.
        if (companyNoticeInfos != null && companyNoticeInfos.size()>0){
            newsUpdateInfo = companyNoticeInfos.get(0);
            setupData();
        } else {
            RxToast.error(getString(R.string.this_work_report_already_delete));
            finish();
        }
    }

    @Override
    public void deleteWorkReportOnSuccess()
    {
        RxToast.success(getString(R.string.delete_work_report_success));
        // RESULT_OK tells the opener the report was deleted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showConfirmDialog()
    {
        // Supplies the work-report confirmation text to the base class's dialog.
        showConfirmDialog(R.string.workreport_need_confirm);
    }
}
