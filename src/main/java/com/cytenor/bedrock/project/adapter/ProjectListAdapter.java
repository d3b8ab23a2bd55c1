/*
 * Binds each ProjectInfo to a project_list_item card showing the name, the responsible person's
 * name and head image, the creation date, a pinned background, an unread-count badge and a concern
 * marker. The name can be highlighted against a search keyword. convert reads that keyword on
 * every bind, so the caller sets it with setKeyword and then refreshes the list. Click and long
 * click on the whole card are registered as child listeners, so the owning screen receives both.
 */
package com.cytenor.bedrock.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.vondear.rxtools.RxDataTool;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<ProjectInfo,BaseViewHolder>{
    /**
     * Current search term; empty means no highlighting. It starts as an empty string, so convert
     * never sees null unless setKeyword passes one.
     */
    private String keyword="";
    public ProjectListAdapter(@Nullable List<ProjectInfo> data) {
        super(R.layout.project_list_item, data);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Each condition below sets both the shown and the hidden state of its view, because recycled
     * holders keep whatever the previous item left.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProjectInfo projectInfo) {
        // With a non-empty keyword the name goes through RUtils.matcherSearchContent with the
        // memo_info_blue color; otherwise the plain name is shown.
        if (!RxDataTool.isNullString(keyword)){
            SpannableString spannableString=RUtils.matcherSearchContent(ActivityCompat.getColor(mContext,R.color.memo_info_blue),projectInfo.getName(),keyword);
            helper.setText(R.id.m_project_name_tv,spannableString);
        }else{
            helper.setText(R.id.m_project_name_tv,projectInfo.getName());
        }
        helper.setText(R.id.m_project_manger_name_tv,RUtils.getSubString(projectInfo.getResponsibleRemarkName(),10))
                .setText(R.id.m_project_start_date_tv, TimeUtil.secondToDateYMD(projectInfo.getCreateDate()))
                .addOnClickListener(R.id.m_project_list_card_view).addOnLongClickListener(R.id.m_project_list_card_view);
        CardView cardView=helper.getView(R.id.m_project_list_card_view);
        // A zero getIsTop gives the white card background; any other value gives a fixed tinted
        // color.
        if(projectInfo.getIsTop()==0) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_common_white));
        }else {
            cardView.setCardBackgroundColor(Color.parseColor("#E3E9F4"));

        }
        // Badge rules: 1 to 9 shows the number on point1; 10 to 99 shows it on point2; above 99
        // shows the time_more string on point2, so 150 becomes that string, not "150". Zero or a
        // negative count hides the badge.
        if(projectInfo.getDynamicCount()>0){
            helper.getView(R.id.tv_red_round).setVisibility(View.VISIBLE);
            String unReadStr=""+projectInfo.getDynamicCount();
            if(projectInfo.getDynamicCount()<10){
                helper.getView(R.id.tv_red_round).setBackground(mContext.getResources().getDrawable(R.drawable.point1));

            }else {
                helper.getView(R.id.tv_red_round).setBackground(mContext.getResources().getDrawable(R.drawable.point2));
                if(projectInfo.getDynamicCount()>99){
                    unReadStr=mContext.getResources().getString(R.string.time_more);
                }

            }
            helper.setText(R.id.tv_red_round,unReadStr);
        }else{
            helper.getView(R.id.tv_red_round).setVisibility(View.GONE);

        }

        if (projectInfo.getConcerned() == 1) {
            helper.getView(R.id.project_concern).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.project_concern).setVisibility(View.GONE);

        }
        RUtils.setSmallHead(mContext,(ImageView) helper.getView(R.id.m_project_manger_head_iv),projectInfo.getResponsibleFaceImage());
    }
}
