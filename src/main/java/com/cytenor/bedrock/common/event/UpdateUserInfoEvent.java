package com.cytenor.bedrock.common.event;

/**
 * 更新用户信息
 */
public class UpdateUserInfoEvent {
}
