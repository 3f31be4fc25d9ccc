/*
 * Wraps the "countries" array as Country objects; the list is null when the key is missing.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Reply of countries. */
public class MyCities {
    @SerializedName("countries")
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
