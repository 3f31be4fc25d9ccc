/*
 * Carries a user as Gson parses it from the server's JSON. It covers login data such as phone,
 * email and api_token, an access level, and store fields a seller fills in, such as hours,
 * address, website, about text and coordinates. Getters only expose the parsed values, and nothing
 * here writes or checks them. The int fields become 0 when their key is missing, while the String
 * fields and best become null.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A user as the server sends it: profile, access, and the shop fields of a seller. */
public class UserModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("image")
    private String image;
    @SerializedName("access")
    private int access;
    @SerializedName("tlb")
    private String tlb;
    @SerializedName("country_id")
    private int countryId;
    @SerializedName("all_week")
    private String allWeek;
    @SerializedName("friday")
    private String friday;
    @SerializedName("address")
    private String address;
    @SerializedName("website")
    private String website;
    @SerializedName("about")
    private String about;
    /**
     * Gson binds each field by its SerializedName key, so declaring lng before lat has no effect
     * on parsing.
     */
    @SerializedName("lng")
    private String lng;
    @SerializedName("lat")
    private String lat;
    @SerializedName("api_token")
    private String apiToken;
    /**
     * best is a boxed Integer, so an absent or null JSON value stays null, and unboxing it to int
     * without a check would throw.
     */
    @SerializedName("best")
    private Integer best;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public int getAccess() {
        return access;
    }

    public String getTlb() {
        return tlb;
    }

    public int getCountryId() {
        return countryId;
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

    public String getAbout() {
        return about;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getApiToken() {
        return apiToken;
    }

    public Integer getBest() {
        return best;
    }
}
