package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_ReWardsInfo;

import java.util.List;

/**
 * Success callbacks for listing, loading, publishing and revoking rewards and penalties.
 */
public interface M_RewardPunishmentView extends BaseView {
    void onGetRewardPunishmentsSuccess(List<M_ReWardsInfo> m_reWardsInfos);

    void onGetRewardPunishmentInfoSuccess(M_ReWardsInfo m_reWardsInfo);

    void onPublishRewardPunishmentSuccess();

    void onRevokeRewardPunishmentSuccess();
}
