/*
 * Post actions: delete a post by its string id, or add one given as an org.json JSONObject.
 */
package com.cytenor.bedrock.project.listener;

import org.json.JSONObject;

public interface PostActionInterface {
    void deletePost(String postId);

    void addPost(JSONObject post);
}
