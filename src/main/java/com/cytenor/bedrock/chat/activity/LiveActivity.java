/*
 * Runs one talk through two presenters: EnterLivePresenter joins and leaves the room and reports
 * back through the EnterQuiteRoomView callbacks, while LiveApplyPresenter tells the server the
 * live is closed. GlobalData.isLive is raised in setupView and lowered when the peer hangs up or
 * the room is left. isQuiting lets only the first hang-up, back press or peer hang-up run, and the
 * screen finishes only in quiteRoomComplete. The LiveApplyView callbacks other than the shared
 * flow are left empty here.
 */
package com.cytenor.bedrock.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.presenter.EnterLivePresenter;
import com.cytenor.bedrock.chat.presenter.LiveApplyPresenter;
import com.cytenor.bedrock.chat.view.EnterQuiteRoomView;
import com.cytenor.bedrock.chat.view.LiveApplyView;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.LiveInfoJson;
import com.cytenor.bedrock.common.global.GlobalData;
import com.vondear.rxtools.view.RxToast;

/**
 * The live talk itself, in the audio/video room GlobalData.roomNum. Extras: LIVE_TYPE (2 live
 * talk, 3 video chat), IS_SELF (this side applied) and AUTO_IN (enter the room at once; false waits
 * for the start signal, which calls startEnterRoom). Hanging up closes the live on the server and
 * leaves the room; the screen closes once the room is left.
 */
public class LiveActivity extends BaseActivity implements EnterQuiteRoomView, LiveApplyView {

    private EnterLivePresenter enterLivePresenter;
    private LiveApplyPresenter liveApplyPresenter;
    /**
     * These defaults equal the defaults read from the extras in setupIntent.
     */
    private int liveType = 2;
    private boolean isSelf = false;
    private boolean autoIn = true;
    /**
     * Set once startEnterRoom runs, so isStartLive tells a screen still waiting for the start
     * signal from one that is entering or in the room.
     */
    private boolean isStartLive = false;
    /**
     * Set by the first quit and never cleared; the activity finishes after the room is left.
     */
    private boolean isQuiting = false;

    private View avView;
    private TextView tvLiveState;
    private Button btnHangUp;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live);
    }

    @Override
    protected void setupIntent() {
        liveType = getIntent().getIntExtra("LIVE_TYPE", 2);
        isSelf = getIntent().getBooleanExtra("IS_SELF", false);
        autoIn = getIntent().getBooleanExtra("AUTO_IN", true);
    }

    @Override
    protected void setupPresenter() {
        enterLivePresenter = new EnterLivePresenter(this, this);
        // The presenter gets its side and type here, before setupData can ask it to enter the
        // room.
        enterLivePresenter.setSelf(isSelf);
        enterLivePresenter.setLiveType(liveType);
        liveApplyPresenter = new LiveApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        avView = findViewById(R.id.av_video_layer);
        tvLiveState = (TextView) findViewById(R.id.tv_live_state);
        btnHangUp = (Button) findViewById(R.id.btn_hang_up);
        // Type 2 shows the live label; any other value, 3 included, shows the video chat label.
        tvLiveState.setText(liveType == 2 ? R.string.live_memo : R.string.btn_video_chat);
        enterLivePresenter.initAvUILayer(avView);
        // Raised here and lowered in quiteLivePassively or quiteRoomComplete; a hang-up by this
        // side keeps it raised until the room is left.
        GlobalData.getInstace().isLive = true;
    }

    @Override
    protected void setupClick() {
        btnHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quiteLiveByPurpose();
            }
        });
    }

    @Override
    protected void setupData() {
        if (autoIn) {
            startEnterRoom();
        } else {
            tvLiveState.setText(R.string.chat_live_waiting);
        }
    }

    public boolean isStartLive() {
        return isStartLive;
    }

    public void startEnterRoom() {
        isStartLive = true;
        tvLiveState.setText(R.string.chat_live_connecting);
        enterLivePresenter.startEnterRoom();
    }

    /**
     * This side ends the talk (hang-up, back, or a forced logout): the live is closed for both
     * sides on the server and the room is left.
     */
    public void quiteLiveByPurpose() {
        if (isQuiting) {
            return;
        }
        isQuiting = true;
        // The server close and the room leave start together; onCloseLiveSuccess does nothing
        // here, so closing the screen waits only on quiteRoomComplete.
        liveApplyPresenter.closeLive(GlobalData.getInstace().chatAVId, GlobalData.getInstace().user.getId());
        enterLivePresenter.quiteLive();
    }

    /**
     * The other side ended the talk: only the room is left.
     */
    public void quiteLivePassively() {
        if (isQuiting) {
            return;
        }
        isQuiting = true;
        // Lowered at once here, whereas a hang-up by this side waits for quiteRoomComplete.
        GlobalData.getInstace().isLive = false;
        RxToast.showToast(getString(R.string.chat_live_peer_hang_up));
        enterLivePresenter.quiteLive();
    }

    @Override
    public void onBackPressedSupport() {
        quiteLiveByPurpose();
    }

    @Override
    protected void onDestroy() {
        enterLivePresenter.onDestory();
        super.onDestroy();
    }

    @Override
    public void enterRoomComplete(int errCode, boolean isSuccess) {
        // Only the success flag picks the text; errCode is not read. After a failure the screen
        // stays open until the user hangs up.
        tvLiveState.setText(isSuccess ? R.string.chat_live_in : R.string.chat_live_failed);
    }

    @Override
    public void quiteRoomComplete(int errCode, boolean isSuccess, LiveInfoJson liveInfoJson) {
        // Finishes whether or not leaving succeeded, so each quit path ends the screen once the
        // presenter reports back.
        GlobalData.getInstace().isLive = false;
        finish();
    }

    @Override
    public void memberJoinLive(String[] id_status) {
        // A member joining switches a waiting or connecting label to the in-live text.
        tvLiveState.setText(R.string.chat_live_in);
    }

    @Override
    public void memberQuiteLive(String[] id_status) {
    }

    @Override
    public void alreadyInLive(String[] id_status) {
    }

    @Override
    public void onCloseLiveSuccess() {
    }

    @Override
    public void onCloseLiveApplySuccess() {
    }

    @Override
    public void getMessageAppleOnSuccess() {
    }

    @Override
    public void onGetLiveApplySuccess() {
    }

    @Override
    public void onProcessLiveApplySuccess(int result) {
    }

    @Override
    public void onSendLiveApplySuccess() {
    }
}
