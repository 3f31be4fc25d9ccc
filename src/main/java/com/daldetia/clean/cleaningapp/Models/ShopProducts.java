/*
 * Parsed by Gson, with price kept as text. productCount is the only field with a setter, so
 * changing it alters this instance for every list or order that holds it. It reads 0 when the key
 * is absent.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A product or service of a shop; price is integer text, product_count the count in the cart. */
public class ShopProducts implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("image")
    private String image;
    @SerializedName("product_count")
    private int productCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
