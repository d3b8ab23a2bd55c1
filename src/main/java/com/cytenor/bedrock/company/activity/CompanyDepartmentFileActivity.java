/*
 * Shows a company's folder list in a scrollable list with sticky section headers, and lets the
 * user filter it, open it or act on it. The presenter loads the folders. onGetFolderSuccess then
 * stores them in two lists: a master copy, and a display list that the adapter and the header
 * decoration read. Search rebuilds the display list from the master copy, and hiding the search
 * restores the full list. Pull-to-refresh reloads through the presenter, but it is turned off
 * while the search box is open. Taps on folders open another screen. In selection mode, that
 * screen's OK result is passed back to this screen's caller.
 */
package com.cytenor.bedrock.company.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.company.CompanyFileInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.RvCompanyDepartmentFileAdapter;
import com.cytenor.bedrock.company.listener.CompanyFolderAdapterListener;
import com.cytenor.bedrock.company.presenter.CompanyDepartmentFilePresenter;
import com.cytenor.bedrock.company.view.CompanyDepartmentFileView;
import com.cytenor.bedrock.project.view.ProjectFileShareView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * BaseActivity calls the setup hooks below. setupIntent must run before setupView, because
 * setupView uses the companyInfo that setupIntent loads.
 */
public class CompanyDepartmentFileActivity extends BaseActivity
        implements CompanyDepartmentFileView
        , RvCompanyDepartmentFileAdapter.OnItemClickListener
        , View.OnClickListener
        , CompanyFolderAdapterListener
        , ProjectFileShareView
        , OnRefreshListener {
    /**
     * Request code for the folder screen opened in selection mode. Only this code is acted on in
     * onActivityResult.
     */
    public static final int SELECT_COPANY_DOWNLOAD_FILES = 11;


    CompanyDepartmentFilePresenter companyDepartmentFilePresenter;
    RvCompanyDepartmentFileAdapter companyDepartmentFileAdapter;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration mDecoration;
    /**
     * The display list. It is filled only by clear and addAll, never by reassignment, so the
     * object given to the adapter and decoration in setupView is always the one being updated.
     */
    private ArrayList<ISuspensionInterface> companyFileInfos = new ArrayList<>();
    /**
     * Master copy of the last loaded result. Search filters from it and reset copies it back.
     */
    private ArrayList<ISuspensionInterface> allCompanyFileInfos = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.company_structure_title)
    TextView companyStructureTitle;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.pull_to_refreshview)
    SmartRefreshLayout pullToRefreshview;
    @BindView(R.id.title_top)
    RelativeLayout title_top;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.fl_show_search)
    FrameLayout flShowSearch;
    @BindView(R.id.btn_hide_search)
    TextView btnHideSearch;
    CompanyInfo companyInfo;

    /**
     * Base path on external storage. setupIntent then adds the company id to it, and the result is
     * set on each item before it is opened.
     */
    private String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath() + "/medical/file/";
    private boolean isSelectFile = false;

    private static final int SHARE_FILE = 30;
    private static final int SHARE_FOLDER = 40;

    /**
     * Sent as fileType by sendFolderFriendTip, which sets it to 1 just before use.
     */
    private int file_type = 0;
    /**
     * Picks the branch in sendFolderFriendTip: 2 leads to the WeChat message path, and any other
     * value opens route "345". Both menu handlers set it to 1 before calling that method.
     */
    private int tip_way = 1;
    private IWXAPI wxapi;
    /**
     * Sends message as a WeChat text message. A flag of 0 targets a chat session, and any other
     * value targets the timeline. The transaction id is the current time in milliseconds as a
     * string, for example "1700000000000".
     */
    public static void shareWX(IWXAPI wxapi , String message, int flag) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = message;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = message;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }

    private String companyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_company_department_file);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // companyId must match a company known to GlobalData, because companyInfo is dereferenced
        // right away and in every later handler.
        companyId = getIntent().getStringExtra("CompanyId");
        companyInfo = GlobalData.getInstace().getCompany(companyId);
        // The root path becomes the base plus "/", the company id and "/".
        PHOTO_ROOT = PHOTO_ROOT + "/" + companyInfo.getId() + "/";

        isSelectFile = getIntent().getBooleanExtra("isSelectFile", false);
    }

    @Override
    protected void setupPresenter() {
        companyDepartmentFilePresenter = new CompanyDepartmentFilePresenter(this);
    }

    @Override
    protected void setupView() {
        // Replaces the layout's title text with a fixed string when RUtils reports the medical
        // app.
        if (RUtils.isMedicalApp()) {
            companyStructureTitle.setText("院内文件");
        }
        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        companyDepartmentFileAdapter = new RvCompanyDepartmentFileAdapter(this);
        companyDepartmentFileAdapter.setCompanyFileInfos(companyFileInfos);
        companyDepartmentFileAdapter.setOnItemClickListener(this);
        companyDepartmentFileAdapter.setFoldersAdapterListener(this);
        recycleView.setAdapter(companyDepartmentFileAdapter);
        // The decoration draws a 20dp sticky header band with 12sp black text on a light grey
        // background. It is built on the same display list as the adapter, so headers follow the
        // filtered contents.
        mDecoration = new SuspensionDecoration(this, companyFileInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                        getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black));
        recycleView.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Only pull-down refresh is used. The initial load is requested here, and
        // onGetFolderSuccess fills the lists.
        pullToRefreshview.setEnableLoadmore(false);
        companyDepartmentFilePresenter.getCompanyFolderAll(companyInfo.getId());

        Drawable drawable = getResources().getDrawable(R.mipmap.search_icon);
        // The search icon is given fixed 90×90 pixel bounds. setCompoundDrawables shows a drawable
        // only if its bounds are set.
        drawable.setBounds(0, 0, 90, 90);
        etSearch.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void setupClick() {
        pullToRefreshview.setOnRefreshListener(this);
        flSearch.setOnClickListener(this);
        btnHideSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, using the trimmed text. An empty query matches every
                // item, because any string contains "".
                searchDepartmentAndFolders(s.toString().trim());
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onGetFolderSuccess(ArrayList<ISuspensionInterface> companyFileInfoArrayList) {
        // Also ends the pull-to-refresh animation, so the initial load and onRefresh both finish
        // through this one callback.
        pullToRefreshview.finishRefresh();
        companyFileInfos.clear();
        companyFileInfos.addAll(companyFileInfoArrayList);
        // The master copy is refilled from the new data, so later searches see the latest list.
        allCompanyFileInfos.clear();
        allCompanyFileInfos.addAll(companyFileInfos);
        companyDepartmentFileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo) {

    }

    @Override
    public void onItemClick(ISuspensionInterface companyFileInfo) {
        Intent intent = new Intent();
        // Only CompanyFileInfo items get the local root path and are passed as "rootfolder". Other
        // items open route "340" with just the company id.
        if (companyFileInfo instanceof CompanyFileInfo) {
            ((CompanyFileInfo) companyFileInfo).setLocalRootPath(PHOTO_ROOT);
            intent.putExtra("rootfolder", (CompanyFileInfo) companyFileInfo);
        }
        intent.putExtra("CompanyId", companyInfo.getId());
        // In selection mode the next screen is started for a result, so onActivityResult can pass
        // the choice back. Otherwise it is a plain launch.
        if (isSelectFile) {
            intent.putExtra("isSelectFile", true);

            switchToActivityForResult("340", intent, SELECT_COPANY_DOWNLOAD_FILES);
        } else
            switchToActivity("340", intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search:
                showSearchEdit();
                break;
            case R.id.btn_hide_search:
                hideSearchEdit();
                break;
        }
    }

    private void showSearchEdit() {
        // Hides the title bar and search trigger, shows the search field, and focuses it before
        // opening the keyboard.
        title_top.setVisibility(View.GONE);
        flSearch.setVisibility(View.GONE);
        flShowSearch.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.findFocus();
        showKeyBord();

        // Filters the list with the text "null" as the query as soon as the search opens.
        searchDepartmentAndFolders("null");
        // Refresh is disabled while searching. Otherwise a finished refresh would run
        // onGetFolderSuccess and replace the filtered list with the full one.
        pullToRefreshview.setEnableRefresh(false);
    }


    /**
     * Rebuilds the display list from the master copy, keeping items whose folder name contains the
     * query. The match is case-sensitive and not anchored: "Plan" matches "2020 Plans" but not
     * "plans". Every item is cast to CompanyFileInfo.
     */
    public void searchDepartmentAndFolders(String query) {
        companyFileInfos.clear();
        for (ISuspensionInterface companyFileInfo : allCompanyFileInfos) {
            if (((CompanyFileInfo) companyFileInfo).getFolderName().contains(query)) {
                companyFileInfos.add(companyFileInfo);
            }
        }
        companyDepartmentFileAdapter.notifyDataSetChanged();
    }

    private void showKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's current state instead of forcing it open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hidkeyBord() {
        // peekDecorView can return null if the window has no decor view yet. In that case there is
        // no token, and the keyboard is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void hideSearchEdit() {
        // Clearing the text fires afterTextChanged with an empty query, which refills the list
        // with every item before the explicit reset below.
        etSearch.setText("");
        title_top.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.VISIBLE);
        flShowSearch.setVisibility(View.GONE);

        hidkeyBord();

        resetDepartmentAndFolders();
        // Turned back on only after the full list has been restored.
        pullToRefreshview.setEnableRefresh(true);
    }

    /**
     * Copies the master list into the display list and redraws.
     */
    public void resetDepartmentAndFolders() {
        companyFileInfos.clear();
        companyFileInfos.addAll(allCompanyFileInfos);
        companyDepartmentFileAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDeleteFolderListener(BaseInfo folderOrFile, int position) {

    }

    @Override
    public void onDisplayFolderInfoListener(BaseInfo folderOrFile) {
        String[] list = new String[]{getString(R.string.set_share), getString(R.string.anterroom_tip)};
        if (folderOrFile instanceof CompanyFileInfo) {
            // A share mode of -1 gives a two-item menu with set-share first. Any other mode gives
            // a menu with only the tip item, so its index 0 means the tip action.
            if(((CompanyFileInfo)folderOrFile).getShareMode() == -1) {

                String[] items;
                String left = getString(R.string.set_share);
                String items_one = getString(R.string.anterroom_tip);
                items = new String[]{left, items_one};
                AlertDialog alertDialog = new AlertDialog.Builder(this, 3)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Opens route "341" with the company id and the tapped
                                        // item.
                                        Intent intent = new Intent();
                                        intent.putExtra("CompanyId", companyInfo.getId());
                                        intent.putExtra("folderInfo", folderOrFile);
                                        switchToActivity("341", intent);
                                        break;
                                    case 1:
                                        // The tip is sent only if the item is also a FolderInfo.
                                        // Otherwise the tap just closes the dialog.
                                        tip_way = 1;
                                        if (folderOrFile instanceof FolderInfo) {
                                            FolderInfo folderInfo = (FolderInfo) folderOrFile;
                                            sendFolderFriendTip(folderInfo);
                                        }
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }else {
                String[] items = new String[]{getString(R.string.anterroom_tip)};
                AlertDialog alertDialog = new AlertDialog.Builder(this, 3)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        tip_way = 1;
                                        if (folderOrFile instanceof FolderInfo) {
                                            FolderInfo folderInfo = (FolderInfo) folderOrFile;
                                            sendFolderFriendTip(folderInfo);
                                        }
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        }
    }

    private void sendFolderFriendTip(FolderInfo folderInfo) {
        // tip_way 2 calls the WeChat path. Any other value opens route "345" with the company id,
        // the folder, fileType 1 and an empty selectData list.
        if (tip_way == 2) {
            sendWXFileTip(companyInfo, folderInfo, this);
        } else {
            file_type = 1;
            Intent intent = new Intent();
            intent.putExtra("CompanyId", companyId);
            ArrayList<Object> selectData = new ArrayList<>();
            intent.putExtra("selectData", selectData);
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("fileType", file_type);
            switchToActivity("345", intent);
        }
    }


    public void sendWXFileTip(CompanyInfo companyInfo, FolderInfo folderInfo, Context context) {
        String tip = getString(R.string.unread_file_xcwxmessage);
        String fileName = "";
        // Item type 2 takes its display name from getFileName, and any other type from
        // getFolderName.
        if (folderInfo.getItemType() == 2) {
            fileName = folderInfo.getFileName();
        } else {
            fileName = folderInfo.getFolderName();
        }
        // Fills the format string in order with the company name, the path "companyName\fileName"
        // and the current user's nickname.
        tip = String.format(tip, companyInfo.getName(), companyInfo.getName() + "\\" + fileName, GlobalData.getInstace().user.getNickName());
        // Shows an install-WeChat toast when RUtils reports WeChat is not available.
        if(!RUtils.isWeixinAvilible(context))
            RxToast.showToast(getString(R.string.install_weixin));
    }

    @Override
    public void onCreateFileListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, including a cancel, are ignored and this screen stays
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_COPANY_DOWNLOAD_FILES:
                    // Forwards the selection Intent unchanged to this screen's caller, then
                    // closes, so the choice passes up through both screens.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onGetShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo targetFolderInfo) {

    }

    @Override
    public void onGetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo targetFolderInfo) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the same company's folders. onGetFolderSuccess then stops the refresh indicator.
        companyDepartmentFilePresenter.getCompanyFolderAll(companyInfo.getId());
    }
}
