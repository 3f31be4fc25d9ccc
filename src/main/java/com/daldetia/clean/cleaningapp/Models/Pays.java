/*
 * Wraps one ShopProducts from the product key and is Serializable, so it can travel inside an
 * OrdersResponse.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One product line of an order. */
public class Pays implements Serializable {
    @SerializedName("product")
    private ShopProducts product;

    public ShopProducts getProduct() {
        return product;
    }
}
