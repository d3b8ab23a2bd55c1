/*
 * Groups three sets of score rows (training, video and assess), each wrapped in its own bean that
 * holds a list of ScoreInfo, alongside two standalone double scores for training and video.
 * Nothing here computes the doubles from the rows. Each value is only what was set, so keeping the
 * scores and the rows consistent is up to whoever fills the object.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.util.List;

public class M_ContinueEducationInfo    extends BaseInfo
{
    private RTrainingBean RTraining;
    private RVideoBean RVideo;
    private RAssessBean RAssess;
    /**
     * Primitive doubles default to 0.0, so an unset score reads as zero rather than as missing.
     */
    private double TrainingScore;
    private double VideoScore;

    public double getTrainingScore() {
        return TrainingScore;
    }

    public void setTrainingScore(double trainingScore) {
        TrainingScore = trainingScore;
    }

    public double getVideoScore() {
        return VideoScore;
    }

    public void setVideoScore(double videoScore) {
        VideoScore = videoScore;
    }

    public RTrainingBean getRTraining() {
        return RTraining;
    }

    public void setRTraining(RTrainingBean RTraining) {
        this.RTraining = RTraining;
    }

    public RVideoBean getRVideo() {
        return RVideo;
    }

    public void setRVideo(RVideoBean RVideo) {
        this.RVideo = RVideo;
    }

    public RAssessBean getRAssess() {
        return RAssess;
    }

    public void setRAssess(RAssessBean RAssess) {
        this.RAssess = RAssess;
    }

    /**
     * The three wrapper beans have the same shape. Each returns its Rows list exactly as stored,
     * and that list is null until it is set.
     */
    public static class RTrainingBean {
        private List<ScoreInfo> Rows;

        public List<ScoreInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ScoreInfo> Rows) {
            this.Rows = Rows;
        }
    }

    public static class RVideoBean {
        private List<ScoreInfo> Rows;

        public List<ScoreInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ScoreInfo> Rows) {
            this.Rows = Rows;
        }
    }

    public static class RAssessBean {
        private List<ScoreInfo> Rows;

        public List<ScoreInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ScoreInfo> Rows) {
            this.Rows = Rows;
        }
    }
}
