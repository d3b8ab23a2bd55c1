// Stand-in for the IM SDK's message element kinds (com.tencent.TIMElemType).
package com.tencent;

public enum TIMElemType {
    Text,
    Face,
    Image,
    Sound,
    Video,
    File,
    GroupTips,
    Custom
}
