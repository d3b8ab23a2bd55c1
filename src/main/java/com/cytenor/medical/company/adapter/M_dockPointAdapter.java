/*
 * Binds assessment score items to rows where the user enters a score and a comment, and writes
 * each edit straight back into the bound item. Each bind detaches the watchers of the previous
 * item, then fills the fields and applies edit mode and the score rule. Finally it attaches new
 * watchers and stores them as view tags so the next bind can remove them. isEdit controls whether
 * the fields are enabled and the delete button shown. scoreRule 3 hides the score entry and leaves
 * the standard score out of the title.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class M_dockPointAdapter extends BaseQuickAdapter<AssessUserScoreInfo, BaseViewHolder> {


    /**
     * Read on every bind, so a change reaches visible rows only after they are rebound.
     */
    private boolean isEdit ;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    private int scoreRule;

    public int getScoreRule() {
        return scoreRule;
    }

    public void setScoreRule(int scoreRule) {
        this.scoreRule = scoreRule;
    }

    public M_dockPointAdapter(@Nullable List<AssessUserScoreInfo> data) {
        super(R.layout.item_dock_point,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AssessUserScoreInfo item) {

        // Outside rule 3, the standard score is appended when it is positive, so name "Hygiene"
        // with 10 gives "Hygiene(10分)".
        if (getScoreRule() == 3) {
            helper.setText(R.id.group_name,item.getAssessProjectDetailName());
        } else {
            if (item.getStandardScore() > 0) {
                helper.setText(R.id.group_name,item.getAssessProjectDetailName() + "(" + item.getStandardScore() + "分)");
            } else {
                helper.setText(R.id.group_name,item.getAssessProjectDetailName());
            }
        }

        // Watchers of the previously bound item are detached before the fields are rebound.
        EditText boundScoreEt = helper.getView(R.id.m_dock_point_et);
        EditText boundDescEt = helper.getView(R.id.m_dock_point_desc_et);
        // Must run before the setText calls below. Otherwise the old watchers would fire on the
        // new text and write it into the previously bound item.
        boundScoreEt.removeTextChangedListener((TextWatcher) boundScoreEt.getTag(R.id.m_dock_point_et));
        boundDescEt.removeTextChangedListener((TextWatcher) boundDescEt.getTag(R.id.m_dock_point_desc_et));

        // A score of 0 or less shows an empty field rather than "0".
        if (item.getScore() > 0) {
            helper.setText(R.id.m_dock_point_et,item.getScore()+"");
        } else {
            helper.setText(R.id.m_dock_point_et,"");
        }
        helper.setText(R.id.m_dock_point_desc_et,item.getContent());
        helper.addOnClickListener(R.id.delete_group_iv);


        RelativeLayout m_dock_point_rlt = helper.getView(R.id.m_dock_point_rlt);
        final EditText m_dock_point_et = helper.getView(R.id.m_dock_point_et);
        final EditText m_dock_point_desc_et = helper.getView(R.id.m_dock_point_desc_et);

        // Puts the cursor after the existing score text.
        m_dock_point_et.setSelection(m_dock_point_et.getText().toString().trim().length());

        if (isEdit) {
            helper.setGone(R.id.delete_group_iv,true);
            m_dock_point_et.setEnabled(true);
            m_dock_point_desc_et.setEnabled(true);
        } else {
            helper.setGone(R.id.delete_group_iv,false);
            m_dock_point_et.setEnabled(false);
            m_dock_point_desc_et.setEnabled(false);

        }

        // Under rule 3 the score row is hidden, matching the title that omits the standard score.
        if (getScoreRule() == 3) {
            m_dock_point_rlt.setVisibility(View.GONE);
        }

        TextWatcher scoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mCredit = s.toString();
                String scoreTips = mContext.getString(R.string.dock_score_tip);
                if(!RUtils.isEmpty(mCredit)) {
                    // A value above the standard score is clamped. With a standard of 10, typing
                    // "15" shows the tip with "**" replaced by "10", resets the text to "10" and
                    // stores 10. The reset fires this watcher again with "10", which is not above
                    // the limit, so it stops there.
                    if(Integer.parseInt(mCredit) > item.getStandardScore()){
                        RxToast.error(scoreTips.replace("**", item.getStandardScore()+""));
                        mCredit = item.getStandardScore()+"";
                        m_dock_point_et.setText(mCredit);
                        m_dock_point_et.setSelection(m_dock_point_et.getText().toString().trim().length());
                    }
                    item.setScore(Integer.parseInt(mCredit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        m_dock_point_et.addTextChangedListener(scoreWatcher);
        m_dock_point_et.setTag(R.id.m_dock_point_et, scoreWatcher);
        TextWatcher descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the comment is stored in the item at once, and the cursor is
                // kept at the end.
                item.setContent(s.toString());
                m_dock_point_desc_et.setSelection(m_dock_point_desc_et.getText().toString().trim().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        m_dock_point_desc_et.addTextChangedListener(descWatcher);
        m_dock_point_desc_et.setTag(R.id.m_dock_point_desc_et, descWatcher);
    }
}
