/*
 * Lists the trainee members of one project and lets the user filter them by college, batch and
 * state through a shared popup dialog. Each filter change or pull-to-refresh rebuilds a JSON
 * condition and asks GetTraineeMemberPresenter for the list; the result arrives in
 * onGetTraineeMembersSuccess, which refills the two row lists the adapter reads. In type 1 tapping
 * a row opens a detail screen; in type 2 rows toggle membership in selectUserList, which is
 * mirrored as a strip of avatars and returned to the caller on confirm. setupClick relies on the
 * header labels created in setupView, so setupView must run first.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_SchoolInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.SelectCadeterAdapter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.presenter.SchoolPresenter;
import com.cytenor.medical.company.view.GetSchoolListView;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements both presenter callbacks; the filter options, the selection and the displayed rows
 * are all kept as activity fields shared between the click handlers and those callbacks.
 */
public class M_CadeterListActivity extends BaseActivity implements GetTraineeMemberView,GetSchoolListView {

    @BindView(R.id.m_select_manger_tt)
    TemplateTitle mSelectMangerTt;
    private TextView txt_more;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_select_user_rv)
    RecyclerView mSelectUserRv;
    @BindView(R.id.m_select_all_llt)
    LinearLayout mSelectAllLlt;

    private SelectCadeterAdapter mSelectUserAdapter;
    /**
     * Selection mode from the "AdapterSelectType" extra: 1 opens a detail screen on row tap and
     * hides the confirm and search UI, 2 lets the user pick several rows.
     */
    private int mAdapterType = 1;
    private String titleText = "";
    /**
     * Backing list of the adapter and the suspension decoration; after setupView it is only
     * cleared and refilled in place, never reassigned, so both keep seeing the same object.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    /**
     * Full result of the last fetch; search filters from it and cancelling search copies it back
     * into userInfos.
     */
    private ArrayList<UserInfo> allUserInfos = new ArrayList<>();
    @BindView(R.id.m_dock_point_srfl)
    SmartRefreshLayout mDockPointSrfl;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @BindView(R.id.common_select_all_checkbox)
    CheckBox commonSelectAllCheckbox;
    @BindView(R.id.common_select_all_text)
    TextView commonSelectAllText;
    @BindView(R.id.common_select_all_rlt)
    RelativeLayout commonSelectAllRlt;
    private String userId = "";
    /**
     * Trainees picked in type 2, matched by user id through isContainUser rather than by object
     * identity; returned as "UserInfoList" on confirm.
     */
    private ArrayList<UserInfo> selectUserList;
    private Handler handler = new Handler();
    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    private SchoolPresenter schoolPresenter;
    /**
     * College id and name pairs behind SchoolStrings; getCollegeId maps the chosen label back to
     * an id through this list.
     */
    private ArrayList<M_SchoolInfo> schoolInfos = new ArrayList<>();

    public FirstPageSelectionDialog firstPageSelectionDialog;

    private TextView head_select_text_school;
    private TextView head_select_text_batch;
    private TextView head_select_text_state;

    public SelectStringAdapter firstPageSelectionSchoolAdapter;
    public SelectStringAdapter firstPageSelectioBatchAdapter;
    public SelectStringAdapter firstPageSelectioStateAdapter;

    public String selectedSchool = "院校";
    public String selectedBatch = "批次";
    public String selectedState = "状态";

    /**
     * Option lists for the three dialogs; each gets "全部" as its first entry, and an item click
     * reads the chosen text by the clicked position in the same list.
     */
    public List<String> SchoolStrings = new ArrayList<>();
    public List<String> BatchStrings = new ArrayList<>();
    public List<String> StateStrings = new ArrayList<>();

    /**
     * Lets only the first successful fetch build the college options, so later filtered fetches,
     * which may span fewer colleges, do not shrink the choices.
     */
    private boolean firstIn = true;

    @BindView(R.id.gifview)
    GifImageView gifview;

    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;
    private ImageView mProjectListHeaderIv;
    private LinearLayoutManager layoutManager;
    private View mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String traineeId;
    @Override
    protected void setContentView() {
        setContentView(R.layout.m_activity_select_cadeter_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent()
    {
        // Read from the "ProjectId" extra and passed as the first argument of every member
        // request.
        traineeId = getIntent().getStringExtra("ProjectId");
        userInfos = new ArrayList<>();
        allUserInfos = new ArrayList<>();
        Intent intent = getIntent();
        mAdapterType = intent.getIntExtra("AdapterSelectType", 1);
        if (mAdapterType == 1) {
            if (intent.hasExtra("UserInfo")) {
                userId = intent.getStringExtra("UserInfo");
            }
        } else if (mAdapterType == 2) {
            // Unchecked cast; a missing extra leaves the list null and it is replaced just below.
            if (intent.hasExtra("UserInfoList"))
                selectUserList = (ArrayList<UserInfo>) intent.getSerializableExtra("UserInfoList");
        }
        // Guarantees a non-null selection so size checks and loops need no null test; in type 1 it
        // stays empty, which keeps the confirm text disabled.
        if (selectUserList == null) {
            selectUserList = new ArrayList<>();
        }
        titleText = "实习生档案";
    }

    @Override
    protected void setupPresenter(){
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
        schoolPresenter = new SchoolPresenter(this);
        // Marks rows of userInfos whose user id appears in the preselected list as selected.
        if(selectUserList != null){
            for(UserInfo u : selectUserList){
                if(u instanceof M_TraineeMemberInfo){
                    UserInfo containUser = isContainUser(((M_TraineeMemberInfo) u).getUserId(),userInfos);
                    if(containUser != null){
                        containUser.setSelect(true);
                    }
                }
            }
        }
    }

    /**
     * Linear search returning the first entry with the given id, or null. Trainee entries are
     * compared by getUserId, any other UserInfo by getId, and null entries of the other kind are
     * skipped. Used both on selectUserList and on row lists, so a row and its stored selection may
     * be different objects with the same id.
     */
    public UserInfo isContainUser(String id, ArrayList<UserInfo> allUserInfos){
        for(UserInfo u : allUserInfos){
            if(u instanceof M_TraineeMemberInfo){
                if(((M_TraineeMemberInfo) u).getUserId().equals(id)){
                    return u;
                }
            }else{
                if(u != null){
                    if(id.equals(u.getId())){
                        return u;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void setupView() {

        mSelectAllLlt.setVisibility(View.GONE);

        // Only pull-to-refresh is enabled; every request returns the whole filtered list, so there
        // are no further pages to load.
        mDockPointSrfl.setEnableLoadmore(false);
        // 默认 筛选条件

        setupSelectCondition();

        // The title's right-hand text serves as the confirm button; it starts grey and
        // updateBtnNum recolours and enables it once something is selected.
        txt_more = (TextView) mSelectMangerTt.findViewById(R.id.txt_more);
        txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(),R.color.font_light_gray));
        mSelectMangerTt.setTitleText(RUtils.filerEmpty(titleText));
        mSelectMangerTt.setMoreTextContext(getString(R.string.confirm));
        mSelectMangerTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hands back the current selection list under the same "UserInfoList" key
                // used to receive it.
                Intent data = new Intent();
                data.putExtra("UserInfoList", selectUserList);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Type 1 hides confirm and search; otherwise an avatar is rebuilt for each preselected
        // user so the strip matches the list passed in.
        if (mAdapterType == 1) {
            mSelectMangerTt.setMoreTextVisible(View.GONE);
            shareWhereSearchLlt.setVisibility(View.GONE);
            mSearchLlt.setVisibility(View.GONE);
            mEtSearchLlt.setVisibility(View.GONE);
        } else {
            for (UserInfo userInfo : selectUserList) {
                showCheckImage(userInfo);
            }

        }
        // Sorts in place with the same index helper applied to each fetched result in
        // onGetTraineeMembersSuccess.
        new MyIndexBarDataHelperImpl().sortSourceDatas(userInfos);

        mSelectUserAdapter = new SelectCadeterAdapter(R.layout.m_select_cadeter_item, userInfos);

        mSelectUserAdapter.setmAdapterType(mAdapterType);
        layoutManager = new LinearLayoutManager(this);
        mSelectUserRv.setLayoutManager(layoutManager);
        mSelectUserRv.setAdapter(mSelectUserAdapter);

        // The header holds the three filter labels. Because it is an adapter header, child-view
        // lookups by position must add getHeaderLayoutCount, and the decoration is told the header
        // count.
        mHeader = LayoutInflater.from(this).inflate(R.layout.cadeter_list_header,null);
        mProjectListHeaderIv = (ImageView) mHeader.findViewById(R.id.m_project_list_header_iv);
        head_select_text_school = (TextView)mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_batch = (TextView)mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_state = (TextView)mHeader.findViewById(R.id.head_select_text_tree);
        head_select_text_school.setText("院校");
        head_select_text_batch.setText("批次");
        head_select_text_state.setText("状态");
        mProjectListHeaderIv.setVisibility(View.GONE);
        mSelectUserAdapter.addHeaderView(mHeader);

        // Outer users get no college filter, so their requests never carry a CollegeId.
        if(GlobalData.getInstace().user.isOuter()){
            head_select_text_school.setVisibility(View.GONE);
        }

        // Section titles are 30dp tall with 14sp text, converted to pixels for this display; the
        // decoration reads the same userInfos object the adapter shows.
        SuspensionDecoration mDecoration = new SuspensionDecoration(this, userInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.font_black))
                .setHeaderViewCount(mSelectUserAdapter.getHeaderLayoutCount());
        ;
        mSelectUserRv.addItemDecoration(mDecoration);
        mSelectUserRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Sets the confirm text from the preselected count, e.g. two preselected users give the
        // sure text followed by "(2)".
        updateBtnNum();

        // First load; all three filters are "全部" at this point, none of them maps to a value, so
        // only "_filter" is sent.
        getTraineeMemberByCondition();
    }

    /**
     * Adds each filter only when its label maps to a value: an empty college id or a -1 state or
     * season leaves the key out. For example, choosing a state while college and batch stay "全部"
     * sends only "State" plus "_filter", where showCollege is always 1. A JSONException is printed
     * and the request still goes out with whatever was already put.
     */
    public void getTraineeMemberByCondition(){
        JSONObject jsonObject = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            if(!RUtils.isEmpty(getCollegeId())){
                jsonObject.put("CollegeId",getCollegeId());
            }
            if(getState() != -1){
                jsonObject.put("State",getState());
            }
            if(getSeason() != -1){
                jsonObject.put("Season",getSeason());
            }
            filter.put("showCollege",1);
            jsonObject.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTraineeMemberPresenter.getTraineeMemberByCondition(traineeId,jsonObject);
    }

    /**
     * Returns the id of the first college whose name equals the selected label, or "" for "全部" or
     * any unknown name; two colleges with the same name would both map to the first one's id.
     */
    public String getCollegeId(){
        for (M_SchoolInfo m_schoolInfo : schoolInfos) {
            if(selectedSchool.equals(m_schoolInfo.getCN_Name())){
                return m_schoolInfo.getId();
            }
        }
        return "";
    }

    /**
     * Maps the selected state label to its dictionary value by name, returning -1 when nothing
     * matches, such as for "全部".
     */
    public int getState(){
        List<Dictionary> PoststateDiciorys = M_globalData.getInstace().PoststateDiciorys;
        for (Dictionary dictionary : PoststateDiciorys) {
            if(selectedState.equals(dictionary.getName())){
                return dictionary.getValue();
            }
        }
        return -1;
    }
    /**
     * Same lookup for the batch label against the recruit student type dictionaries; the value is
     * sent as "Season".
     */
    public int getSeason(){
        for (Dictionary dictionary : M_globalData.getInstace().getRecruitStudentTypeDictionaries()) {
            if(selectedBatch.equals(dictionary.getName())){
                return dictionary.getValue();
            }
        }
        return -1;
    }

    /**
     * One dialog instance serves all three filters; the show methods swap its title, adapter and
     * listener before each display. The option lists are appended to, so this must run only once
     * or "全部" and every dictionary name would be repeated.
     */
    private void setupSelectCondition() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(M_CadeterListActivity.this, R.style.FirstPagePopDilaog);

        selectedSchool = "全部";
        selectedBatch = "全部";
        selectedState = "全部";

        SchoolStrings.add("全部");
        BatchStrings.add("全部");
        StateStrings.add("全部");
        List<Dictionary> recruitStudentTypeDictionaries = M_globalData.getInstace().getRecruitStudentTypeDictionaries();
        for (Dictionary dictionary : recruitStudentTypeDictionaries) {
            BatchStrings.add(dictionary.getName());
        }
        List<Dictionary> PoststateDiciorys = M_globalData.getInstace().PoststateDiciorys;
        for (Dictionary dictionary : PoststateDiciorys) {
            StateStrings.add(dictionary.getName());
        }
        firstPageSelectionSchoolAdapter = new SelectStringAdapter(this);
        firstPageSelectionSchoolAdapter.setSelectString(selectedSchool);
        firstPageSelectionSchoolAdapter.setReadList(SchoolStrings);

        firstPageSelectioBatchAdapter = new SelectStringAdapter(this);
        firstPageSelectioBatchAdapter.setSelectString(selectedBatch);
        firstPageSelectioBatchAdapter.setReadList(BatchStrings);

        firstPageSelectioStateAdapter = new SelectStringAdapter(this);
        firstPageSelectioStateAdapter.setSelectString(selectedBatch);
        firstPageSelectioStateAdapter.setReadList(StateStrings);
    }

    @Override
    protected void setupClick() {
        // Refresh resends the current filter condition; onFinish ends the refresh animation.
        mDockPointSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTraineeMemberByCondition();
            }
        });
        head_select_text_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSchoolDialog(v);
            }
        });

        head_select_text_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBacthDialog(v);
            }
        });

        head_select_text_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDialog(v);
            }
        });

        // The three item listeners are created here and handed to the dialog only when it is
        // shown. Picking the option that is already chosen just closes the dialog without a new
        // request; any other choice updates the label and refetches.
        onSchoolItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String SchoolString = SchoolStrings.get(position);
                if (SchoolString.equals(selectedSchool)) { // 已经被选中
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedSchool = SchoolString;
                    updateSelectSchoolShowText();
                    getTraineeMemberByCondition();
                    firstPageSelectionDialog.dismiss();

                }
            }
        };

        onoBatchItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String BatchString = BatchStrings.get(position);
                if (BatchString.equals(selectedBatch)) { // 已经被选中
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedBatch = BatchString;
                    updateSelectBacthShowText();
                    getTraineeMemberByCondition();
                    firstPageSelectionDialog.dismiss();

                }
            }
        };

        onStateItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String StateString = StateStrings.get(position);
                if (StateString.equals(selectedState)) { // 已经被选中
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedState = StateString;
                     updateSelectStateShowText();
                    getTraineeMemberByCondition();
                    firstPageSelectionDialog.dismiss();

                }
            }
        };

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // The query is trimmed and stripped of single quotes. An empty query clears the
                // rows instead of showing everything; the full list comes back only through
                // cancel.
                String s = mSearchEt.getText().toString().trim().replace("'", "");
                if (RxDataTool.isNullString(s)) {
                    userInfos.clear();
                    mSelectUserAdapter.notifyDataSetChanged();
                } else {
                    search(s);
                }
            }
        });
        // Entering search mode hides the title and filters and empties the list until the user
        // types.
        mSearchLlt.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                mSearchLlt.setVisibility(View.GONE);
                mEtSearchLlt.setVisibility(View.VISIBLE);
                mSelectMangerTt.setVisibility(View.GONE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                userInfos.clear();
                mSelectUserAdapter.notifyDataSetChanged();
            }
        });
        // Cancel hides the keyboard, restores the title and refills the rows from allUserInfos,
        // dropping any search filtering.
        mCancelText.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                hideMsgInputKeyboard();
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                mSelectMangerTt.setVisibility(View.VISIBLE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                userInfos.clear();
                userInfos.addAll(allUserInfos);
                mSelectUserAdapter.notifyDataSetChanged();
            }
        });
        // The position here is the data index without the header, which is why the checkbox lookup
        // adds the header count.
        mSelectUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = mSelectUserAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.m_select_user_rlt:
                        // Type 1 assumes every row is a trainee and opens screen "377" with that
                        // trainee's user id and project id.
                        if (mAdapterType == 1) {
                            M_TraineeMemberInfo m_traineeMemberInfo = (M_TraineeMemberInfo) userInfo;
                            Intent intent = new Intent();
                            intent.putExtra("UserId", m_traineeMemberInfo.getUserId());
                            intent.putExtra("ProjectId",m_traineeMemberInfo.getProjectId());
                            switchToActivity("377", intent);
                        } else if (mAdapterType == 2) {
                            // Looks up the row's checkbox by adapter position including the
                            // header, then turns off its own click handling so the row click alone
                            // drives the toggle.
                            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(mSelectUserRv, position + adapter.getHeaderLayoutCount(), R.id.user_checkbox);
                            checkBox.setClickable(false);
                            checkBox.setFocusable(false);
                            if (userInfo != null) {
                                // Toggle by user id: an absent trainee is added and gets an
                                // avatar; a present one has its stored instance removed, which may
                                // differ from the row object, and its avatar deleted by the same
                                // id used as the avatar tag.
                                UserInfo userInfo1 = isContainUser(((M_TraineeMemberInfo) userInfo).getUserId(), selectUserList);
                                if (userInfo1 == null) {
                                    selectUserList.add(userInfo);
                                    showCheckImage(userInfo);
                                } else {
                                    selectUserList.remove(userInfo1);
                                    if(userInfo1 instanceof M_TraineeMemberInfo){
                                        deleteImage(((M_TraineeMemberInfo) userInfo1).getUserId());
                                    }else{
                                        deleteImage(userInfo1.getId());
                                    }
                                }
                                // The row's select flag is set to match the selection list, and
                                // the checkbox is then set to match it.
                                userInfo.setSelect(userInfo1 == null);
                                checkBox.setEnabled(false);
                                checkBox.setChecked(userInfo.isSelect());
                                checkBox.setEnabled(true);
                            }
                            // Refreshes the confirm count after each toggle.
                            updateBtnNum();
                        }

                        break;

                }
            }
        });
    }

    AdapterView.OnItemClickListener onSchoolItemClickListener;
    AdapterView.OnItemClickListener onoBatchItemClickListener;
    AdapterView.OnItemClickListener onStateItemClickListener;
    /**
     * A choice equal to the R.string.all text resets the label to its default text and clears the
     * view's selected state; any other choice is shown as the label and marks it selected.
     */
    private void updateSelectStateShowText() {
        if (selectedState.equals(getString(R.string.all))) {
            head_select_text_state.setText("状态");
            head_select_text_state.setSelected(false);
        } else {
            head_select_text_state.setText(selectedState);
            head_select_text_state.setSelected(true);
        }
    }
    private void updateSelectBacthShowText() {
        if (selectedBatch.equals(getString(R.string.all))) {
            head_select_text_batch.setText("批次");
            head_select_text_batch.setSelected(false);
        } else {
            head_select_text_batch.setText(selectedBatch);
            head_select_text_batch.setSelected(true);
        }
    }
    private void updateSelectSchoolShowText() {
        if (selectedSchool.equals(getString(R.string.all))) {
            head_select_text_school.setText("院校");
            head_select_text_school.setSelected(false);
        } else {
            head_select_text_school.setText(selectedSchool);
            head_select_text_school.setSelected(true);
        }
    }

    /**
     * Resets the list and current choice on this filter's adapter, then points the shared dialog
     * at it and anchors the popup to the tapped label.
     */
    public void showSchoolDialog(View view) {
        firstPageSelectionSchoolAdapter.setReadList(SchoolStrings);
        firstPageSelectionSchoolAdapter.setSelectString(selectedSchool);
        firstPageSelectionDialog
                .setDialogTitle(R.string.m_school)
                .setAdapter(firstPageSelectionSchoolAdapter)
                .setOnItemClick(onSchoolItemClickListener)
                .showPopupWindow(view);
    }

    /**
     * Same steps for the batch filter with its own adapter and listener.
     */
    public void showBacthDialog(View view) {
        firstPageSelectioBatchAdapter.setReadList(BatchStrings);
        firstPageSelectioBatchAdapter.setSelectString(selectedBatch);
        firstPageSelectionDialog
                .setDialogTitle(R.string.m_batch)
                .setAdapter(firstPageSelectioBatchAdapter)
                .setOnItemClick(onoBatchItemClickListener)
                .showPopupWindow(view);
    }

    /**
     * Same steps for the state filter; the current choice is set again here before the dialog
     * opens.
     */
    public void showStateDialog(View view) {
        firstPageSelectioStateAdapter.setReadList(StateStrings);
        firstPageSelectioStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog
                .setDialogTitle(R.string.m_state)
                .setAdapter(firstPageSelectioStateAdapter)
                .setOnItemClick(onStateItemClickListener)
                .showPopupWindow(view);
    }

    @Override
    protected void setupData() {

    }

    /**
     * Case-sensitive substring match on nickname or remark name, rebuilding userInfos in place
     * from the full list; rows keep their select flags because they are the same objects.
     */
    private void search(String s) {
        userInfos.clear();
        for (UserInfo friendInfo : allUserInfos) {
            if (friendInfo.getNickName().contains(s) || friendInfo.getRemarkName().contains(s)) {
                userInfos.add(friendInfo);
            }
        }
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one avatar for a selected user to the horizontal strip and hides the empty-selection
     * tip. The avatar's tag is the user id for trainees, or getId otherwise, which is what
     * deleteImage and the avatar click look up.
     */
    public void showCheckImage(UserInfo userInfo) {
        if (noDataTips.getVisibility() == View.VISIBLE) {
            noDataTips.setVisibility(View.GONE);
        }
        /**
         * 动态创建ImageView控件用于加载图片
         */
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(108, 108, 1.0f);
        /**
         * 6是图标的间距，3是图标的上下边界
         */
        View view = LayoutInflater.from(this).inflate(R.layout.common_select_header_item, null);
        ImageView headImage = (ImageView) view.findViewById(R.id.iv_header);
        // Avatars are 108 by 108 pixels with weight 1; margins are raw pixels, not dp.
        menuLinerLayoutParames.setMargins(6, 3, 6, 3);
        RUtils.setSmallHead(this, headImage, userInfo.getFaceImage());
        if(userInfo instanceof M_TraineeMemberInfo){
            view.setTag(((M_TraineeMemberInfo)userInfo).getUserId());
        }else{
            view.setTag(userInfo.getId());
        }
        linearLayoutMenu.addView(view, menuLinerLayoutParames);
        /**给新创建的控件设置监听事件*/
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 每个item都有一个tag，用于标识item的对象信息，方便后期根据不同的指标来查找不同的item
                 * */
                String id = (String) v.getTag();
                // Tapping an avatar deselects that user: it leaves the selection list, the
                // matching row in allUserInfos is unflagged so its checkbox clears on the rebind,
                // and the avatar is removed.
                UserInfo userInfo1 = isContainUser(id, selectUserList);
                if (userInfo1 != null) {
                    selectUserList.remove(userInfo1);
                    userInfo1.setSelect(!userInfo1.isSelect());
                    UserInfo rowUser = isContainUser(id, allUserInfos);
                    if (rowUser != null) {
                        rowUser.setSelect(false);
                    }
                    deleteImage(id);
                    mSelectUserAdapter.notifyDataSetChanged();
                }

            }
        });
        // Delayed 100 ms so the newly added avatar is laid out before scrolling to the right end,
        // keeping the latest pick visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonScrolMenu.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * Finds the avatar by its tag with equals on the id string, removes it, shows the empty tip
     * once the selection is empty, and updates the confirm text.
     */
    public void deleteImage(String Id) {
        View view = linearLayoutMenu.findViewWithTag(Id);
        linearLayoutMenu.removeView(view);
        if (selectUserList.size() == 0 && noDataTips.getVisibility() == View.GONE) {
            noDataTips.setVisibility(View.VISIBLE);
        }
        updateBtnNum();
    }

    /**
     * With a non-empty selection the confirm is enabled, blue and shows the count, e.g. three
     * users give the sure text followed by "(3)"; with none it is disabled, grey and shows the
     * bare text. The size cannot be negative, so one of the two branches always runs.
     */
    public void updateBtnNum() {
        if (selectUserList.size() > 0) {
            txt_more.setEnabled(true);
            txt_more.setClickable(true);
            txt_more.setText(getString(R.string.sure) + "(" + selectUserList.size() + ")");
            txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(),R.color.memo_info_blue));
        } else if (selectUserList.size() == 0) {
            txt_more.setEnabled(false);
            txt_more.setClickable(false);
            txt_more.setText(getString(R.string.sure));
            txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(),R.color.font_light_gray));
        }
    }

    /**
     * Ends the pull-to-refresh animation whenever a presenter call completes, then lets the base
     * class finish its own handling.
     */
    @Override
    public void onFinish() {
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Replaces both row lists with the sorted result; both hold the same objects, so select flags
     * set here show in search results too. Each row's flag is recomputed from selectUserList by
     * user id, so picks survive refetches and filter changes.
     */
    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> m_traineeMemberInfos) {

        allUserInfos.clear();
        userInfos.clear();

        new MyIndexBarDataHelperImpl().sortSourceDatas(m_traineeMemberInfos);
        allUserInfos.addAll(m_traineeMemberInfos);
        userInfos.addAll(m_traineeMemberInfos);
        for (M_TraineeMemberInfo m_traineeMemberInfo : m_traineeMemberInfos) {
            m_traineeMemberInfo.setSelect(isContainUser(m_traineeMemberInfo.getUserId(), selectUserList) != null);
        }

        mSelectUserAdapter.notifyDataSetChanged();
        // On the first fetch only, builds the college options from the rows, skipping ids already
        // seen. Rows from colleges A, A and B yield "全部", then A's name, then B's name.
        if(firstIn){
            schoolInfos.clear();
            SchoolStrings.clear();
            SchoolStrings.add("全部");
            for (M_TraineeMemberInfo m_traineeMemberInfo : m_traineeMemberInfos) {
                if(!containsSchool(m_traineeMemberInfo.getCollegeId())){
                    M_SchoolInfo m_schoolInfo = new M_SchoolInfo();
                    m_schoolInfo.setId(m_traineeMemberInfo.getCollegeId());
                    m_schoolInfo.setCN_Name(m_traineeMemberInfo.getCollegeName());
                    schoolInfos.add(m_schoolInfo);
                    SchoolStrings.add(m_schoolInfo.getCN_Name());
                }
            }
        }
        firstIn = false;
    }


    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfo) {

    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }

    /**
     * Checks by college id equality against the options built so far.
     */
    public boolean containsSchool(String id){
        for (M_SchoolInfo m_schoolInfo : schoolInfos) {
            if(m_schoolInfo.getId().equals(id)){
                return true;
            }
        }
        return  false;
    }

    /**
     * Replaces the college pairs with the given list and appends each name to SchoolStrings
     * without clearing it, so options already present stay.
     */
    @Override
    public void getSchoolListOnSuccess(ArrayList<M_SchoolInfo> schoolInfos) {
        this.schoolInfos = schoolInfos;
        for (M_SchoolInfo m_schoolInfo : schoolInfos) {
            SchoolStrings.add(m_schoolInfo.getCN_Name());
        }
    }
}
