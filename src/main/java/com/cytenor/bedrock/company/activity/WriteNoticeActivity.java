/*
 * Composes a new notice, or edits an existing one, with a title, content, a publish range and a
 * list of signers who must confirm it. Range picks are split by type. Types 5, 6 and 7 go to
 * spacialRangeCommSelectInfos and are turned into a member query whose result lands in
 * departmentMemberInfos through getDepartmentAndMembersOnSuccess. All other picks stay in
 * rangeCommSelectInfos. In edit mode, setupView rebuilds both lists and the signers from the
 * stored Brief JSON. onSave validates the input and then calls onSave_, which builds moduleRow and
 * calls submitMemo. createMemo and modifyMemo send moduleRow through the notice presenter.
 */
package com.cytenor.bedrock.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.company.NoticeBriefInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.CreateNoticePresenter;
import com.cytenor.bedrock.company.presenter.GetMdDepartmentMemberByConditionPresenter;
import com.cytenor.bedrock.company.presenter.GetSignStateListPresenter;
import com.cytenor.bedrock.company.view.CreateNoticeView;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;
import com.cytenor.bedrock.company.view.GetStateStateListView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters, so their success callbacks arrive in the overrides near
 * the end of the class.
 */
public class WriteNoticeActivity extends BaseEditCompanyMemoActivity implements CreateNoticeView, GetStateStateListView, GetDepartmentAndMembersView {

    private CreateNoticePresenter createNoticePresenter;
    private GetSignStateListPresenter getSignStateListPresenter;
    private GetMdDepartmentMemberByConditionPresenter getMdDepartmentMemberByConditionPresenter;

    /**
     * Request codes that onActivityResult uses to tell the range picker's result from the signer
     * picker's result.
     */
    private static final int RELEASE_RANGE = 10;
    private static final int SELECT_SIGNER = 20;

    @BindView(R.id.m_notice_release_range_tv)
    TextView mNoticeReleaseRangeTv;
    @BindView(R.id.m_notice_release_range_rlt)
    RelativeLayout mNoticeReleaseRangeRlt;
    @BindView(R.id.m_notice_signers)
    TextView mNoticeSigners;
    @BindView(R.id.m_notice_select_signers_rlt)
    RelativeLayout mNoticeSelectSignersRlt;

    /**
     * Signers picked for the notice; it becomes null if the signer picker returns no SelectData
     * extra, which is why later reads check for null.
     */
    private ArrayList<CommonSelectInfo> signCommSelectInfos = new ArrayList<>();
    /**
     * Ordinary range picks; onSave_ reads type 2 entries as department ids and type 1 entries as
     * user ids.
     */
    private ArrayList<CommonSelectInfo> rangeCommSelectInfos = new ArrayList<>();
    /**
     * Members that match the special range conditions; onSave_ adds their user ids to the readers,
     * and the list is emptied once no special pick remains.
     */
    private List<DepartmentMemberInfo> departmentMemberInfos = new ArrayList<>();
    //按岗位(5)、职级(6)、入职年份(7)选择的发布范围
    private ArrayList<CommonSelectInfo> spacialRangeCommSelectInfos = new ArrayList<>();

    @Override
    protected void setContentView() {
        sourceType = 210;
        setContentView(R.layout.activity_write_notice);
        // Binding has to follow setContentView so the annotated views already exist in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        // Each presenter receives this activity as its view, so its callbacks come back to the
        // interface methods implemented here.
        super.setupPresenter();
        createNoticePresenter = new CreateNoticePresenter(this);
        getSignStateListPresenter = new GetSignStateListPresenter(this);
        getMdDepartmentMemberByConditionPresenter = new GetMdDepartmentMemberByConditionPresenter(this);
    }

