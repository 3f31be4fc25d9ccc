/*
 * Gson reads id and comment from keys of the same names; neither field has a setter.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A comment on a product. */
public class ProductCommentResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("comment")
    private String comment;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }
}
