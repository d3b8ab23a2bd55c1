// Stand-in for com.haibin.calendarview.CalendarView (calendar view library): a month calendar, a
// week bar (Sunday first) over a grid of six weeks. Tapping a day selects it and reports it with
// isClick true; swiping sideways turns the month and selects its 1st; scrollToCalendar and
// scrollToCurrent select a day. Those report it with isClick false, and a new year also goes to
// the year listener. Days given to setSchemeDate get a dot.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private OnYearChangeListener yearChangeListener;
    private OnDateSelectedListener dateSelectedListener;
    private final List<Calendar> schemes = new ArrayList<>();
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        WeekBar weekBar = new WeekBar(context);
        for (String name : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(name);
            weekBar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(new MonthView(context), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** The listener is told of the date selected now at once, then of each date picked. */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        if (listener != null) {
            listener.onDateSelected(getSelectedCalendar(), false);
        }
    }

    public Calendar getSelectedCalendar() {
        return day(selected.getYear(), selected.getMonth(), selected.getDay());
    }

    public void setSchemeDate(List<Calendar> dates) {
        schemes.clear();
        if (dates != null) {
            schemes.addAll(dates);
        }
        invalidateMonth();
    }

    /** Selects this day (month 1-12). */
    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void scrollToCurrent() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void select(Calendar day, boolean isClick) {
        int oldYear = selected.getYear();
        selected = day;
        invalidateMonth();
        if (day.getYear() != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(day.getYear());
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(getSelectedCalendar(), isClick);
        }
    }

    private void invalidateMonth() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /** The day shown in this cell (0-41) of the selected month's page. */
    private Calendar cellDay(int cell) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, cell - (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void turnMonth(int delta) {
        int month = selected.getMonth() + delta;
        int year = selected.getYear();
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        select(day(year, month, 1), false);
    }

    private class MonthView extends View {

        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float downX;
        private float downY;

        MonthView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(14 * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int wanted = (int) (6 * 44 * density);
            setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellW = getWidth() / 7f;
            float cellH = getHeight() / 6f;
            float radius = Math.min(cellW, cellH) / 2.5f;
            for (int cell = 0; cell < 42; cell++) {
                Calendar day = cellDay(cell);
                float cx = (cell % 7 + 0.5f) * cellW;
                float cy = (cell / 7 + 0.5f) * cellH;
                boolean inMonth = day.getMonth() == selected.getMonth();
                if (day.equals(selected)) {
                    markPaint.setColor(0xFF3F8CFF);
                    canvas.drawCircle(cx, cy, radius, markPaint);
                    textPaint.setColor(Color.WHITE);
                } else if (day.isCurrentDay()) {
                    textPaint.setColor(0xFF3F8CFF);
                } else {
                    textPaint.setColor(inMonth ? Color.BLACK : Color.LTGRAY);
                }
                canvas.drawText(String.valueOf(day.getDay()), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
                if (schemes.contains(day)) {
                    markPaint.setColor(0xFFFF6A3F);
                    canvas.drawCircle(cx, cy + radius * 0.75f, 2.5f * density, markPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP: {
                    float dx = event.getX() - downX;
                    // The library pages months with a sliding pager. Here the month turns only
                    // when the finger lifts after a mostly sideways move of more than 48 dp, with
                    // no slide, and any other lift selects the cell under the finger.
                    if (Math.abs(dx) > 48 * density && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        turnMonth(dx < 0 ? 1 : -1);
                    } else if (getWidth() > 0 && getHeight() > 0) {
                        int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                        int row = Math.min(5, (int) (event.getY() / (getHeight() / 6f)));
                        select(cellDay(row * 7 + column), true);
                    }
                    return true;
                }
                default:
                    return true;
            }
        }
    }
}
