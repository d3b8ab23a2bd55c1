// Stand-in for the IM SDK's friend group (com.tencent.TIMFriendGroup): a named list of profiles.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendGroup {

    private final List<TIMUserProfile> profiles = new ArrayList<>();

    public List<TIMUserProfile> getProfiles() {
        return profiles;
    }
}
