/*
 * Gson body of the comments reply: one list of CommentModel read from the "comments" key.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Reply of showcomments. */
public class StoreCommentResponse {
    @SerializedName("comments")
    private List<CommentModel> comments;

    public List<CommentModel> getComments() {
        return comments;
    }
}
