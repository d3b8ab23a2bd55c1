/*
 * Forwards key lookups to its own LocalBundleManager, built in the constructor, and returns an
 * activity class name, or an empty string for unknown keys.
 */
package com.cytenor.bedrock.common.framework;

public class BundleGroupDelegate {
    private LocalBundleManager mLocalBundleManager;
    public BundleGroupDelegate() {
        mLocalBundleManager = new LocalBundleManager();
    }
    public String getActivity(final String key) {
        return mLocalBundleManager.getClassNameByKey(key);
    }

}
