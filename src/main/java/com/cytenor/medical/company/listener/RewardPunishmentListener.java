/*
 * Callback interface for rewards and punishments: publish and revoke only signal, while the other
 * two methods deliver one M_ReWardsInfo or a List of them.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_ReWardsInfo;

import java.util.List;

public interface RewardPunishmentListener extends BaseListener {
    public void onPublishRewardPunishmentListener();

    public void onGetRewardPunishmentInfoListener(M_ReWardsInfo reWardsInfo);

    public void onRevokeRewardPunishmentListener();

    public void onGetRewardPunishmentsListener(List<M_ReWardsInfo> reWardsInfoList);

}
