/*
 * Shows a meeting's function grid. The meeting passed in the intent supplies the id and the title.
 * A module request returns the operations the user holds, and only tiles whose code appears among
 * them are shown. Tapping a tile either opens a screen through switchToActivity, or, for web
 * tiles, requests a temporary token and opens WebActivity on a page chosen by the tapped code once
 * the token arrives. The more icon, shown only when the module response allows WeChat, opens a
 * sheet that shares a meeting link to a chat or to moments.
 */
package com.cytenor.medical.meet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AppLogoImage;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.FirstPageAppLogoAdapter;
import com.cytenor.medical.meet.presenter.GetMeetingModulePresenter;
import com.cytenor.medical.meet.view.MeetingModuleView;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.module.wechat.share.WechatShareModel;
import com.vondear.rxtools.module.wechat.share.WechatShareTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_MeetingFunctionActivity extends BaseActivity implements MeetingModuleView, GetTempTokenView {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.m_tt)
    TemplateTitle mTt;
    @BindView(R.id.m_square_gv)
    LineGridView mSquareGv;
    FirstPageAppLogoAdapter firstPageAppLogoAdapter;
    /**
     * Visible tiles in grid order, and the click handler reads this list by grid position.
     */
    List<AppLogoImage> appLogoImages = new ArrayList<>();

    private GetMeetingModulePresenter getMeetingModulePresenter;
    private GetTempTokenPresenter getTempTokenPresenter;

    /**
     * Share target chosen in the menu and read by shareWx: 0 sends to a chat, 1 to moments.
     */
    private int type;
    /**
     * Stays empty unless setupIntent finds a MeetingInfo extra, and it is sent as the meeting id
     * in every request and intent.
     */
    private String meetingId = "";
    private MeetingInfo meetingInfo;
    private String mTempTokenCode = "";
    /**
     * Code of the last web tile tapped, which onGetTempTokenSuccess uses to pick the page. If two
     * web tiles are tapped before a token arrives, both tokens open the later tile's page.
     */
    private String mWebTokenCode = "";
    /**
     * Null until meetingModuleOnSuccess stores a result, and until then setupData shows nothing.
     */
    private Operations mOperations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setContentView() {
        // Inflates the grid layout; the bind here attaches the @BindView fields to it.
        setContentView(R.layout.activity_m_square);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // Initialises the share helper before any share from the menu can run.
        WechatShareTools.init(this,"YOUR_WECHAT_APP_ID");
        // Reads the meeting passed under "ModuleInfo"; without it, meetingId stays empty and the
        // title is left unset.
        meetingInfo = (MeetingInfo) getIntent().getSerializableExtra("ModuleInfo");
        if(meetingInfo != null){
            meetingId = meetingInfo.getId();
        }
    }

    @Override
    protected void setupPresenter() {
        getMeetingModulePresenter = new GetMeetingModulePresenter(this);
        // Starts the module request at once, and its result comes back through
        // meetingModuleOnSuccess, which fills the grid.
        getMeetingModulePresenter.getMeetingModule(meetingId);
        getTempTokenPresenter = new GetTempTokenPresenter(this);
    }

    @Override
    protected void setupView() {
        if(meetingInfo != null) {
            mTt.setTitleText(meetingInfo.getName());
        }
        mTt.setMoreImg(R.mipmap.more_point_icon);
        // Hidden until meetingModuleOnSuccess reports WeChat sharing as open, so the share menu
        // cannot be reached before then.
        mTt.setMoreImgVisibility(View.GONE);
        firstPageAppLogoAdapter = new FirstPageAppLogoAdapter(this);
        // Hands the adapter the list that setupData later clears and refills in place rather than
        // replacing.
        firstPageAppLogoAdapter.setAppLogoImages(appLogoImages);
        mSquareGv.setAdapter(firstPageAppLogoAdapter);
    }

    @Override
    protected void setupClick() {
        mTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        mSquareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i must match the order in which setupData added the tiles, or a tap
                // opens the wrong function.
                AppLogoImage appLogoImage = appLogoImages.get(i);
                Intent intent = new Intent();
                // Every branch gets the meeting id as ProjectId, and some also repeat it under
                // their own key.
                intent.putExtra("ProjectId", meetingId);

                // Recorded for every tile. Web tiles also copy it to mWebTokenCode, so
                // onGetTempTokenSuccess can tell which web page the token is for.
                mTempTokenCode = appLogoImage.getCode();
                // Codes not listed here do nothing, and the numeric strings are passed unchanged
                // to switchToActivity.
                switch (appLogoImage.getCode()){
                    case "HYXX"://会议信息
                        intent.putExtra("Id",meetingId);
                        switchToActivity("373", intent);
                        break;
                    case "HYRY"://会议人员
                        intent.putExtra("ProjectId", meetingId);
                        switchToActivity("422", intent);
                        break;
                    case "ZJJB"://专家嘉宾
                    case "HYC"://欢迎辞
                    case "CHBK"://参会必看
                        // These web pages open in two steps: remember the code, then ask for a
                        // token, and navigation waits for onGetTempTokenSuccess.
                        mWebTokenCode = mTempTokenCode;
                        getTeamToken();
                        break;
                    case "HYRC"://会议日程
                        mWebTokenCode = mTempTokenCode;
                        getTeamToken();
                        break;
                    case "HYGG"://会议公告
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,15);
                        intent.putExtra("ProjectId", meetingId);
                        // canEdit is true only if the user holds full control, add, edit or delete
                        // on the HYGG operation.
                        intent.putExtra("canEdit", getCreateOrEditPermission("HYGG"));
                        switchToActivity("374", intent);
                        break;
                    case "QDEWM"://签到二维码
                        // The check-in code screen is told it serves a meeting and gets the id
                        // under MeetingId.
                        intent.putExtra("IsMeeting", true);
                        intent.putExtra("MeetingId", meetingId);
                        switchToActivity("369", intent);
                        break;
                    case "WJDC": //调查问卷
                        // SourceType 300 with the meeting id is the same pair that getTeamToken
                        // sends.
                        intent.putExtra("SourceType", 300);
                        intent.putExtra("SourceId", meetingId);
                        switchToActivity("424",intent);
                        break;
                    case "HYZL":
                        intent.putExtra("ProjectId", meetingId);
                        intent.putExtra("canEdit", getCreateOrEditPermission("HYZL"));
                        switchToActivity("426",intent);
                        break;
                    case "NBZL": //内部资料
                        intent.putExtra("ProjectId", meetingId);
                        intent.putExtra(M_ConstantDataBase.IS_MEETING,true);
                        intent.putExtra("Title", "内部资料");
                        switchToActivity("336",intent);
                        break;
                }
            }
        });
    }

    private void showMenu(){
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Each item records the share target in type before calling shareWx: 0 for a chat, 1 for
        // moments.
        dialog.addSheetItem(getString(R.string.share_wx_friend), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                type = 0;
                // Only mTempTokenCode is overwritten here; mWebTokenCode is left alone, so a token
                // still pending opens the last web tile's page.
                mTempTokenCode = "SHAREWX" ;
                shareWx();
            }
        });

        dialog.addSheetItem(getString(R.string.share_friend_circle), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                type = 1;
                mTempTokenCode = "SHAREWX" ;
                shareWx();
            }
        });

        // Tapping outside the sheet or pressing back closes it without sharing.
        dialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }

    /**
     * Requests a temporary token scoped to this meeting. The result arrives in
     * onGetTempTokenSuccess, which reads mWebTokenCode.
     */
    public void getTeamToken(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SourceType", 300);
            jsonObject.put("SourceId", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }

    @Override
    protected void setupData() {
        // Does nothing until mOperations is set, and meetingModuleOnSuccess calls it again once it
        // is.
        if(mOperations != null) {
            // Clearing first lets a repeated response rebuild the grid without duplicate tiles.
            appLogoImages.clear();
            // Tiles are added in this fixed order, not in the server's row order, and each is kept
            // only if its code is among the operations. For example, rows HYRC and HYXX give
            // [HYXX, HYRC], so grid position 1 opens the schedule.
            AppLogoImage appLogoImage1 = new AppLogoImage();
            appLogoImage1.setLocal(true);
            appLogoImage1.setImageRes(R.mipmap.m_meeting_info);
            appLogoImage1.setCode("HYXX");
            appLogoImage1.setTitle("会议信息");
            if(containsOperation("HYXX")) {
                appLogoImages.add(appLogoImage1);
            }

            AppLogoImage appLogoImage2 = new AppLogoImage();
            appLogoImage2.setLocal(true);
            appLogoImage2.setImageRes(R.mipmap.m_meeting_people_icon);
            appLogoImage2.setCode("HYRY");
            appLogoImage2.setTitle("会议人员");
            if(containsOperation("HYRY")) {
                appLogoImages.add(appLogoImage2);
            }

            AppLogoImage appLogoImage3 = new AppLogoImage();
            appLogoImage3.setLocal(true);
            appLogoImage3.setImageRes(R.mipmap.m_meeting_honored_icon);
            appLogoImage3.setCode("ZJJB");
            appLogoImage3.setTitle("专家嘉宾");
            if(containsOperation("ZJJB")) {
                appLogoImages.add(appLogoImage3);
            }

            // Named appLogoImage8 but added fourth; grid order follows the order of these blocks,
            // not the variable numbers.
            AppLogoImage appLogoImage8 = new AppLogoImage();
            appLogoImage8.setLocal(true);
            appLogoImage8.setImageRes(R.mipmap.m_meeting_welcome);
            appLogoImage8.setCode("HYC");
            appLogoImage8.setTitle("欢迎辞");
            if(containsOperation("HYC")) {
                appLogoImages.add(appLogoImage8);
            }

            AppLogoImage appLogoImage4 = new AppLogoImage();
            appLogoImage4.setLocal(true);
            appLogoImage4.setImageRes(R.mipmap.m_meeting_seen_icon);
            appLogoImage4.setCode("CHBK");
            appLogoImage4.setTitle("参会必看");
            if(containsOperation("CHBK")) {
                appLogoImages.add(appLogoImage4);
            }

            AppLogoImage appLogoImage5 = new AppLogoImage();
            appLogoImage5.setLocal(true);
            appLogoImage5.setImageRes(R.mipmap.m_meeting_agenda_icon);
            appLogoImage5.setCode("HYRC");
            appLogoImage5.setTitle("会议日程");
            if(containsOperation("HYRC")) {
                appLogoImages.add(appLogoImage5);
            }

            AppLogoImage appLogoImage6 = new AppLogoImage();
            appLogoImage6.setLocal(true);
            appLogoImage6.setImageRes(R.mipmap.m_cadet_notice);
            appLogoImage6.setCode("HYGG");
            appLogoImage6.setTitle("会议公告");
            if(containsOperation("HYGG")) {
                appLogoImages.add(appLogoImage6);
            }

            AppLogoImage appLogoImage7 = new AppLogoImage();
            appLogoImage7.setLocal(true);
            appLogoImage7.setImageRes(R.mipmap.m_meeting_qrcode);
            appLogoImage7.setCode("QDEWM");
            appLogoImage7.setTitle("签到二维码");
            if(containsOperation("QDEWM")) {
                appLogoImages.add(appLogoImage7);
            }

            AppLogoImage appLogoImage9 = new AppLogoImage();
            appLogoImage9.setLocal(true);
            appLogoImage9.setImageRes(R.mipmap.m_meeting_questionnaire_icon);
            appLogoImage9.setCode("WJDC");
            appLogoImage9.setTitle("调查问卷");
            if(containsOperation("WJDC")) {
                appLogoImages.add(appLogoImage9);
            }

            // HYZL and NBZL share one icon, so only the title and code tell them apart.
            AppLogoImage appLogoImage10 = new AppLogoImage();
            appLogoImage10.setLocal(true);
            appLogoImage10.setImageRes(R.mipmap.m_meeting_file_icon);
            appLogoImage10.setTitle("会议资料");
            appLogoImage10.setCode("HYZL");
            if(containsOperation("HYZL")){
                appLogoImages.add(appLogoImage10);
            }

            AppLogoImage appLogoImage11 = new AppLogoImage();
            appLogoImage11.setLocal(true);
            appLogoImage11.setImageRes(R.mipmap.m_meeting_file_icon);
            appLogoImage11.setTitle("内部资料");
            appLogoImage11.setCode("NBZL");
            if(containsOperation("NBZL")){
                appLogoImages.add(appLogoImage11);
            }
            firstPageAppLogoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void meetingModuleOnSuccess(Operations operations, boolean isOpenWeChat) {
        // A null result leaves the current tiles and the more icon as they were.
        if(operations != null){
            mOperations = operations;
            setupData();
            firstPageAppLogoAdapter.notifyDataSetChanged();
            // The more icon, and with it the share menu, follows isOpenWeChat on every response.
            if(isOpenWeChat){
                mTt.setMoreImgVisibility(View.VISIBLE);
            }else{
                mTt.setMoreImgVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan for an exact, case-sensitive code match over the current rows. It stops at the
     * first hit and needs mOperations to be set.
     */
    public boolean containsOperation(String code){
        for (OperationInfo operationInfo:mOperations.getRows()) {
            if(operationInfo.getCode().equals(code)){
                return true;
            }
        }
        return false;
    }

    /**
     * True when any row with this code lists full control, add, edit or delete, and false when it
     * lists only other values. Unlike containsOperation, it keeps scanning later rows that have
     * the same code.
     */
    public boolean getCreateOrEditPermission(String code){
        for (OperationInfo operationInfo:mOperations.getRows()) {
            if(operationInfo.getCode().equals(code)){
                for (Integer j : operationInfo.getOperations()) {
                    if (j == Constant.PERMISSION_OPERATION_FULL_CONTROL || j == Constant.PERMISSION_OPERATION_ADD || j == Constant.PERMISSION_OPERATION_EDIT || j == Constant.PERMISSION_OPERATION_DELETE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        Intent intent = new Intent(M_MeetingFunctionActivity.this, WebActivity.class);
        Uri uri = null;
        if(mWebTokenCode.equals("CHBK")){
            uri = Uri.parse(Constant.MEETING_MUSET_SEE_URL + "?tempToken=" + tempToken + "&productCode=1001");
        }else if(mWebTokenCode.equals("HYRC")){
            uri = Uri.parse(Constant.MEETING_SCHEDULE_URL + "?tempToken=" + tempToken + "&productCode=1001");
        }else if(mWebTokenCode.equals("HYC")){
            uri = Uri.parse(Constant.MEETING_WELCOME_URL + "?tempToken=" + tempToken + "&productCode=1001");
        }else if(mWebTokenCode.equals("ZJJB")){
            uri = Uri.parse(Constant.MEETING_GUEST_URL + "?tempToken=" + tempToken + "&productCode=1001");
        }
        intent.setData(uri);
        // TitleText is passed as an empty string.
        intent.putExtra("TitleText", "");
        startActivity(intent);
    }

    public void shareWx(){
        // The app logo, encoded as PNG bytes, is passed as the image data of the share model.
        Bitmap bitmap2 = RUtils.getAppLogoBitmap(this);

        byte[] bytes = RxImageTool.bitmap2Bytes(bitmap2, Bitmap.CompressFormat.PNG);
        // The shared link opens the meeting info page for this meeting id.
        String WeChatShareSmokeDetailUrl = Constant.MEETING_INFO_URL + "?meetingId=" + meetingId;
        // Title, place and dates all come from the MeetingInfo extra, so sharing relies on
        // setupIntent having found one.
        String Description = meetingInfo.getName();

        String startTime = RUtils.secondToDate(meetingInfo.getStartDate());
        String endTime = RUtils.secondToDate(meetingInfo.getEndDate());

        // Start and end are joined with a full-width tilde, so Content reads 地点：<place>, then a
        // newline, then 时间：<start>～<end>.
        String date = startTime + "～" + endTime;
        String Content = "地点：" + meetingInfo.getPlace() + "\n时间：" + date;

        WechatShareModel wechatShareModel = new WechatShareModel(WeChatShareSmokeDetailUrl, Description, Content, bytes);
        // type picks the destination, and any value other than 0 or 1 builds the model but sends
        // nothing.
        if (this.type == 0) {
            WechatShareTools.shareURL(wechatShareModel, WechatShareTools.SharePlace.Friend);
        } else if (this.type == 1) {
            WechatShareTools.shareURL(wechatShareModel, WechatShareTools.SharePlace.Zone);
        }
    }
}
