// Stand-in for the IM SDK's profile service (com.tencent.TIMFriendshipManager). The accounts'
// profiles (nickname and custom fields) are the ones the app's server keeps in the service, which
// it hands over with setAccountProfiles; an id it holds nothing for gets a profile carrying only
// that id.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private Function<String, TIMUserProfile> accountProfiles;

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Where the service reads an account's profile (null when it holds none), as the app's server sets it. */
    public void setAccountProfiles(Function<String, TIMUserProfile> accountProfiles) {
        this.accountProfiles = accountProfiles;
    }

    /** The account's profile as the service holds it, else one carrying only its id. */
    TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = accountProfiles == null ? null : accountProfiles.apply(identifier);
        return profile != null ? profile : new TIMUserProfile(identifier);
    }

    public void getUsersProfile(List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        final List<TIMUserProfile> profiles = new ArrayList<>();
        for (String identifier : identifiers) {
            profiles.add(profile(identifier));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(profiles);
            }
        });
    }
}