    @Override
    protected void setupView() {
        super.setupView();
        mBaseEditCompanyTt.setMoreTextContext(getString(R.string.finish));

        // A non-null newsUpdateInfo means an existing notice is being edited, so earlier
        // selections are restored from its Brief.
        if(newsUpdateInfo != null){
            mBaseEditCompanyTt.setTitleText(getString(R.string.edit_note_title));

            // onSave_ stores Brief as "@@" followed by JSON, and replace removes every "@@" before
            // parsing. For example, "@@{"PublishList":[],"SignList":[]}" becomes a plain JSON
            // object.
            String brief = RUtils.filerEmpty(newsUpdateInfo.getBrief()).replace("@@", "");
            if (!RxDataTool.isNullString(brief)) {
                Gson gson = new Gson();
                NoticeBriefInfo noticeBriefInfo = gson.fromJson(brief, NoticeBriefInfo.class);
                if(noticeBriefInfo.getPublishList().size()>0){
                    for (NoticeBriefInfo.PublishListBean p : noticeBriefInfo.getPublishList()) {
                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                        commonSelectInfo.setId(p.getSourceId());
                        commonSelectInfo.setType(p.getSourceType());
                        commonSelectInfo.setName(p.getName());
                        commonSelectInfo.setHeaderImage(p.getFaceImage());
                        // Types 5, 6 and 7 (post, rank and year of entry, per the field comment)
                        // are conditions rather than fixed targets, so they are kept apart from
                        // the ordinary picks.
                        if(commonSelectInfo.getType() != 5 && commonSelectInfo.getType() != 6 && commonSelectInfo.getType() != 7) {
                            rangeCommSelectInfos.add(commonSelectInfo);
                        }else{
                            spacialRangeCommSelectInfos.add(commonSelectInfo);
                        }
                    }

                    // One query is sent for all special picks gathered above.
                    onGetMdDepartmentMemberByCondition();

                    // Special picks are listed first on screen; the null check below always passes
                    // because the list has just been created.
                    ArrayList<CommonSelectInfo> allrangeCommSelectInfos = new ArrayList<>();
                    allrangeCommSelectInfos.addAll(spacialRangeCommSelectInfos);
                    allrangeCommSelectInfos.addAll(rangeCommSelectInfos);

                    if (allrangeCommSelectInfos != null) {
                        if (allrangeCommSelectInfos.size() > 0) {
                            mNoticeReleaseRangeTv.setText(getSingerNames(allrangeCommSelectInfos));
                        } else {
                            mNoticeReleaseRangeTv.setText(getString(R.string.not_select));
                        }
                    }
                }
                // Signers are restored independently of the publish list, so a notice with signers
                // but no range still shows them.
                if(noticeBriefInfo.getSignList().size()>0){
                    for (NoticeBriefInfo.SignListBean s : noticeBriefInfo.getSignList()) {
                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                        commonSelectInfo.setId(s.getSourceId());
                        commonSelectInfo.setType(s.getSourceType());
                        commonSelectInfo.setName(s.getName());
                        commonSelectInfo.setHeaderImage(s.getFaceImage());
                        signCommSelectInfos.add(commonSelectInfo);
                    }
                    mNoticeSigners.setText(getSingerNames(signCommSelectInfos));
                }
            }
        }else {
            mBaseEditCompanyTt.setTitleText(getString(R.string.write_notice));
        }


    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
    }

    /**
     * Joins the names with commas and drops the trailing one. For example, names A and B build
     * "A,B," and the substring gives "A,B"; an empty list clears the text.
     */
    public void updateSigners(List<NoticeBriefInfo.SignListBean> signUserList) {
        if (signUserList.size() > 0) {
            String signers = "";
            for (NoticeBriefInfo.SignListBean signListBean : signUserList) {
                signers += signListBean.getName() + ",";
            }
            signers = signers.substring(0, signers.length() - 1);
            mNoticeSigners.setText(signers);
        } else {
            mNoticeSigners.setText("");
        }

    }

    /**
     * Same joining as updateSigners, written into the range text instead.
     */
    public void updatePublish(List<NoticeBriefInfo.PublishListBean> publishList) {
        if (publishList.size() > 0) {
            String signers = "";
            for (NoticeBriefInfo.PublishListBean publishListBean : publishList) {
                signers += publishListBean.getName() + ",";
            }
            signers = signers.substring(0, signers.length() - 1);
            mNoticeReleaseRangeTv.setText(signers);
        } else {
            mNoticeReleaseRangeTv.setText("");
        }

    }

