/*
 * Parsed by Gson from snake_case keys, with home_num, guide_place and country_id mapped to the
 * camelCase fields. country_id is kept as an int; an absent key leaves it 0, and absent texts stay
 * null. The class is read-only and has getters only.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A saved delivery address of the user. */
public class MyAddress {
    @SerializedName("id")
    private int id;
    @SerializedName("street")
    private String street;
    @SerializedName("address")
    private String address;
    @SerializedName("home_num")
    private String homeNum;
    @SerializedName("guide_place")
    private String guidePlace;
    @SerializedName("country_id")
    private int countryId;

    public int getId() {
        return id;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getHomeNum() {
        return homeNum;
    }

    public String getGuidePlace() {
        return guidePlace;
    }

    public int getCountryId() {
        return countryId;
    }
}
