package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

/**
 * One line of a reward or penalty: the reason and the names of the users it concerns.
 */
public class RewardPunishmentDetailInfo implements Serializable {

    private String Content;
    private String UserNames;

    public String getContent() {
        return RUtils.filerEmpty(Content);
    }

    public String getUserNames() {
        return RUtils.filerEmpty(UserNames);
    }
}
