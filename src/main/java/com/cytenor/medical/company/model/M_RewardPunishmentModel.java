/*
 * Declares reward and punishment operations that all report through RewardPunishmentListener; only
 * the condition query takes a JSON object, and the rest take just the record id.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.RewardPunishmentListener;

import org.json.JSONObject;

public interface M_RewardPunishmentModel {
    void getRewardPunishmentByCondition(JSONObject jsonObject, RewardPunishmentListener listener);

    void getRewardPunishmentInfo(String rewardPunishmentId, RewardPunishmentListener listener);

    void revokeRewardPunishment(String rewardPunishmentId, RewardPunishmentListener listener);

    void publishRewardPunishment(String rewardPunishmentId, RewardPunishmentListener listener);
}
