/*
 * Nests a UserModel and a MyRate parsed from the commenter and rate objects; either one is null
 * when its key is absent, so callers must check before use.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A comment on a shop with its commenter and rate. */
public class CommentModel {
    @SerializedName("commenter")
    private UserModel commenter;
    @SerializedName("comment")
    private String comment;
    @SerializedName("rate")
    private MyRate rate;

    public UserModel getCommenter() {
        return commenter;
    }

    public String getComment() {
        return comment;
    }

    public MyRate getRate() {
        return rate;
    }
}
