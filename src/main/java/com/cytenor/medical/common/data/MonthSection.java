/*
 * A section entry for a grouped list: one constructor makes a header row and the other wraps one
 * WeekInfo item.
 */
package com.cytenor.medical.common.data;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MonthSection extends SectionEntity<WeekInfo> {
    public MonthSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MonthSection(WeekInfo weekInfo) {
        super(weekInfo);
    }
}
