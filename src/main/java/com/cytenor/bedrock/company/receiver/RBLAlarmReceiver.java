/*
 * Turns a received broadcast into the alarm alert screen. It copies the four reminder extras (id,
 * title, start time, reminder text) under the same keys onto a new intent for that activity.
 * Missing extras arrive there as null.
 */
package com.cytenor.bedrock.company.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytenor.bedrock.company.activity.AlarmAlertActivity;

public class RBLAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("remind_title");
        String starttime = intent.getStringExtra("remindstarthmtime");
        String remindString = intent.getStringExtra("remind_remind");
        String id = intent.getStringExtra("remind_id");
        Intent fireAlarm = new Intent(context, AlarmAlertActivity.class);
        fireAlarm.putExtra("remind_id", id);
        fireAlarm.putExtra("remind_title", title);
        fireAlarm.putExtra("remindstarthmtime", starttime);
        fireAlarm.putExtra("remind_remind", remindString);
        // A receiver's context is not an activity, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        fireAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(fireAlarm);
    }
}
