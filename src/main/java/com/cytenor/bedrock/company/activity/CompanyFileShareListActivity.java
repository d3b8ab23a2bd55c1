/*
 * Lets the user pick departments or members of a company and send them a read reminder for one
 * cloud file or folder. setupIntent packs the item into the ModuleInfo JSON, and setupView asks
 * ProjectFileSharePresenter for the item's share targets. Either success callback drops the
 * current user from that list and calls showFragemt, which opens the first
 * CompanyFileShareListFragment and seeds the breadcrumb bar. The breadcrumb list
 * headDepartmentInfos and the fragments list stay index-aligned and are trimmed together on
 * breadcrumb taps and back presses. Confirm builds the abstract and Desc and opens a dialog whose
 * send button hands the note to SendReadingRemindPresenter, whose success callback closes the
 * screen.
 */
package com.cytenor.bedrock.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.CommonAdapter;
import com.cytenor.bedrock.company.fragment.CompanyFileShareListFragment;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.cytenor.bedrock.project.presenter.ProjectFileSharePresenter;
import com.cytenor.bedrock.project.presenter.SendReadingRemindPresenter;
import com.cytenor.bedrock.project.view.ProjectFileShareView;
import com.cytenor.bedrock.project.view.SendReadingRemindView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyFileShareListActivity extends BaseActivity implements ProjectFileShareView, SendReadingRemindView {
    /**
     * Breadcrumb adapter created in showFragemt; its own click handler reads items back through
     * this field, so it is null until the share list has loaded.
     */
    public CommonAdapter commonAdapter;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    private String companyId = "";
    /**
     * Read from the intent and only forwarded to the fragment as its "type" argument.
     */
    private int type = 0;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;
    @BindView(R.id.m_select_from_friend_rlt)
    RelativeLayout mSelectFromFriendRlt;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.common_select_horizontal_llt)
    LinearLayout commonSelectHorizontalLlt;
    @BindView(R.id.select_common_container)
    FrameLayout selectCommonContainer;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.all_top_view_llt)
    LinearLayout allTopViewLlt;
    @BindView(R.id.common_select_title_text)
    TextView commonSelectTitleText;
    @BindView(R.id.common_select_title_rlt)
    RelativeLayout commonSelectTitleRlt;
    private Handler handler = new Handler();
    /**
     * Breadcrumb entries, one per opened fragment level; entry i names the level shown by
     * fragments.get(i), so both lists must always be trimmed together.
     */
    public ArrayList<DepartmentInfo> headDepartmentInfos = new ArrayList<>();
    public ArrayList<CompanyFileShareListFragment> fragments = new ArrayList<>();
    private ProjectFileSharePresenter projectFileSharePresenter;
    private FolderInfo folderInfo;
    private int fileType;
    /**
     * JSON text describing the reminded item, built once in setupIntent and embedded both in Desc
     * and, parsed again, in the reading-remind request.
     */
    private String ModuleInfo = "";
    public FragmentManager fragmentManager;

    /**
     * The level currently shown; deleteImage calls into it, so chip removal relies on showFragemt
     * having run first.
     */
    public CompanyFileShareListFragment commonSelectFragment;
    @BindView(R.id.m_select_from_company_rlt)
    RelativeLayout mSelectFromCompanyRlt;
    @BindView(R.id.header_name_rv)
    public RecyclerView headerNameRv;
    /**
     * Current selection shared by the chip row, the confirm button and the send loop; setupIntent
     * guarantees it is non-null.
     */
    public ArrayList<CommonSelectInfo> commonSelectInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        companyId = intent.getStringExtra("CompanyId");
        type = intent.getIntExtra("type", 0);
        commonSelectInfos = (ArrayList<CommonSelectInfo>) intent.getSerializableExtra("selectData");
        shareInfos = (ArrayList<FileShareInfo>) intent.getSerializableExtra("shareInfos");
        fileType = intent.getIntExtra("fileType", 0);
        folderInfo = (FolderInfo) intent.getSerializableExtra("folderInfo");
        // An empty list stands in when no preselection was passed, so the size checks and loops
        // below never meet null.
        if (commonSelectInfos == null) {
            commonSelectInfos = new ArrayList<>();
        }
        JSONObject moduleInfo = new JSONObject();
        try {
            moduleInfo.put("FileId", folderInfo.getId());
            // fileType 2 is handled as a single file and uses the file name; any other value is
            // handled as a folder, using the folder name and adding FolderType 1.
            if (fileType == 2) {
                moduleInfo.put("FileName", folderInfo.getFileName());
            } else {
                moduleInfo.put("FileName", folderInfo.getFolderName());
                moduleInfo.put("FolderType", 1);
            }
            moduleInfo.put("StorageId", folderInfo.getStorageId());
            moduleInfo.put("CompanyId", companyId);
            moduleInfo.put("FileType", fileType);
        } catch (JSONException e) {
            // On a JSON error the keys already put remain and ModuleInfo is still written from the
            // partial object.
            e.printStackTrace();
        }
        ModuleInfo = moduleInfo.toString();

    }

    @Override
    protected void setupPresenter() {
        projectFileSharePresenter = new ProjectFileSharePresenter(this);
        sendReadingRemindPresenter = new SendReadingRemindPresenter(this);

    }

    @Override
    protected void setupView() {
        mSearchLlt.setVisibility(View.GONE);
        mSelectFromFriendRlt.setVisibility(View.GONE);

        // fileType 1 requests the folder share list, every other value the file share list; the
        // result arrives in onGetFolderShareListSuccess or onGetShareListSuccess, which build the
        // fragment and breadcrumb, so nothing below exists until then.
        if (fileType == 1) {
            projectFileSharePresenter.getCompanyFolderShareTargetList(folderInfo.getStorageId(), folderInfo.getId(), folderInfo);
        } else {
            projectFileSharePresenter.getCompanyFileShareTargetList(folderInfo.getStorageId(), folderInfo.getId(), folderInfo);
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        commonSelectTitleText.setText("选择提醒成员");
    }

    public void showFragemt() {
        // Chips for any preselected members are drawn first, then the confirm label is set from
        // the selection count.
        for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {
            showCheckImage(commonSelectInfo);
        }
        updateBtnView();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        commonSelectFragment = new CompanyFileShareListFragment();
        Bundle arguments = new Bundle();
        // shareInfos here is the callback's list with the current user already removed.
        arguments.putSerializable("shareInfos", shareInfos);
        arguments.putString("companyId", companyId);
        arguments.putString("parentId", companyId);
        arguments.putInt("type", type);
        arguments.putBoolean("isFirstIn", true);
        arguments.putInt("AdapterSelectType", 2);
        commonSelectFragment.setArguments(arguments);
        transaction.add(R.id.select_common_container, commonSelectFragment).commit();
        fragments.add(commonSelectFragment);
        // The back-stack entry is named with the first company's id, the same id given to the
        // breadcrumb root below, so popBackStack with that id returns to this first level.
        transaction.addToBackStack(GlobalData.getInstace().companyInfos.get(0).getId());

        RecyclerView horizontalRv = headerNameRv;
        DepartmentInfo departmentInfo = new DepartmentInfo();
        // The breadcrumb root is named after the browsed company, and companyInfos must not be
        // empty here.
        CompanyInfo rootCompany = GlobalData.getInstace().getCompany(companyId);
        departmentInfo.setName(rootCompany != null ? rootCompany.getName() : GlobalData.getInstace().companyInfos.get(0).getName());
        // The root id always comes from companyInfos[0], even when the displayed name comes from
        // the browsed company, so it matches the back-stack name used above.
        departmentInfo.setId(GlobalData.getInstace().companyInfos.get(0).getId());
        headDepartmentInfos.add(departmentInfo);
        commonAdapter = new CommonAdapter<DepartmentInfo>(this, R.layout.horizontal_rv_item, headDepartmentInfos) {
            @Override
            public void convert(ViewHolder holder, final DepartmentInfo departmentInfo) {
                // The position is captured at bind time and used by the click listener, so the
                // adapter must be rebound (notifyDataSetChanged) after every trim.
                final int position = getPosition(holder);
                // The last entry is the current level, shown in black and cut to 8 characters by
                // RUtils.getSubString; earlier entries are blue links ending in " > ".
                if (position == (headDepartmentInfos.size() - 1)) {
                    holder.setText(R.id.department_name_text, RUtils.getSubString(departmentInfo.getName(), 8));
                    holder.setTextColorRes(R.id.department_name_text, R.color.font_black);
                } else {
                    holder.setText(R.id.department_name_text, departmentInfo.getName() + " > ");
                    holder.setTextColorRes(R.id.department_name_text, R.color.blue);
                }
                holder.getView(R.id.department_name_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the current level does nothing. For breadcrumb [Company, A, B,
                        // C], tapping A (position 1) pops back to the entry named A's id with
                        // flags 0, keeping that entry, then trims both lists to indices 0..1 and
                        // refreshes fragment 1.
                        if (position != headDepartmentInfos.size() - 1) {
                            DepartmentInfo item = (DepartmentInfo) commonAdapter.getItem(position);
                            fragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_fragment_left_enter, R.anim.anim_fragment_left_out);
                            fragmentManager.popBackStack(departmentInfo.getId(), 0);
                            removeFragments(position);
                            removeHeaders(position);
                            commonAdapter.notifyDataSetChanged();
                            scrollRecycleView();
                        }
                    }
                });

            }
        };
        horizontalRv.setAdapter(commonAdapter);
        horizontalRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Keeps the newest level visible when the bar is wider than the screen.
        horizontalRv.scrollToPosition(headDepartmentInfos.size() - 1);
    }

    public void removeHeaders(int position) {
        // The tail after position is copied first because subList is a live view of
        // headDepartmentInfos; removeAll then drops those elements by equals, leaving entries
        // 0..position.
        List<DepartmentInfo> subHeadDepartmentInfos = new ArrayList<>();
        subHeadDepartmentInfos.addAll(headDepartmentInfos.subList(position + 1, headDepartmentInfos.size()));
        headDepartmentInfos.removeAll(subHeadDepartmentInfos);
    }

    public void removeFragments(int position) {
        List<CompanyFileShareListFragment> subFragments = new ArrayList<>();
        // Same trim as removeHeaders, applied to the fragment list so the two stay aligned.
        subFragments.addAll(fragments.subList(position + 1, fragments.size()));
        fragments.removeAll(subFragments);
        // Requires more than position fragments; the surviving last fragment becomes the current
        // one and reloads its content.
        commonSelectFragment = fragments.get(position);
        commonSelectFragment.refresh();
    }

    public void scrollRecycleView() {
        headerNameRv.scrollToPosition(headDepartmentInfos.size() - 1);
    }

    @Override
    public void onBackPressedSupport() {//手动实现回退
        // With only the root level left, back closes the screen instead of popping a fragment.
        if (headDepartmentInfos.size() <= 1) {
            finish();
        } else {
            // For breadcrumb [Company, A, B] the size is 3, so position is 1: one back-stack entry
            // is popped and both lists are cut to two entries, making A current again.
            int position = headDepartmentInfos.size() - 2;
            DepartmentInfo departmentInfo = headDepartmentInfos.get(position);
            fragmentManager.popBackStack();
            removeFragments(position);
            removeHeaders(position);
            commonAdapter.notifyDataSetChanged();
            scrollRecycleView();
        }
    }

    @OnClick({R.id.btn_confirm})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The button stays enabled even with nothing selected, so the empty case is
                // rejected here with a toast.
                if (commonSelectInfos.size() == 0) {
                    RxToast.showToast("请选择部门或成员");
                } else {
                    // The format string receives company name, item name and the user's employee
                    // name in that order; when the company is not found, fileAbstract keeps its
                    // earlier value, initially empty.
                    String text = getString(R.string.unread_file_xcwxmessage);
                    CompanyInfo companyInfo = GlobalData.getInstace().getCompany(companyId);
                    String filePath = "";
                    if (fileType == 2) {
                        filePath = folderInfo.getFileName();
                    } else {
                        filePath = folderInfo.getFolderName();
                    }
                    if (companyInfo != null) {
                        fileAbstract = String.format(text, companyInfo.getName(), filePath, companyInfo.getEmployeeName());
                    }
                    // GetDesc must run after fileAbstract is set because it copies the abstract
                    // into Desc.
                    GetDesc(getString(R.string.remind_read) + getString(R.string.file_title));
                    shareCustemDialog();
                }

                break;
        }
    }

    public void showCheckImage(CommonSelectInfo commonSelectInfo) {
        // Any added chip means the selection is no longer empty, so the empty-state hint is
        // hidden.
        if (noDataTips.getVisibility() == View.VISIBLE) {
            noDataTips.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams menuLinerLayoutParames;
        // Type 1 draws a 108×108 px avatar chip, type 2 a name chip cut to 10 characters; any
        // other type adds no chip but still triggers the scroll below.
        if (commonSelectInfo.getType() == 1) {
            menuLinerLayoutParames = new LinearLayout.LayoutParams(108, 108, 1.0f);
            View view = LayoutInflater.from(this).inflate(R.layout.common_select_header_item, null);
            ImageView headImage = (ImageView) view.findViewById(R.id.iv_header);
            //设置位置
            menuLinerLayoutParames.setMargins(6, 6, 6, 6);
            RUtils.setSmallHead(headImage, commonSelectInfo.getHeaderImage());
            // The selection id is the chip's tag, which is how deleteImage finds the chip again
            // with findViewWithTag.
            view.setTag(commonSelectInfo.getId());
            linearLayoutMenu.addView(view, menuLinerLayoutParames);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip removes the matching selection by id and then its view; an id
                    // no longer in the list is ignored.
                    String Id = (String) v.getTag();
                    CommonSelectInfo friendInfo = isContain(Id, commonSelectInfos);
                    if (friendInfo != null) {
                        commonSelectInfos.remove(friendInfo);
                        deleteImage(friendInfo.getId());
                    }
                }
            });
        } else if (commonSelectInfo.getType() == 2) {
            menuLinerLayoutParames = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 108, 1.0f);
            View view = LayoutInflater.from(this).inflate(R.layout.common_select_name_item, null);
            TextView nameBtn = (TextView) view.findViewById(R.id.btn_name);
            //设置位置
            menuLinerLayoutParames.setMargins(6, 6, 6, 6);
            nameBtn.setText(RUtils.getSubString(commonSelectInfo.getName(), 10));
            view.setTag(commonSelectInfo.getId());
            linearLayoutMenu.addView(view, menuLinerLayoutParames);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Id = (String) v.getTag();
                    CommonSelectInfo friendInfo = isContain(Id, commonSelectInfos);
                    if (friendInfo != null) {
                        commonSelectInfos.remove(friendInfo);
                        deleteImage(friendInfo.getId());
                    }
                }
            });
        }
        // The 100 ms delay gives the new chip time to be laid out, so scrolling to the right edge
        // actually reaches it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonScrolMenu.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);
    }

    public void deleteImage(String Id) {
        // findViewWithTag returns the first view whose tag equals the id, so only one chip is
        // removed per call.
        View view = linearLayoutMenu.findViewWithTag(Id);
        linearLayoutMenu.removeView(view);
        if (commonSelectInfos.size() == 0 && noDataTips.getVisibility() == View.GONE) {
            noDataTips.setVisibility(View.VISIBLE);
        }
        // The fragment is told to update its own confirm state after every chip removal.
        commonSelectFragment.updateConfirmBtn();
    }

    public void updateBtnView() {
        // Both branches leave the button enabled; only label and colour change. With 3 selected
        // the label is the confirm string followed by "(3)" in blue, and with none it is the plain
        // string in light gray.
        if (commonSelectInfos.size() > 0) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
            btnConfirm.setText(getString(R.string.confirm) + "(" + commonSelectInfos.size() + ")");
            btnConfirm.setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));
        }
        if (commonSelectInfos.size() == 0) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
            btnConfirm.setText(getString(R.string.confirm));
            btnConfirm.setTextColor(ActivityCompat.getColor(this, R.color.font_light_gray));
        }
    }

    /**
     * Linear search by id that returns the first match, or null when no selection has that id.
     */
    public CommonSelectInfo isContain(String Id, ArrayList<CommonSelectInfo> friendInfos) {
        CommonSelectInfo getFriendInfo = null;
        for (CommonSelectInfo friendInfo : friendInfos) {
            if (friendInfo.getId().equals(Id)) {
                getFriendInfo = friendInfo;
                break;
            }
        }
        return getFriendInfo;
    }

    private String Desc;
    private int messageType;
    private String message;
    private String token;
    private String userId;
    private String sendTime;
    private String fileAbstract = "";

    /**
     * Builds the preview dialog for the reminder: title, abstract, an icon for the item and a text
     * box for the user's note.
     */
    private void shareCustemDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_microblog, null);
        LinearLayout shareMicroblogLlt = (LinearLayout) view.findViewById(R.id.share_microblog_llt);
        shareMicroblogLlt.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_abstract = (TextView) view.findViewById(R.id.tv_abstract);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        final EditText editText = (EditText) view.findViewById(R.id.edt_message);
        String title = "";
        if (fileType == 2) {
            title = getString(R.string.file_title);
        } else {
            title = getString(R.string.folder_title);
        }
        tv_title.setText(getString(R.string.remind_read) + title);
        tv_abstract.setText(fileAbstract);
        // Checks run in sequence and a later match overrides an earlier one, starting from the
        // generic file icon; suffixes are matched case-sensitively and without the dot.
        if (fileType == 2) {
            img_title.setImageResource(R.mipmap.cloud_file_y);
            if (folderInfo.getFileName().endsWith("doc") || folderInfo.getFileName().endsWith("docx")) {
                img_title.setImageResource(R.mipmap.cloud_file_doc_docx);
            }
            if (folderInfo.getFileName().endsWith("dwg")) {
                img_title.setImageResource(R.mipmap.cloud_file_dwg);
            }
            if (folderInfo.getFileName().endsWith("ppt") || folderInfo.getFileName().endsWith("pptx")) {
                img_title.setImageResource(R.mipmap.cloud_file_ppt_pptx);
            }
            if (folderInfo.getFileName().endsWith("pdf")) {
                img_title.setImageResource(R.mipmap.cloud_file_pdf);
            }
            if (folderInfo.getFileName().endsWith("skp") || folderInfo.getFileName().endsWith("skb")) {
                img_title.setImageResource(R.mipmap.cloud_file_skb_skp);
            }
            if (folderInfo.getFileName().endsWith("txt")) {
                img_title.setImageResource(R.mipmap.cloud_file_txt);
            }
            if (folderInfo.getFileName().endsWith("xls") || folderInfo.getFileName().endsWith("xlsx")) {
                img_title.setImageResource(R.mipmap.cloud_file_xls_xlsx);
            }
            // The image test gets the name from its first dot onward (for "a.b.png" that is
            // ".b.png"); when it passes, the preview image replaces any icon chosen above.
            if (folderInfo.getFileName().contains(".") && RUtils.isImage(folderInfo.getFileName().substring(folderInfo.getFileName().indexOf(".")))) {
                RUtils.setIcon(img_title, folderInfo.getFilePreview());
            }
        } else {
            img_title.setImageResource(R.mipmap.cloud_folder);
        }

        // Sending happens only from the positive button; the negative button just dismisses.
        AlertDialog dialog = new AlertDialog.Builder(this, 3)
                .setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        text = editText.getText().toString();
                        // Each pass overwrites the peer fields, so after the loop they hold the
                        // last selection's values; the reminder itself is sent once for the whole
                        // selection.
                        for (CommonSelectInfo c : commonSelectInfos) {
                            peerId = c.getId();
                            mStrPeerName = c.getTxId();
                            mGroupName = c.getName();
                            if (c.getType() == 2) {
                                mChatType = TIMConversationType.Group;
                                peerType = 4;
                            } else if (c.getType() == 1) {
                                mChatType = TIMConversationType.C2C;
                                peerType = 1;
                            }
                        }
                        sendCustomShareMessage(CUSTOM, text);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // The buttons can be recoloured only here, because an AlertDialog creates them when it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_black));
    }

    /**
     * In CUSTOM mode the custom element carrying Desc is attached to a message, and success of
     * addElement gates the reading-remind request; SENDTEXT mode only attaches a text element and
     * sets messageType.
     */
    private void sendCustomShareMessage(int sendType, String text) {
        if (sendType == CUSTOM) {
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setDesc(Desc);
            int iRet = msg.addElement(elem);
            // A non-zero addElement result is logged and the request is skipped entirely.
            if (iRet != 0) {
                Log.d(TAG, "add element error:" + iRet);
            } else {
                Log.d(TAG, "ready send  msg");
                messageType = 8;
                message = Desc;
                token = GlobalData.getInstace().user.getToken();
                userId = GlobalData.getInstace().user.getId();
                String title = "";
                if (fileType == 2) {
                    title = getString(R.string.file_title);
                } else {
                    title = getString(R.string.folder_title);
                }
                List<ProjectUnReadInfo> projectUnReadInfos = new ArrayList<>();
                JSONArray jsonArray = new JSONArray();
                // Selections of type SHARE_TO_FRIEND become unread entries keyed by user id,
                // skipping the current user; every other selection's id goes into the JSON array.
                for (CommonSelectInfo fileShareInfo : commonSelectInfos) {
                    if (fileShareInfo.getType() == Constant.SHARE_TO_FRIEND && !(fileShareInfo.getId().equals(GlobalData.getInstace().getUserId()))) {
                        ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                        projectUnReadInfo.setUserId(fileShareInfo.getId());
                        projectUnReadInfos.add(projectUnReadInfo);
                    }
                    if (!(fileShareInfo.getType() == Constant.SHARE_TO_FRIEND)) {
                        jsonArray.put(fileShareInfo.getId());
                    }
                }
                try {
                    String ImageTitle = null;
                    // A preview image is attached only when the item's type is 2 and its name
                    // passes the same first-dot image check used for the dialog icon; otherwise
                    // null is sent.
                    if (folderInfo.getItemType() == 2 && folderInfo.getFileName().contains(".") && RUtils.isImage(folderInfo.getFileName().substring(folderInfo.getFileName().indexOf(".")))) {
                        ImageTitle = folderInfo.getFilePreview();
                    }
                    // ModuleInfo is parsed back into a JSONObject here; a parse failure only logs
                    // the stack trace, and no request is sent.
                    sendReadingRemindPresenter.sendReadingRemind(3, ImageTitle, getString(R.string.remind_read) + title, fileAbstract, 230, folderInfo.getId(), GlobalData.getInstace().user.getNickName(), text, new JSONObject(ModuleInfo), projectUnReadInfos, jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (sendType == SENDTEXT) {
            TIMMessage msg = new TIMMessage();
            TIMTextElem timTextElem = new TIMTextElem();
            timTextElem.setText(text);
            int iRet = msg.addElement(timTextElem);
            if (iRet != 0) {
                Log.d(TAG, "add element error:" + iRet);
            } else {
                Log.d(TAG, "ready send  msg");
                messageType = 1;
            }
        }

    }

    /**
     * Sends a prepared message to the conversation chosen by mChatType and mStrPeerName, which the
     * dialog loop left set to the last selection's values.
     */
    private void sendMsgContent(TIMMessage msg) {
        //发送消息
        TIMConversation conversation = TIMManager.getInstance().getConversation(mChatType, mStrPeerName);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                // Two known error codes get localized descriptions; every failure is logged and
                // shown in a toast with its code.
                if (code == Constant.TEXT_MSG_FAILED_FOR_TOO_LOGNG) {
                    desc = getString(R.string.msg_too_long);
                } else if (code == Constant.SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN) {
                    desc = getString(R.string.account_not_exist_or_never_login);
                }
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail) + ". code: " + code + " errmsg: " + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "Send text Msg ok");
                // On success the screen is closed.
                finish();
                if (!isDestroyed()) {
                    finish();
                }
            }
        });
    }

    private String mStrPeerName = "";
    private String peerId = "";
    private int peerType;
    /**
     * Mode codes for sendCustomShareMessage: CUSTOM sends the reading reminder, SENDTEXT a plain
     * text element.
     */
    private int CUSTOM = 100;
    private int SENDTEXT = 101;
    private String text = "";
    private String mGroupName;
    private TIMConversationType mChatType;
    private ArrayList<FileShareInfo> shareInfos;
    private SendReadingRemindPresenter sendReadingRemindPresenter;

    /**
     * Builds Desc as {"Code":3,"Data":{...}} with the given title, the current abstract, empty Url
     * and Image, and the module info.
     */
    private void GetDesc(String shareTitle) {
        JSONObject jsonObject = new JSONObject();
        JSONObject descJSONObject = new JSONObject();
        try {
            jsonObject.put("Title", shareTitle);
            jsonObject.put("Url", "");
            jsonObject.put("Abstract", fileAbstract);
            jsonObject.put("Image", "");
            // ModuleInfo is stored as a string value, so it appears inside Desc as escaped JSON
            // text rather than a nested object.
            jsonObject.put("ModuleInfo", ModuleInfo);
            descJSONObject.put("Data", jsonObject);
            descJSONObject.put("Code", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Desc = descJSONObject.toString();
    }

    @Override
    public void onGetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo folderInfo) {
        // Finds the entry whose share target is the current user; if several match, the last one
        // is kept, and if none match, remove(null) leaves a list without null entries unchanged.
        FileShareInfo me = null;
        for (FileShareInfo fileShareInfo : fileShareInfos) {
            if (fileShareInfo.getShareTargetId().equals(GlobalData.getInstace().getUserId())) {
                me = fileShareInfo;
            }
        }
        fileShareInfos.remove(me);
        shareInfos = fileShareInfos;
        showFragemt();
    }

    @Override
    public void onGetShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo folderInfo) {
        FileShareInfo me = null;
        for (FileShareInfo fileShareInfo : fileShareInfos) {
            if (fileShareInfo.getShareTargetId().equals(GlobalData.getInstace().getUserId())) {
                me = fileShareInfo;
            }
        }
        fileShareInfos.remove(me);
        shareInfos = fileShareInfos;
        showFragemt();
    }

    @Override
    public void sendReadingRemindSuccess() {
        // The reminder request succeeded, so a success toast is shown and the screen closes.
        RxToast.success("发送成功");
        finish();
    }
}
