/*
 * Shows a full-screen QR code that attendees scan to sign in or sign off, either for a training
 * plan or for a meeting. The intent extras pick the mode. Training mode asks
 * GetSignInTokenPresenter for a sign-in or sign-off token, and meeting mode asks
 * GetQRCodePresenter for a key. New training tokens arrive through the TrainSignInRefreshEvent and
 * TrainSignOffRefreshEvent observables, and meeting keys arrive through onGetKeySuccess. Each one
 * rebuilds `content` and redraws the code in setupData. While the screen is open, the training
 * token is cancelled again in onDestroy.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.event.TrainSignInRefreshEvent;
import com.cytenor.bedrock.common.event.TrainSignOffRefreshEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.presenter.GetQRCodePresenter;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetQRCodeView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.company.presenter.GetSignInTokenPresenter;
import com.vondear.rxtools.RxAppTool;
import com.vondear.rxtools.view.RxQRCode;

import java.net.URLEncoder;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

public class M_SignInQrCodeActivity extends BaseActivity implements Observer,GetQRCodeView {

    @BindView(R.id.detail_top)
    RelativeLayout detailTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_desc)
    TextView tvTopDesc;
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.m_qrcode_desc_tv)
    TextView mQrcodeDescTv;

    /**
     * Stays empty until the first refresh event delivers a SignInToken, so a training QR built
     * before then carries an empty token parameter.
     */
    private String token = "";
    private boolean isMeeting = false;
    private String m_trainPlanInfoId = "";
    private String content = "";
    private String meetingId = "";
    /**
     * 1 means sign-in and 2 means sign-off; any other value requests no token and leaves the title
     * unset.
     */
    private int SignType = 1;
    private GetSignInTokenPresenter getSignInTokenPresenter;
    private GetQRCodePresenter getQRCodePresenter;


    /**
     * java.util.Observable skips observers already registered, so re-adding on every resume does
     * not duplicate callbacks; they stay registered while paused and are removed only in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        TrainSignInRefreshEvent.getInstance().addObserver(this);
        TrainSignOffRefreshEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        TrainSignInRefreshEvent.getInstance().deleteObserver(this);
        TrainSignOffRefreshEvent.getInstance().deleteObserver(this);
        // Meetings request a key rather than a token, so only training mode has something to
        // cancel.
        if(!isMeeting){
            if(SignType==1){
                getSignInTokenPresenter.cancelSignInToken(m_trainPlanInfoId);
            }else if(SignType==2){
                getSignInTokenPresenter.cancelSignOffToken(m_trainPlanInfo.getId());
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private M_TrainPlanInfo m_trainPlanInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_signin_qrcode);
        // Keeps the display awake so the code stays scannable while attendees queue.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
    }

    @Override
    public void setStatusBar() {
        mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏的颜色
                .statusBarColor(R.color.btn_read_bg)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        isMeeting = intent.getBooleanExtra("IsMeeting", false);
        meetingId = intent.getStringExtra("MeetingId");
        SignType = intent.getIntExtra("SignType",1);
        if(!isMeeting){
            m_trainPlanInfo = (M_TrainPlanInfo) intent.getSerializableExtra("ModuleInfo");
            m_trainPlanInfoId = m_trainPlanInfo.getId();
        }
    }

    @Override
    protected void setupPresenter() {
        getSignInTokenPresenter = new GetSignInTokenPresenter(this);
        getQRCodePresenter = new GetQRCodePresenter(this);
    }

    @Override
    protected void setupView() {
        // The header text embeds the app's own name, as in "use X to scan".
        tvTopDesc.setText("使用" + RxAppTool.getAppName(this) + "扫一扫");
        ivBack.setColorFilter(getResources().getColor(R.color.white));
        iv.setImageDrawable(RxAppTool.getAppIcon(this));
        // The app download URL is the placeholder image shown until a token or meeting key
        // arrives.
        imgQrcode.setImageBitmap(RxQRCode.creatQRCode(Constant.APP_DOWNLOAD_URL,RUtils.dip2px(this,250),RUtils.dip2px(this,250)));

        // setupView reads m_trainPlanInfo and both presenters, so setupIntent and setupPresenter
        // must already have run.
        if(!isMeeting){
            mQrcodeDescTv.setText(m_trainPlanInfo.getTitle());
            if(SignType == 1){
                getSignInTokenPresenter.getSignInToken(m_trainPlanInfo.getId());
            }else if(SignType == 2){
                getSignInTokenPresenter.getSignOffToken(m_trainPlanInfo.getId());
            }
        }else {
            getQRCodePresenter.GetQRCodeKey(4,meetingId);
        }
        if(SignType == 1){
            tvTitle.setText("签到二维码");
        }else if(SignType == 2){
            tvTitle.setText("签退二维码");
        }
    }

    @Override
    protected void setupClick() {

    }

    /**
     * Redraws the QR at 250dp square from `content`; in meeting mode `content` is whatever
     * onGetKeySuccess last stored.
     */
    @Override
    protected void setupData() {
        if(!isMeeting){
            // The token is URL-encoded because it is a query value, e.g. token "a b" becomes
            // "a+b"; the training id is appended as is.
            content = Constant.APP_DOWNLOAD_URL+"?SourceType=211&"+ ConstantDataBase.FIELDNAME_TOKEN+"="+ URLEncoder.encode(token)+"&"+ConstantDataBase.FIELDNAME_TRAININGID+"="+m_trainPlanInfoId;
        }
        imgQrcode.setImageBitmap(RxQRCode.creatQRCode(content,RUtils.dip2px(this,250),RUtils.dip2px(this,250)));
    }

    /**
     * Expects a JSONObject with SignInToken and TrainingId; on a JSONException the fields read so
     * far are kept.
     */
    @Override
    public void update(Observable o, Object arg) {
        String trainingId = "";
        try {
            org.json.JSONObject jsonObject = (org.json.JSONObject) arg;
            token = jsonObject.getString("SignInToken");
            trainingId = jsonObject.getString("TrainingId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Events for other training plans update `token` but do not redraw the code.
        if(trainingId.equals(m_trainPlanInfoId)){
            setupData();
        }
    }

    @Override
    public void onGetKeySuccess(String key) {
        // A key "k1" gives content "?key=k1"; setupData leaves this untouched because isMeeting is
        // true.
        content = "?key="+key;
        setupData();
    }

    /**
     * Only the key callback is used by this screen.
     */
    @Override
    public void onGetValueSuccess(int type, String value) {

    }
}
