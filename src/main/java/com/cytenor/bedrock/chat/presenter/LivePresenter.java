package com.cytenor.bedrock.chat.presenter;

/**
 * Helper of a running live session. EnterLivePresenter keeps a field of this type; nothing in the
 * app calls on it, so it holds no members.
 */
public class LivePresenter {
}
