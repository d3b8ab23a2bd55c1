package com.cytenor.medical.common.data;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Each list row is either a header holding a title or an item wrapping a ClassItemInfo.
 */
public class ChangeShiftItemSection extends SectionEntity<ClassItemInfo> {

    public ChangeShiftItemSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ChangeShiftItemSection(ClassItemInfo classItemInfo) {
        super(classItemInfo);
    }
}
