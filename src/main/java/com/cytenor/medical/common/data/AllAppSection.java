/*
 * Entry for a sectioned list built on the adapter library's SectionEntity. The first constructor
 * makes a header row from a title string, and the second makes an item row that wraps one
 * HomeAppInfo.
 */
package com.cytenor.medical.common.data;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.cytenor.bedrock.common.data.HomeAppInfo;

public class AllAppSection extends SectionEntity<HomeAppInfo> {

    public AllAppSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AllAppSection(HomeAppInfo appInfo) {
        super(appInfo);
    }
}
