package com.cytenor.bedrock.project.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.cytenor.bedrock.project.presenter.SendReadingRemindPresenter;
import com.cytenor.bedrock.project.view.SendReadingRemindView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Who has not read a record yet, with a reading reminder to one of them or to all. The caller
 * puts the unread users in unReadInfos before opening it, and the record in the extras
 * ("ModuleInfo" its JSON, "SourceType", "SourceId", "Title", "Image", the project name).
 */
public class ProjectUnReadListActivity extends BaseActivity implements SendReadingRemindView {

    /**
     * Set by the caller just before it opens this screen.
     */
    public static ArrayList<ProjectUnReadInfo> unReadInfos = new ArrayList<>();

    private TemplateTitle mUnreadListTt;
    private ListView lv_unreads;
    private final List<ProjectUnReadInfo> showInfos = new ArrayList<>();
    private SendReadingRemindPresenter sendReadingRemindPresenter;
    private String title;
    private String image;
    private String moduleInfo;
    private String projectName;
    private String sourceId;
    private int sourceType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_unread_list);
    }

    @Override
    protected void setupIntent() {
        title = getIntent().getStringExtra("Title");
        image = getIntent().getStringExtra(ConstantDataBase.IMAGE);
        moduleInfo = getIntent().getStringExtra("ModuleInfo");
        projectName = getIntent().getStringExtra(ConstantDataBase.PROJECT_NAME);
        sourceId = getIntent().getStringExtra("SourceId");
        sourceType = getIntent().getIntExtra("SourceType", 310);
        if (unReadInfos != null) {
            showInfos.addAll(unReadInfos);
        }
    }

    @Override
    protected void setupPresenter() {
        sendReadingRemindPresenter = new SendReadingRemindPresenter(this);
    }

    @Override
    protected void setupView() {
        mUnreadListTt = (TemplateTitle) findViewById(R.id.m_unread_list_tt);
        mUnreadListTt.setTitleText(getString(R.string.who_unread));
        lv_unreads = (ListView) findViewById(R.id.lv_unreads);
        lv_unreads.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return showInfos.size();
            }

            @Override
            public ProjectUnReadInfo getItem(int position) {
                return showInfos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(ProjectUnReadListActivity.this, R.layout.project_sign_list_item, null);
                }
                final ProjectUnReadInfo unReadInfo = getItem(position);
                ((TextView) RblViewHolder.get(convertView, R.id.name)).setText(unReadInfo.getRemarkName());
                ((TextView) RblViewHolder.get(convertView, R.id.confirm)).setText(R.string.unread);
                RblViewHolder.get(convertView, R.id.date).setVisibility(View.GONE);
                ((ImageView) RblViewHolder.get(convertView, R.id.m_head_iv)).setImageResource(R.mipmap.default_head);
                TextView remind = RblViewHolder.get(convertView, R.id.remind);
                // The current user is never reminded.
                remind.setVisibility(RUtils.filerEmpty(unReadInfo.getUserId()).equals(GlobalData.getInstace().getUserId()) ? View.GONE : View.VISIBLE);
                remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ProjectUnReadInfo> one = new ArrayList<>();
                        one.add(unReadInfo);
                        remind(one);
                    }
                });
                return convertView;
            }
        });
        mUnreadListTt.setMoreTextContext(getString(R.string.remind_all));
        mUnreadListTt.setMoreTextVisible(showInfos.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupClick() {
        mUnreadListTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProjectUnReadInfo> others = new ArrayList<>();
                for (ProjectUnReadInfo unReadInfo : showInfos) {
                    if (!RUtils.filerEmpty(unReadInfo.getUserId()).equals(GlobalData.getInstace().getUserId())) {
                        others.add(unReadInfo);
                    }
                }
                remind(others);
            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * Sends one reading reminder to these users. The message names the sender, the project, the
     * record's kind and its shortened title.
     */
    private void remind(List<ProjectUnReadInfo> users) {
        if (users.size() == 0) {
            return;
        }
        String kind = sourceType == 310 ? getString(R.string.memo) : "";
        String name = GlobalData.getInstace().user.getNickName();
        String message = getString(R.string.unread_remind_message, name, RUtils.filerEmpty(projectName), kind, RUtils.subTitle(title));
        try {
            sendReadingRemindPresenter.sendReadingRemind(1, image, getString(R.string.remind_read) + kind, message, sourceType, sourceId,
                    name, "", new JSONObject(RUtils.filerEmpty(moduleInfo).isEmpty() ? "{}" : moduleInfo), users, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendReadingRemindSuccess() {
        RxToast.success("提醒成功！");
    }
}
