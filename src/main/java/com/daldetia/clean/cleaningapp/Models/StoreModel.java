/*
 * Holds a shop's profile as Gson maps it from JSON: name, image, about text, opening hours for the
 * whole week and for Friday, address, website and coordinates. Getters only expose the parsed
 * values. Any key absent from the JSON leaves its String field null, or 0 for the id.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A shop with its details. */
public class StoreModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("about")
    private String about;
    @SerializedName("all_week")
    private String allWeek;
    @SerializedName("friday")
    private String friday;
    @SerializedName("address")
    private String address;
    @SerializedName("website")
    private String website;
    /**
     * Latitude and longitude arrive as strings, not numbers, so callers must parse them before
     * using them as coordinates.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAbout() {
        return about;
    }

    public String getAllWeek() {
        return allWeek;
    }

    public String getFriday() {
        return friday;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
