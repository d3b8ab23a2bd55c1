// Stand-in for the IM SDK's user profile (com.tencent.TIMUserProfile): an account's nickname and
// custom fields as the service holds them (TIMFriendshipManager), the face URL empty. An account
// the service holds nothing for is known by id only: the id stands as its nickname.
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {

    private final String identifier;
    private final String nickName;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier) {
        this(identifier, identifier, new HashMap<String, byte[]>());
    }

    public TIMUserProfile(String identifier, String nickName, Map<String, byte[]> customInfo) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.customInfo.putAll(customInfo);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return "";
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
