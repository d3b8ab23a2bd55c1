/*
 * Holds eight independent int counters, one per kind of pending item, read and written through
 * plain accessors. Each starts at 0 and keeps exactly the last value set; none is derived from
 * another, and negative values are not rejected.
 */
package com.cytenor.bedrock.common.data.company;

public class TodoInfo {
	private int SignData;
	private int ProjectDynamic;
	private int UnReadNotice;
	private int ScheduleOfToday;
	private int TrainingNotice;
	private int EmployeegAssessNotice;
	private int TraineeAssessNotice;
	private int TraineeTrainingNotice;

	/**
	 * This getter and setter pair, like those below, does no checks, so a zero means either never
	 * set or set to zero.
	 */
	public int getTraineeTrainingNotice() {
		return TraineeTrainingNotice;
	}

	public void setTraineeTrainingNotice(int traineeTrainingNotice) {
		TraineeTrainingNotice = traineeTrainingNotice;
	}

	public int getEmployeegAssessNotice() {
		return EmployeegAssessNotice;
	}

	public void setEmployeegAssessNotice(int employeegAssessNotice) {
		EmployeegAssessNotice = employeegAssessNotice;
	}

	public int getTraineeAssessNotice() {
		return TraineeAssessNotice;
	}

	public void setTraineeAssessNotice(int traineeAssessNotice) {
		TraineeAssessNotice = traineeAssessNotice;
	}

	public int getProjectDynamic() {
		return ProjectDynamic;
	}

	public void setProjectDynamic(int ProjectDynamic) {
		this.ProjectDynamic = ProjectDynamic;
	}

	public int getSignData() {
		return SignData;
	}

	public void setSignData(int SignData) {
		this.SignData = SignData;
	}

	public int getUnReadNotice() {
		return UnReadNotice;
	}

	public void setUnReadNotice(int UnReadNotice) {
		this.UnReadNotice = UnReadNotice;
	}

	public int getScheduleOfToday() {
		return ScheduleOfToday;
	}

	public void setScheduleOfToday(int ScheduleOfToday) {
		this.ScheduleOfToday = ScheduleOfToday;
	}

	public int getTrainingNotice() {
		return TrainingNotice;
	}

	public void setTrainingNotice(int trainingNotice) {
		TrainingNotice = trainingNotice;
	}
}
