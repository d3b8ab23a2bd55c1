/*
 * Sectioned contact-search results. Header rows show the section title. Each item row shows the
 * result's name with the current keyword highlighted, plus a head image and optional chat icon
 * chosen by the result's search type.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.ContactSearchContentInfo;
import com.cytenor.bedrock.common.data.ContactSearchSection;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class ContactsSearchAdapter extends BaseSectionQuickAdapter<ContactSearchSection, BaseViewHolder> {

    /**
     * The keyword is read on every bind, so it must be set before the list is refreshed for the
     * highlight to match.
     */
    private String keyword = "";
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ContactsSearchAdapter(int layoutResId, int sectionHeadResId, List<ContactSearchSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ContactSearchSection item) {
        helper.setText(R.id.m_section_title_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactSearchSection item) {
        // The section's content is cast to ContactSearchContentInfo. A null leaves the row showing
        // whatever the recycled view last held.
        ContactSearchContentInfo contentInfo = (ContactSearchContentInfo) item.t;
        if(contentInfo == null)
            return;

        SpannableString span = RUtils.matcherSearchContent(ActivityCompat.getColor(mContext,R.color.memo_info_blue),
                contentInfo.getName(),keyword);
        helper.setText(R.id.department_name,span);
        // Defaults for every type: chat icon hidden, head image shown, and taps on rlt_department
        // reported as child clicks. The cases below override these.
        helper.setGone(R.id.department_chat_image,false)
                .setGone(R.id.department_head_image,true)
                .addOnClickListener(R.id.rlt_department);
        switch (contentInfo.getSearchType()){
            // Type 1 appends the member count to the name, e.g. "Sales" with 12 members becomes
            // "Sales (12)", highlights it again and hides the head image.
            case 1:{
                span = RUtils.matcherSearchContent(ActivityCompat.getColor(mContext,R.color.memo_info_blue),
                       contentInfo.getName() + " ("+contentInfo.getChildMemberCount()+")",keyword);
                helper.setText(R.id.department_name,span)
                        .setGone(R.id.department_head_image,false);
                // The chat icon shows and reports clicks only when getIsChat() is 1; any other
                // value keeps it hidden.
                if(contentInfo.getIsChat() == 1){
                    helper.setGone(R.id.department_chat_image,true)
                            .addOnClickListener(R.id.department_chat_image);
                }else {
                    helper.setGone(R.id.department_chat_image,false);
                }

            }
            break;

            // Type 2 always shows the fixed group-chat icon instead of a loaded face image.
            case 2:{
                helper.setImageResource(R.id.department_head_image,R.mipmap.group_chat_icon);
            }
            break;

            // Types 3 and 4 load the result's own face image into the head view.
            case 3:{
                RUtils.setSmallHead(mContext,(ImageView) helper.getView(R.id.department_head_image),contentInfo.getFaceImage());
            }
            break;

            case 4:{
                RUtils.setSmallHead(mContext,(ImageView) helper.getView(R.id.department_head_image),contentInfo.getFaceImage());
            }
            break;

            // Any other type shows the plain name without highlighting and keeps the chat icon
            // hidden.
            default:{
                helper.setText(R.id.department_name,contentInfo.getName());
                helper.setGone(R.id.department_chat_image,false);
                break;
            }

        }
    }
}
