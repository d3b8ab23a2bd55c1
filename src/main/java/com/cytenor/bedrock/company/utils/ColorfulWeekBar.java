/*
 * Week header for the calendar view whose content comes from the colorful_week_bar layout,
 * inflated straight into this bar.
 */
package com.cytenor.bedrock.company.utils;

import android.content.Context;
import android.view.LayoutInflater;

import com.haibin.calendarview.WeekBar;
import com.cytenor.bedrock.R;

public class ColorfulWeekBar extends WeekBar {
    public ColorfulWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.colorful_week_bar, this,true);
    }
}
