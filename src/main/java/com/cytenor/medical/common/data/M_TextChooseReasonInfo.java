/*
 * Pairs a chosen name, reason and title with a TraineeApplyDetailInfo in a mutable bean on
 * BaseInfo.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class M_TextChooseReasonInfo extends BaseInfo{
    private String chooseName;
    private String chooseReason;
    private String choose_title;
    /**
     * Package-private and created eagerly, so getTraineeApplyDetailInfo returns a non-null object
     * unless setTraineeApplyDetailInfo was given null.
     */
    TraineeApplyDetailInfo traineeApplyDetailInfo = new TraineeApplyDetailInfo();

    public String getChooseName() {
        return chooseName;
    }

    public void setChooseName(String chooseName) {
        this.chooseName = chooseName;
    }

    public String getChooseReason() {
        return chooseReason;
    }

    public void setChooseReason(String chooseReason) {
        this.chooseReason = chooseReason;
    }

    public String getChoose_title() {
        return choose_title;
    }

    public void setChoose_title(String choose_title) {
        this.choose_title = choose_title;
    }

    public TraineeApplyDetailInfo getTraineeApplyDetailInfo() {
        return traineeApplyDetailInfo;
    }

    /**
     * Replaces the held object rather than copying into it, so this bean and the caller share the
     * same instance.
     */
    public void setTraineeApplyDetailInfo(TraineeApplyDetailInfo traineeApplyDetailInfo) {
        this.traineeApplyDetailInfo = traineeApplyDetailInfo;
    }
}
