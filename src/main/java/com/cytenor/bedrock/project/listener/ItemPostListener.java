/*
 * Item-level actions on a post list: a post action with its ProjectPostInfo, plus like and sign
 * actions, each passing the NewsUpdateInfo and its list position.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;

public interface ItemPostListener {
    void postListener(ProjectPostInfo postInfo, NewsUpdateInfo newsUpdateInfo, int position);
    void likeListener(NewsUpdateInfo newsUpdateInfo, int position);
    void signListener(NewsUpdateInfo newsUpdateInfo, int position);
}
