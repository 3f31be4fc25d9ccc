/*
 * Gson maps id, name and image by their JSON keys; a missing id reads as 0, and a missing name or
 * image reads as null.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A shop category. */
public class CategoryModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
