/*
 * Shared base for company memo list screens that keeps the list's filter state and turns header
 * taps into new queries. A read-state option picked in a popup dialog, or a department/member
 * selection returned from another screen, updates the header labels and calls refreshData,
 * restarting paging where startIndex is reset. A single returned entry of type 5, 6 or 7 is kept
 * instead as a special range, which triggers a member lookup through the presenter; its success
 * callback stores the members in departmentMemberInfos and reloads. setupPresenter, setupView and
 * setupClick build the options, dialog, header views and listeners that the click and result
 * handlers later rely on.
 */
package com.cytenor.bedrock.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetMdDepartmentMemberByConditionPresenter;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;
import com.cytenor.bedrock.main.adapter.FirstPageSelectionReadAdapter;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.fragment.BaseMemoFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCompanyMemoFragment extends BaseMemoFragment implements View.OnClickListener,GetDepartmentAndMembersView {
    /**
     * Request codes matched in onActivityResult; a RESULT_OK from any other code just reloads.
     */
    public static final int CREATE_NOTICE = 10;
    public static final int SELECT_DEPARTMENT_AND_MEMBER = 20;
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    public LinearLayoutManager layoutManager;
    Unbinder unbinder;
    public int position;

    /**
     * Read-state options in the order all, read, unread; selectedReadString holds the chosen text
     * and starts empty.
     */
    public ArrayList<String> readStrings = new ArrayList<>();
    public String selectedReadString = "";
    public ArrayList<CommonSelectInfo> commSelectInfos = new ArrayList<>();
    /**
     * Compared against 210 and 220 to pick header titles and default labels; other values get
     * neither.
     */
    public int sourceType = 0;
    private String selectTitleText = "";

    public View mHeader;
    public ImageView mProjectListHeaderIv;
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public TextView head_select_text_one, head_select_text_two;
    public FirstPageSelectionReadAdapter firstPageSelectionReadAdapter;
    AdapterView.OnItemClickListener onReadItemClickListener;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Special-range filters with at most one entry per type 5, 6 or 7: an entry is added only when
     * none of its type exists, otherwise the existing one is edited or removed.
     */
    private ArrayList<CommonSelectInfo> spacialRangeCommSelectInfos = new ArrayList<>();

    /**
     * Members matching the special range; cleared when the range becomes empty and refilled in
     * place after each successful lookup.
     */
    public List<DepartmentMemberInfo> departmentMemberInfos = new ArrayList<>();
    private GetMdDepartmentMemberByConditionPresenter getMdDepartmentMemberByConditionPresenter;

    @Override
    protected void setupPresenter() {
        newsUpdateInfos = new ArrayList<>();
        // Cleared first so a repeated call does not duplicate the options.
        readStrings.clear();
        readStrings.add(getString(R.string.all));
        readStrings.add(getString(R.string.readed));
        readStrings.add(getString(R.string.unread));

        getMdDepartmentMemberByConditionPresenter = new GetMdDepartmentMemberByConditionPresenter(this);
    }

    @Override
    protected void setupView() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        firstPageSelectionReadAdapter = new FirstPageSelectionReadAdapter(getActivity());
        firstPageSelectionReadAdapter.setReadList(readStrings);
        // The header is inflated without a parent, so its views are found through mHeader rather
        // than by binding.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.company_memo_list_header, null);
        mProjectListHeaderIv = mHeader.findViewById(R.id.m_project_list_header_iv);
        head_select_text_one = mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_two = mHeader.findViewById(R.id.head_select_text_two);
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
    }

    @Override
    protected void setupClick() {
        // Dereferences the header views, so setupView must have run first.
        head_select_text_one.setOnClickListener(this);
        head_select_text_two.setOnClickListener(this);
        mProjectListHeaderIv.setOnClickListener(this);

        // Picking the option already selected only closes the dialog; a new option resets
        // startIndex to 0, updates the header label and reloads.
        onReadItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = firstPageSelectionReadAdapter.getItem(position);

                if (str.equals(selectedReadString)) {
                    selectedReadString = str;
                    firstPageSelectionDialog.dismiss();
                }else {
                    startIndex = 0;
                    selectedReadString = str;
                    updateSelectShowText();
                    refreshData();
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
    }

    /**
     * Empty hook run when the header image is tapped; subclasses can override it.
     */
    public void createModule(){}

    private void updateSelectShowText(){
        // The "all" option is matched by its localized text; it restores the generic read-state
        // title unselected, while any other option is shown and marked selected.
        if (selectedReadString.equals(getString(R.string.all))){
            head_select_text_two.setText(getString(R.string.read_));
            head_select_text_two.setSelected(false);
        }else {
            head_select_text_two.setText(selectedReadString);
            head_select_text_two.setSelected(true);
        }
    }

    @Override
    protected void setupData() {
    }

    /**
     * Collects, in list order, the ids of entries whose type equals the argument; an empty list
     * gives an empty array, but a null list gives null.
     */
    public JSONArray buildIdArray(ArrayList<CommonSelectInfo> commonSelectInfos, int type){
        JSONArray jsonArray = new JSONArray();

        if (commonSelectInfos != null) {
            for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {
                if (commonSelectInfo.getType() == type) {
                    jsonArray.put(commonSelectInfo.getId());
                }
            }

            return jsonArray;
        }else {
            return null;
        }
    }

    public void showReadStateDialog(View view){
        // Marks the current choice in the adapter first; relies on onReadItemClickListener from
        // setupClick.
        firstPageSelectionReadAdapter.setSelectReadString(selectedReadString);
        firstPageSelectionDialog.setDialogTitle(R.string.read_)
                .setAdapter(firstPageSelectionReadAdapter)
                .setOnItemClick(onReadItemClickListener)
                .showPopupWindow(view);
    }

    @Override
    public void onFinish() {
        // The null check covers calls after the bound views are cleared; both the refresh and
        // load-more indicators stop before the base handler runs.
        if(mProjectListSrfl != null) {
            if(mProjectListSrfl.isRefreshing())
                mProjectListSrfl.finishRefresh();
            if(mProjectListSrfl.isLoading())
                mProjectListSrfl.finishLoadmore();
        }
        super.onFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_select_text_one:
                Intent intent = new Intent();
                intent.putExtra("AdapterSelectType", 2);
                intent.putExtra("SelectDepartment", true);
                intent.putExtra("SelectFriend", false);
                // The title is set only for 210 and 220; for other types the last title, initially
                // empty, is sent. Only 210 adds the isSelect flag.
                if (sourceType == 210){//已发送的
                    selectTitleText = getString(R.string.select_send_range);
                    intent.putExtra("isSelect", true);
                }else if (sourceType == 220){
                    selectTitleText = getString(R.string.select_range);
                }
                intent.putExtra("SelectData", commSelectInfos);
                intent.putExtra("SelectFriend", false);
                intent.putExtra("TitleText", selectTitleText);
                intent.putExtra("spacialRangeCommSelectInfos", spacialRangeCommSelectInfos);
                switchToActivityForResult("30", intent, SELECT_DEPARTMENT_AND_MEMBER);
                break;
            case R.id.head_select_text_two:
                showReadStateDialog(v);
                break;
            case R.id.m_project_list_header_iv:
                createModule();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case CREATE_NOTICE:
                    startIndex = 0;
                    refreshData();
                    break;
                case SELECT_DEPARTMENT_AND_MEMBER:
                    ArrayList<CommonSelectInfo> newrangeCommSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    boolean isSpacialRange = false;
                    // Exactly one entry of type 5, 6 or 7 is a special-range choice: id "0" or
                    // "-1" clears that type's filter, any other id replaces or adds it, and each
                    // change starts the member lookup. Example: the range holds a type-6 entry
                    // with id "3"; a result of one type-6 entry with id "-1" removes it, the range
                    // is empty, so members are cleared and the list reloads.
                    if (newrangeCommSelectInfos.size() == 1) {
                        CommonSelectInfo commonSelectInfo = newrangeCommSelectInfos.get(0);
                        if (commonSelectInfo.getType() == 5 || commonSelectInfo.getType() == 6 || commonSelectInfo.getType() == 7){
                            isSpacialRange = true;
                            CommonSelectInfo searchInfo = getCommonSelectInfoByType(commonSelectInfo.getType());
                            if (searchInfo != null){
                                if (commonSelectInfo.getId().equals("0") || commonSelectInfo.getId().equals("-1")){
                                    spacialRangeCommSelectInfos.remove(searchInfo);
                                    onGetMdDepartmentMemberByCondition();
                                }else {
                                    searchInfo.setId(commonSelectInfo.getId());
                                    searchInfo.setName(commonSelectInfo.getName());
                                    onGetMdDepartmentMemberByCondition();
                                }
                            }else {
                                if (commonSelectInfo.getId().equals("0") || commonSelectInfo.getId().equals("-1")){
                                    // Clearing a filter that is not set changes nothing, and this
                                    // break leaves the switch before the header text is updated.
                                    break;
                                }else {
                                    spacialRangeCommSelectInfos.add(commonSelectInfo);
                                    onGetMdDepartmentMemberByCondition();
                                }
                            }
                        }
                    }

                    // With both old and new selections empty nothing changes. For a special-range
                    // choice commSelectInfos is kept and no direct reload happens here, since the
                    // member lookup path reloads.
                    if (commSelectInfos.size() == 0 && newrangeCommSelectInfos.size() == 0){
                        break;
                    }else {
                        if (!isSpacialRange) {
                            commSelectInfos = newrangeCommSelectInfos;
                        }
                        updateSelectDepartmentText();
                        if (!isSpacialRange) {
                            refreshData();
                        }
                    }
                    break;
                default:
                    refreshData();
                    break;
            }
        }
    }

    public void onGetMdDepartmentMemberByCondition() {
        // With no special range there is nothing to look up, so member results are dropped and the
        // list reloads at once.
        if (spacialRangeCommSelectInfos.size() == 0) {
            departmentMemberInfos.clear();
            refreshData();
        } else {
            JSONObject _json = new JSONObject();
            JSONObject _orJson = new JSONObject();
            try {
                // Type 5 maps to Duty, 6 to Grade and 7 to JoinDateYear under "_or"; ids must be
                // numeric strings, since Integer.parseInt throws NumberFormatException otherwise.
                for (CommonSelectInfo commonSelectInfo : spacialRangeCommSelectInfos) {
                    if (commonSelectInfo.getType() == 5) {
                        _orJson.put("Duty", Integer.parseInt(commonSelectInfo.getId()));
                    }else if (commonSelectInfo.getType() == 6) {
                        _orJson.put("Grade", Integer.parseInt(commonSelectInfo.getId()));
                    }else if (commonSelectInfo.getType() == 7) {
                        _orJson.put("JoinDateYear", Integer.parseInt(commonSelectInfo.getId()));
                    }
                }

                // Asks for up to 500 members from the first, with State and GroupEmployeeId fixed
                // at 1.
                _json.put("_from", 0);
                _json.put("_count", 500);
                _json.put("State", 1);
                _json.put("GroupEmployeeId", 1);
                _json.put("_or", _orJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the department of the first entry in GlobalData's companyInfos, which must be
            // non-empty; the result arrives in getDepartmentAndMembersOnSuccess.
            getMdDepartmentMemberByConditionPresenter.getMdDepartmentMemberByCondition(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(), _json);
        }
    }

    /**
     * Returns the first special-range entry of the given type, or null, which callers read as "add
     * rather than edit".
     */
    public CommonSelectInfo getCommonSelectInfoByType(int type) {
        for (CommonSelectInfo commonSelectInfo : spacialRangeCommSelectInfos) {
            if (type == commonSelectInfo.getType()) {
                return commonSelectInfo;
            }
        }
        return null;
    }

    public void updateSelectDepartmentText(){
        if (commSelectInfos != null) {
            // With no selection of either kind the label reverts to the default for sourceType,
            // using the medical-app wording for 220 when RUtils.isMedicalApp() is true, and is
            // unselected.
            if (commSelectInfos.size() == 0 && spacialRangeCommSelectInfos.size() == 0) {
                if (sourceType == 210) {//已发送的
                    head_select_text_one.setText(R.string.release_range);
                } else if (sourceType == 220) {
                    head_select_text_one.setText(R.string.department_creater);
                    if (RUtils.isMedicalApp()){
                        head_select_text_one.setText("科室/创建人");
                    }
                }
                head_select_text_one.setSelected(false);
            } else {
                head_select_text_one.setText("");
                int memberNum = 0;
                int departmentNum = 0;
                // Only types 1 and 2 are counted; other types in commSelectInfos leave the label
                // alone. Example: 3 members and 2 departments give "3人（含2个部门）", or 科室 in the
                // medical app.
                for (CommonSelectInfo commonSelectInfo : commSelectInfos) {
                    if (commonSelectInfo.getType() == 1) {
                        memberNum++;
                    } else if (commonSelectInfo.getType() == 2) {
                        departmentNum++;
                    }
                }
                if (memberNum == 0 && departmentNum != 0) {
                    head_select_text_one.setText(departmentNum + "个部门");
                    if (RUtils.isMedicalApp()){
                        head_select_text_one.setText(departmentNum + "个科室");
                    }
                } else if (memberNum != 0 && departmentNum == 0) {
                    head_select_text_one.setText(memberNum + "人");
                } else if (memberNum != 0 && departmentNum != 0) {
                    head_select_text_one.setText(memberNum + "人（含" + departmentNum + "个部门）");
                    if (RUtils.isMedicalApp()){
                        head_select_text_one.setText(memberNum + "人（含" + departmentNum + "个科室）");
                    }
                }

                // A comma separates the count text from the special-range names only when both are
                // present.
                if (head_select_text_one.getText().toString().length() > 0 && spacialRangeCommSelectInfos.size() > 0) {
                    head_select_text_one.append(",");
                }

                // Names are joined with a trailing comma that is then cut off; e.g. "A" and "B"
                // build "A,B," and append "A,B". With only special ranges set, the label is just
                // these names.
                String str = "";
                for (CommonSelectInfo commonSelectInfo : spacialRangeCommSelectInfos) {
                    str = str + commonSelectInfo.getName() + ",";
                }

                if (str.length() > 0) {
                    str = str.substring(0, str.length() - 1);
                    head_select_text_one.append(str);
                }

                head_select_text_one.setSelected(true);
            }
        }

    }

    @Override
    public void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        // The member list is refilled in place, so the field keeps the same list object, and the
        // list reloads to apply the new members.
        this.departmentMemberInfos.clear();
        this.departmentMemberInfos.addAll(departmentMemberInfos);

        refreshData();
    }
}
