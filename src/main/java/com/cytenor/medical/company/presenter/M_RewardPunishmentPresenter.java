/*
 * Drives reward and punishment records: it forwards list queries, detail lookups, publish requests
 * and revoke requests to one model instance, and receives each outcome through its own listener
 * methods. Every request passes this presenter as the listener. Each callback maps one-to-one onto
 * a success method of the view supplied at construction.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_ReWardsInfo;
import com.cytenor.medical.company.listener.RewardPunishmentListener;
import com.cytenor.medical.company.model.M_RewardPunishmentModel;
import com.cytenor.medical.company.model.M_RewardPunishmentModelImpl;
import com.cytenor.medical.company.view.M_RewardPunishmentView;

import java.util.List;

import org.json.JSONObject;

public class M_RewardPunishmentPresenter extends BasePresenter implements RewardPunishmentListener {
    private M_RewardPunishmentModel m_rewardPunishmentModel;
    private M_RewardPunishmentView m_rewardPunishmentView;

    public M_RewardPunishmentPresenter(M_RewardPunishmentView baseView) {
        super(baseView);
        m_rewardPunishmentModel = new M_RewardPunishmentModelImpl();
        m_rewardPunishmentView = baseView;
    }

    /**
     * The condition JSON is passed through unchanged; matching records arrive later in
     * onGetRewardPunishmentsListener.
     */
    public void getRewardPunishmentByCondition(JSONObject condition) {
        m_rewardPunishmentModel.getRewardPunishmentByCondition(condition, this);
    }

    public void getRewardPunishmentInfo(String id) {
        m_rewardPunishmentModel.getRewardPunishmentInfo(id, this);
    }

    /**
     * Publish and revoke take only the record ID. Their completions carry no payload and reach the
     * view through onPublishRewardPunishmentSuccess and onRevokeRewardPunishmentSuccess.
     */
    public void publishRewardPunishment(String id) {
        m_rewardPunishmentModel.publishRewardPunishment(id, this);
    }

    public void revokeRewardPunishment(String id) {
        m_rewardPunishmentModel.revokeRewardPunishment(id, this);
    }

    @Override
    public void onGetRewardPunishmentsListener(List<M_ReWardsInfo> data) {
        m_rewardPunishmentView.onGetRewardPunishmentsSuccess(data);
    }

    @Override
    public void onGetRewardPunishmentInfoListener(M_ReWardsInfo m_reWardsInfo) {
        m_rewardPunishmentView.onGetRewardPunishmentInfoSuccess(m_reWardsInfo);
    }

    @Override
    public void onPublishRewardPunishmentListener() {
        m_rewardPunishmentView.onPublishRewardPunishmentSuccess();
    }

    @Override
    public void onRevokeRewardPunishmentListener() {
        m_rewardPunishmentView.onRevokeRewardPunishmentSuccess();
    }
}
