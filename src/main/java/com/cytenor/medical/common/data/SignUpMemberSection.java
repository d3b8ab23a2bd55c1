package com.cytenor.medical.common.data;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Entry of the sign-up list: a header with a title, or a member in section 1 (applied), 2
 * (picked) or 3 (signed up).
 */
public class SignUpMemberSection extends SectionEntity<M_TrainSignUpMemberInfo> {

    private int section;

    public SignUpMemberSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SignUpMemberSection(M_TrainSignUpMemberInfo memberInfo) {
        super(memberInfo);
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
