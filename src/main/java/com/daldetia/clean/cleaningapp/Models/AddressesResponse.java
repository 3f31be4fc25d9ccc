/*
 * Gson fills addresses from the "addresses" key; a reply without that key leaves getAddresses
 * returning null.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The user's addresses. */
public class AddressesResponse {
    @SerializedName("addresses")
    private List<MyAddress> addresses;

    public List<MyAddress> getAddresses() {
        return addresses;
    }
}
