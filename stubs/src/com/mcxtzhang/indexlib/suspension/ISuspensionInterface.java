// Stand-in for com.mcxtzhang.indexlib.suspension.ISuspensionInterface (IndexBar library): an item
// of a list with sticky group titles: whether it shows one, and its group title.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
