package com.cytenor.bedrock.common.notifier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.util.EaseCommonUtils;
import com.tencent.TIMMessage;
import com.vondear.rxtools.RxAppTool;

/**
 * The app's notices: a notification for a new message while the app is in the background (and
 * a vibration and tone as the user's settings allow), notifications the app posts itself, and
 * the ringing of a reminder clock.
 */
public class RNotifier {

    private static final String CHANNEL_ID = "rbl_message";
    private static final int MESSAGE_NOTIFY_ID = 341;
    private static final long[] VIBRATION_PATTERN = {0, 180, 80, 120};

    private EaseNotificationInfoProvider notificationInfoProvider;
    private int notificationNum = 0;
    private int nextNotifyId = 1000;
    private long lastNotifyTime;
    private Ringtone clockRingtone;

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    private Context context() {
        return MyApplication.getInstance();
    }

    private NotificationManager notificationManager() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context().getString(R.string.core_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    /** Clears the message notification and its count. */
    public void reset() {
        notificationNum = 0;
        notificationManager().cancel(MESSAGE_NOTIFY_ID);
    }

    /**
     * A new message: nothing when the user turned notices off; a notification while the app is
     * in the background; a vibration and tone as allowed.
     */
    public synchronized void onNewMesg(TIMMessage message) {
        MessageEventHelper.EaseSettingsProvider settings = MessageEventHelper.getInstance().getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        if (RxAppTool.isAppBackground(context())) {
            notificationNum++;
            String text = null;
            String title = null;
            Intent intent = null;
            if (notificationInfoProvider != null) {
                text = notificationInfoProvider.getDisplayedText(message);
                title = notificationInfoProvider.getTitle(message);
                intent = notificationInfoProvider.getLaunchIntent(message);
            }
            if (text == null) {
                text = EaseCommonUtils.getMessageDigest(message, context());
            }
            if (title == null) {
                title = RxAppTool.getAppName(context());
            }
            if (intent == null) {
                intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
            }
            notify(MESSAGE_NOTIFY_ID, title, text, intent);
        }
        vibrateAndPlayTone(message, settings);
    }

    private void vibrateAndPlayTone(TIMMessage message, MessageEventHelper.EaseSettingsProvider settings) {
        // At most one alert a second, so a burst of messages rings once.
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        if (settings == null || settings.isMsgVibrateAllowed(message)) {
            Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATION_PATTERN, -1);
            }
        }
        if (settings == null || settings.isMsgSoundAllowed(message)) {
            Ringtone ringtone = RingtoneManager.getRingtone(context(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /** Posts a notification that opens the intent when tapped. */
    public void sendNotification(String title, String content, Intent intent) {
        notify(nextNotifyId++, title, content, intent);
    }

    private void notify(int id, String title, String content, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context(), id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager().notify(id, builder.build());
    }

    /** Rings and vibrates for a reminder clock until closeclockTip. */
    public void clockTip() {
        closeclockTip();
        clockRingtone = RingtoneManager.getRingtone(context(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (clockRingtone != null) {
            clockRingtone.play();
        }
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 800, 600}, 0);
        }
    }

    public void closeclockTip() {
        if (clockRingtone != null) {
            clockRingtone.stop();
            clockRingtone = null;
        }
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /** What the message notifications show; a null answer keeps the default. */
    public interface EaseNotificationInfoProvider {
        /** The notification's text for the message. */
        String getDisplayedText(TIMMessage message);

        /** The text when several messages from several users wait. */
        String getLatestText(TIMMessage message, int fromUsersNum, int messageNum);

        String getTitle(TIMMessage message);

        /** The small icon, or 0 for the app's. */
        int getSmallIcon(TIMMessage message);

        /** What a tap on the notification opens. */
        Intent getLaunchIntent(TIMMessage message);
    }
}
