/*
 * Callbacks that RContainer drives on the UI thread; the implementer must be an Activity for that
 * cast to succeed.
 */
package com.cytenor.bedrock.common.container;

public interface RContainerService {
    void setMenus(String rightMenus, int inputMode, String buttonName);
    void showInputView(String placeholder, int inputMode, String buttonName);
    void iamgeAction(String data);
    void shareWX(int type,String stringValue);
    void shareWXFriend();
    void close();
}