    /**
     * Both rows open picker "30" with the same department and custom-selection flags and differ
     * only in title and request code. The range picker receives the ordinary and special picks as
     * separate extras, while the signer picker receives the current signers only when there are
     * some.
     */
    @OnClick({R.id.m_notice_release_range_rlt, R.id.m_notice_select_signers_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_notice_release_range_rlt:
                Intent intent = new Intent();
                intent.putExtra("AdapterSelectType", 2);
                intent.putExtra("SelectDepartment", true);
                intent.putExtra("SelectFriend", false);
                intent.putExtra("TitleText", getString(R.string.select_send_range));
                intent.putExtra("SelectCustom", true);
                intent.putExtra("SelectData", rangeCommSelectInfos);
                intent.putExtra("spacialRangeCommSelectInfos", spacialRangeCommSelectInfos);
                switchToActivityForResult("30", intent, RELEASE_RANGE);
                break;
            case R.id.m_notice_select_signers_rlt:
                intent = new Intent();
                intent.putExtra("AdapterSelectType", 2);
                intent.putExtra("SelectDepartment", true);
                intent.putExtra("SelectFriend", false);
                intent.putExtra("SelectCustom", true);
                intent.putExtra("TitleText", getString(R.string.select_confirm_person));
                if (signCommSelectInfos != null && signCommSelectInfos.size() > 0) {
                    intent.putExtra("SelectData", signCommSelectInfos);
                }
                switchToActivityForResult("30", intent, SELECT_SIGNER);
                break;
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker leaves every selection as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RELEASE_RANGE:
                    ArrayList<CommonSelectInfo> newrangeCommSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");

                    // A result holding exactly one pick of type 5, 6 or 7 is read as a change to
                    // that single condition, and the ordinary picks are left untouched. Any other
                    // result replaces the ordinary picks as a whole.
                    boolean isSpacialRange = false;
                    if(newrangeCommSelectInfos.size() == 1){
                        CommonSelectInfo commonSelectInfo = newrangeCommSelectInfos.get(0);
                        if(commonSelectInfo.getType() == 5 || commonSelectInfo.getType() == 6 || commonSelectInfo.getType() == 7){
                            isSpacialRange = true;
                            CommonSelectInfo commonSelectInfo0 = getCommonSelectInfoByType(commonSelectInfo.getType());
                            // Example: a type 6 pick with id "3" already exists and the picker
                            // returns type 6 with id "4", so the existing entry takes the new id
                            // and name in place and the query is sent again. If the returned id is
                            // "0" or "-1", the entry is removed instead.
                            if(commonSelectInfo0 != null){
                                //说明选择的是取消
                                if(commonSelectInfo.getId().equals("0") || commonSelectInfo.getId().equals("-1") ){
                                    spacialRangeCommSelectInfos.remove(commonSelectInfo0);
                                    onGetMdDepartmentMemberByCondition();
                                }else{
                                    commonSelectInfo0.setId(commonSelectInfo.getId());
                                    commonSelectInfo0.setName(commonSelectInfo.getName());
                                    onGetMdDepartmentMemberByCondition();
                                }
                            }else{
                                if(commonSelectInfo.getId().equals("0") || commonSelectInfo.getId().equals("-1") ){
                                    // A cancel for a type that has no existing pick exits the
                                    // switch here, which also skips the display refresh below.
                                    break;
                                }else{
                                    spacialRangeCommSelectInfos.add(commonSelectInfo);
                                    onGetMdDepartmentMemberByCondition();
                                }
                            }
                        }
                    }
                    if(!isSpacialRange){
                        // The returned list object itself becomes the ordinary list, so special
                        // picks the picker may include are not merged here.
                        rangeCommSelectInfos = newrangeCommSelectInfos;
                    }

                    ArrayList<CommonSelectInfo> allrangeCommSelectInfos = new ArrayList<>();
                    allrangeCommSelectInfos.addAll(spacialRangeCommSelectInfos);
                    allrangeCommSelectInfos.addAll(rangeCommSelectInfos);
                    if (allrangeCommSelectInfos != null) {
                        if (allrangeCommSelectInfos.size() > 0) {
                            mNoticeReleaseRangeTv.setText(getSingerNames(allrangeCommSelectInfos));
                        } else {
                            mNoticeReleaseRangeTv.setText(getString(R.string.not_select));
                        }
                    }

                    break;
                case SELECT_SIGNER:
                    // Signers are replaced outright by the returned list; if the extra is missing
                    // the field becomes null and the text keeps its previous value.
                    signCommSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    if (signCommSelectInfos != null) {
                        if (signCommSelectInfos.size() > 0) {
                            mNoticeSigners.setText(getSingerNames(signCommSelectInfos));
                        } else {
                            mNoticeSigners.setText(getString(R.string.not_select));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * With no special picks, the member list is cleared locally and no request is made. Otherwise
     * each special pick sets one key of the _or object by its type. For example, type 5 with id
     * "12" and type 6 with id "4" give {"Duty":12,"Grade":4}. A second pick of the same type
     * overwrites that key. The matching members are not returned here; they arrive through
     * getDepartmentAndMembersOnSuccess.
     */
    public void onGetMdDepartmentMemberByCondition(){
        if(spacialRangeCommSelectInfos.size() == 0 ){
            departmentMemberInfos.clear();
        }else{
            JSONObject jsonObject = new JSONObject();
            JSONObject _orJson = new JSONObject();
            try {
                for(CommonSelectInfo commonSelectInfo:spacialRangeCommSelectInfos){
                    if(commonSelectInfo.getType() == 5){
                        _orJson.put("Duty", Integer.parseInt(commonSelectInfo.getId()));
                    }else if(commonSelectInfo.getType() == 6){
                        _orJson.put("Grade", Integer.parseInt(commonSelectInfo.getId()));
                    }else if(commonSelectInfo.getType() == 7){
                        _orJson.put("JoinDateYear", Integer.parseInt(commonSelectInfo.getId()));
                    }
                }

                jsonObject.put("State",1);
                jsonObject.put("_from",0);
                // The query asks for the first 500 matches only, starting at offset 0.
                jsonObject.put("_count",500);
                jsonObject.put("GroupEmployeeId",1);
                jsonObject.put("_or", _orJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The query is scoped to the department id of the first entry in the global company
            // list.
            getMdDepartmentMemberByConditionPresenter.getMdDepartmentMemberByCondition(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(), jsonObject);
        }
    }

    /**
     * Returns the first special pick with the given type, or null when there is none;
     * onActivityResult uses the result to choose between update and add.
     */
    public CommonSelectInfo getCommonSelectInfoByType(int type){
        for (CommonSelectInfo commonSelectInfo:spacialRangeCommSelectInfos){
            if(type == commonSelectInfo.getType()){
                return commonSelectInfo;
            }
        }
        return null;
    }


    @Override
    public void onSave() {
        // Content is checked after trimming, so whitespace alone counts as empty and nothing is
        // saved.
        if (etMemoContent.getText().toString().trim().length() == 0) {
            RxToast.showToast(getString(R.string.please_input_notice_content));
        } else {
            // Only when the range, the special range and the signers are all empty does the user
            // have to confirm first; otherwise the save goes ahead at once.
            if (rangeCommSelectInfos.size() == 0 && spacialRangeCommSelectInfos.size() == 0 && (signCommSelectInfos == null || signCommSelectInfos.size() == 0)) {
                AlertDialog dialog = new AlertDialog.Builder(WriteNoticeActivity.this).setTitle(R.string.warm_tips)
                        .setMessage("未选择发布范围和确认人，是否发布？")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onSave_();
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                // The dialog cannot be dismissed by tapping outside or pressing back, so the user
                // must answer it; choosing no does nothing.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                // getButton returns the button only after show() has created the dialog's views,
                // so the colour is set after showing.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));
            } else {
                onSave_();
            }
        }

    }

    public void onSave_() {
        Title = etMemoTitle.getText().toString().trim();
        Content = etMemoContent.getText().toString().trim();
        if (Title.length() == 0) {
            // A blank title is derived from the content through RUtils.subTitle.
            Title = RUtils.subTitle(Content);
        }

        moduleRow = new JSONObject();
        try {
            moduleRow.put("Title", Title);
            moduleRow.put("Memo", Content);

            JSONObject visitJson = new JSONObject();
            JSONArray rangeJsonArray = new JSONArray();
            JSONArray signJsonArray = new JSONArray();
            // Brief lists the ordinary picks and then the special ones, each with SourceType,
            // SourceId, Name and FaceImage. This is the shape setupView parses back, and setupView
            // re-splits the entries by type, so their order does not matter on reload.
            if (rangeCommSelectInfos != null && rangeCommSelectInfos.size() > 0) {
                for (CommonSelectInfo c : rangeCommSelectInfos) {
                    JSONObject rangeJb = new JSONObject();
                    rangeJb.put("SourceType", c.getType());
                    rangeJb.put("SourceId", c.getId());
                    rangeJb.put("Name", c.getName());
                    rangeJb.put("FaceImage", c.getHeaderImage());
                    rangeJsonArray.put(rangeJb);
                }
            }
            if (spacialRangeCommSelectInfos != null && spacialRangeCommSelectInfos.size() > 0) {
                for (CommonSelectInfo c : spacialRangeCommSelectInfos) {
                    JSONObject rangeJb = new JSONObject();
                    rangeJb.put("SourceType", c.getType());
                    rangeJb.put("SourceId", c.getId());
                    rangeJb.put("Name", c.getName());
                    rangeJb.put("FaceImage", c.getHeaderImage());
                    rangeJsonArray.put(rangeJb);
                }
            }
            if (signCommSelectInfos != null && signCommSelectInfos.size() > 0) {
                for (CommonSelectInfo c : signCommSelectInfos) {
                    JSONObject signJb = new JSONObject();
                    signJb.put("SourceType", c.getType());
                    signJb.put("SourceId", c.getId());
                    signJb.put("Name", c.getName());
                    signJb.put("FaceImage", c.getHeaderImage());
                    signJsonArray.put(signJb);
                }
            }
            visitJson.put("PublishList", rangeJsonArray);
            visitJson.put("SignList", signJsonArray);
            moduleRow.put("Brief", "@@" + visitJson.toString());

            // The id arrays are built by buildIdArray with type 2 for departments and type 1 for
            // users, from the ordinary picks for readers and from the signers for sign-off.
            JSONArray rangeDepartmentArray = buildIdArray(rangeCommSelectInfos, 2);
            moduleRow.put("DepartmentIds", rangeDepartmentArray);
            JSONArray rangeUserArray = buildIdArray(rangeCommSelectInfos, 1);
            // Members found by the special conditions are added as extra readers, so a save made
            // before the member query returns uses the previous member list.
            if(departmentMemberInfos.size()>0) {
                for (DepartmentMemberInfo departmentInfo : departmentMemberInfos) {
                    rangeUserArray.put(departmentInfo.getUserId());
                }
            }
            moduleRow.put("ReaderUserIdList", rangeUserArray);

            JSONArray signUserArray = buildIdArray(signCommSelectInfos, 1);
            moduleRow.put("SignUserIdList", signUserArray);

            JSONArray signDepartmentArray = buildIdArray(signCommSelectInfos, 2);
            moduleRow.put("SignDepartmentIds", signDepartmentArray);

            // The base class first works out the attachment changes, and the ids of the deleted
            // attachments are then copied into RServerFile before submitting.
            getDeleteOrAddFiles();
            RServerFile = new JSONArray();
            if (deleteAttachFileIdList != null) {
                for (int i = 0; i < deleteAttachFileIdList.length(); i++) {
                    RServerFile.put(deleteAttachFileIdList.get(i));
                }
            }
            submitMemo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void createMemo() {

        createNoticePresenter.createNotice(moduleRow);
    }

    @Override
    public void modifyMemo() {
        // This uses the id of the notice being edited, so it depends on newsUpdateInfo being set,
        // as it is in edit mode.
        createNoticePresenter.modifyNotice(newsUpdateInfo.getId(), moduleRow);
    }

    @Override
    public void modifyNoticeOnSuccess() {
        RxToast.success("修改公告成功");
        // Reports RESULT_OK to the launching screen and closes the editor.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void createNoticeOnSuccess() {
        RxToast.success("创建公告成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getStateStateListOnSuccess(ArrayList<ProjectSignUserInfo> signUserInfos) {
    }

    @Override
    public void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        // The member list is replaced by the latest query result and the department list is
        // ignored; clearing and refilling keeps the same list object.
        this.departmentMemberInfos.clear();
        this.departmentMemberInfos.addAll(departmentMemberInfos);
    }


    @Override
    public void addServerFileSuccess() {

    }

    @Override
    public void removeServerFileSuccess() {

    }


}
