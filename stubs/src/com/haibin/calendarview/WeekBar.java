// Stand-in for com.haibin.calendarview.WeekBar (calendar view library): the row of week day
// names above the month, a horizontal LinearLayout that subclasses fill with their own views.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
