package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments under a memo, one row each: "author: content", or "author 回复 parent: content" for
 * an answer to another comment.
 */
public class ProjectPostAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectPostInfo> postInfos;

    public ProjectPostAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so the caller changes it and notifies.
     */
    public void setPostInfos(List<ProjectPostInfo> postInfos) {
        this.postInfos = postInfos;
    }

    @Override
    public int getCount() {
        return postInfos == null ? 0 : postInfos.size();
    }

    @Override
    public ProjectPostInfo getItem(int position) {
        return postInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.project_post_item, null);
        }
        ProjectPostInfo postInfo = getItem(position);
        TextView tv_post_content = (TextView) RblViewHolder.get(convertView, R.id.tv_post_content);
        tv_post_content.setText(Html.fromHtml("<font color='#749eec'>" + postInfo.getAuthorUserName() + "</font>"));
        if (!RUtils.isEmpty(postInfo.getParentAuthorUserName())) {
            tv_post_content.append(context.getString(R.string.reply));
            tv_post_content.append(Html.fromHtml("<font color='#749eec'>" + postInfo.getParentAuthorUserName() + "</font>"));
        }
        tv_post_content.append("：");
        tv_post_content.append(EmojiUtil.getInstace().getSpannableString(context, getContent(postInfo.getBrief()), true));
        return convertView;
    }

    /**
     * A comment's Brief is "@@" and a JSON object whose "Content" is the text, as
     * BaseMemoInfoActivity.addCommentPost sends it. Anything else is shown as it is.
     */
    private String getContent(String brief) {
        String content = RUtils.filerEmpty(brief);
        if (content.startsWith("@@")) {
            try {
                return new JSONObject(content.substring(2)).optString("Content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
