// Stand-in for the IM SDK's local friend list cache (com.tencent.TIMFriendshipProxy). The app
// keeps its friends on its own server, and nothing adds friends to the in-process IM, so there
// are no friend groups.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipProxy {

    private static final TIMFriendshipProxy instance = new TIMFriendshipProxy();

    public static TIMFriendshipProxy getInstance() {
        return instance;
    }

    /** groupNames null means all groups. */
    public List<TIMFriendGroup> getFriendsByGroups(List<String> groupNames) {
        return new ArrayList<>();
    }
}
