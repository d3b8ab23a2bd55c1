/*
 * Pairs a user's id, name and face image URL with schedule ids and a schedule name, adding only
 * plain getters and setters to the inherited BaseInfo state.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class ScheduleMemberInfo extends BaseInfo {

	private String ScheduleIds;
	private String ScheduleName;
	private String UserId;
	private String UserName;
	private String FaceImageUrl;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getScheduleIds() {
		return ScheduleIds;
	}

	/**
	 * The parameter is named ScheduleId but fills ScheduleIds, and setUserName's SourceUserName
	 * parameter fills UserName; the getters follow the field names.
	 */
	public void setScheduleIds(String ScheduleId) {
		this.ScheduleIds = ScheduleId;
	}

	public String getScheduleName() {
		return ScheduleName;
	}

	public void setScheduleName(String ScheduleName) {
		this.ScheduleName = ScheduleName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String SourceUserName) {
		this.UserName = SourceUserName;
	}

	public String getFaceImageUrl() {
		return FaceImageUrl;
	}

	public void setFaceImageUrl(String FaceImageUrl) {
		this.FaceImageUrl = FaceImageUrl;
	}
}
