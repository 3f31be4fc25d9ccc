package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A shop of a category, with its seller user (name, best, country_id). */
public class ShopsModel {
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("user")
    private UserModel user;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public UserModel getUser() {
        return user;
    }
}
