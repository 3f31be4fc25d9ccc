package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** One rating of a shop. */
public class MyRate {
    @SerializedName("rating")
    private Integer rating;

    public Integer getRating() {
        return rating;
    }
}
