/*
 * bank_name maps to bankName; the class is read-only, and an absent id parses as 0.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A bank to pay through. */
public class MyBank {
    @SerializedName("id")
    private int id;
    @SerializedName("bank_name")
    private String bankName;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }
}
