/*
 * Shows a reminder alarm over the lock screen and turns the screen on. The reminder's id, title,
 * start time and text come from the launching intent. setupView checks the id against
 * RUtils.ClockMap and closes at once if that id has no entry. Otherwise it starts the alert tip,
 * adds a notification when the app is in the background, and opens a dialog that cannot be
 * dismissed except by its buttons. A screen wake lock is held from onResume to onPause. Both
 * buttons stop the tip and cancel the clock for this id.
 */
package com.cytenor.bedrock.company.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.clock.RemindClock;
import com.vondear.rxtools.RxAppTool;

public class AlarmAlertActivity extends BaseActivity {
    /**
     * Created in setContentView, so onResume would fail on a null lock if that method had not run
     * first.
     */
    PowerManager.WakeLock mWakelock;

    private String id;
    private String title;
    private String starttime;
    private String remindString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
//        锁屏时显示并点亮屏幕
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // With FLAG_KEEP_SCREEN_ON the screen stays on while this window is visible, on top of the
        // wake lock below.
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_alarmalert);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is reference-counted by default, so every acquire needs one matching
        // release; the onResume/onPause pair keeps that count balanced.
        mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
    }

    @Override
    protected void setupIntent() {
        // Intent extra keys read here; a missing extra leaves its field null.
        Intent intent = getIntent();
        title = intent.getStringExtra("remind_title");
        starttime = intent.getStringExtra("remindstarthmtime");
        remindString = intent.getStringExtra("remind_remind");
        id = intent.getStringExtra("remind_id");
    }

    @Override
    protected void onResume() {
        mWakelock.acquire();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWakelock.release();
        super.onPause();
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // An id with no entry in ClockMap is taken to mean the clock no longer exists, so no alert
        // or dialog is shown.
        if (!RUtils.ClockMap.containsKey(id)) {
            finish();
        } else {
            MessageEventHelper.getInstance().getrNotifier().clockTip();
            // The system notification is added only when the app is in the background; the
            // notification title is the app name followed by a fixed suffix, and the same intent
            // is reused for it.
            if (RxAppTool.isAppBackground(getBaseContext())) {
                MessageEventHelper.getInstance().getrNotifier().sendNotification(RxAppTool.getAppName(getBaseContext()) + "有新提醒", title, getIntent());
            }
            createDialog();
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    public void createDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_alarmalter, null);
        TextView tv_starttime = (TextView) view.findViewById(R.id.start_time);
        TextView tv_remind = (TextView) view.findViewById(R.id.reminder_remind);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        tv_starttime.setText(starttime);
        tv_remind.setText(remindString);
        // The title goes through RUtils.filerEmpty before emoji spans are applied.
        tv_title.setText(EmojiUtil.getInstace().getSpannableString(getBaseContext(), RUtils.filerEmpty(title), false));
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.check, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button stops the tip, cancels the clock for this memo id,
                        // opens activity "41" with the id as ModuleId, and then closes this
                        // screen.
                        MessageEventHelper.getInstance().getrNotifier().closeclockTip();
                        // A RemindClock carrying only the memo id is enough for RUtils.cancelClock
                        // to find the clock.
                        RemindClock remindClock = new RemindClock();
                        remindClock.setMemoId(id);
                        RUtils.cancelClock(remindClock);
                        Intent intent = new Intent();
                        intent.putExtra("ModuleId", id);
                        switchToActivity("41", intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.alarm_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button does the same as the positive one but opens no other
                        // screen.
                        MessageEventHelper.getInstance().getrNotifier().closeclockTip();
                        RemindClock remindClock = new RemindClock();
                        remindClock.setMemoId(id);
                        RUtils.cancelClock(remindClock);
                        finish();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        // Setting cancelable on both the builder and the dialog, with no outside-touch cancel,
        // means back and outside taps are ignored and only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        // getButton is called after show() because AlertDialog creates its buttons only when the
        // dialog is shown.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));
    }
}
