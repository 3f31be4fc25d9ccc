/*
 * Holds only id and name from the reply; a missing id reads as 0 and a missing name as null.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A product category. */
public class CategoryResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
