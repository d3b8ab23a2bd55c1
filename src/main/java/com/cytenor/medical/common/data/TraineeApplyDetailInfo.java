/*
 * Holds one detail line of a trainee application: the parent application id, its own id, an int
 * type, department and user ids and names, content, an item index, an int duty, a record state and
 * a version number. Each accessor passes its value straight through except getDepartmentName,
 * which returns the result of RUtils.filerEmpty on the stored name.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class TraineeApplyDetailInfo extends BaseInfo {
	private String TraineeApplyId;
	private String Id;
	private int Type;
	private String DepartmentId;
	private String UserId;
	private String Content;
	private int ItemIndex;
	private int VersionNo; // 实体版本号
	private String DepartmentName;
	private String UserName;
	private int Duty;
	private int RecordState;

	public String getId() { return Id; }

	public void setId(String Id) { this.Id = Id; }

	public String getTraineeApplyId() { return TraineeApplyId; }

	public void setTraineeApplyId(String TraineeApplyId) { this.TraineeApplyId = TraineeApplyId; }

	public int getType() { return Type; }

	public void setType(int Type) { this.Type = Type; }

	public String getDepartmentId() { return DepartmentId; }

	public void setDepartmentId(String DepartmentId) { this.DepartmentId = DepartmentId; }

	public String getUserId() { return UserId; }

	public void setUserId(String UserId) { this.UserId = UserId; }

	public String getContent() { return Content; }

	public void setContent(String Content) { this.Content = Content; }

	public int getItemIndex() { return ItemIndex; }

	public void setItemIndex(int ItemIndex) { this.ItemIndex = ItemIndex; }

	public int getVersionNo() {
		return VersionNo;
	}

	public void setVersionNo(int versionNo) {
		VersionNo = versionNo;
	}

	/**
	 * Returns what RUtils.filerEmpty gives for the stored name rather than the field itself, so
	 * the value read back need not match the one passed to setDepartmentName; no other accessor
	 * here returns the raw value.
	 */
	public String getDepartmentName() {
		return RUtils.filerEmpty(DepartmentName);
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getDuty() {
		return Duty;
	}

	public void setDuty(int duty) {
		Duty = duty;
	}

	public int getRecordState() {
		return RecordState;
	}

	public void setRecordState(int recordState) {
		RecordState = recordState;
	}
}
