/*
 * Sign and cancel-sign callbacks for a list item, each passing the affected NewsUpdateInfo.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

public interface ListSignListener {
    void onListCancelSignListener(NewsUpdateInfo newsUpdateInfo);
    void onListSignListener(NewsUpdateInfo newsUpdateInfo);
}
