package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A slide: its image name and the link it opens. */
public class Slider {
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
