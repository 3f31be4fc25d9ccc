/*
 * A read-only order record parsed by Gson; total_price, date and time stay as server text. It and
 * its nested Pays and ShopProducts are all Serializable, so one order with its product lines can
 * be passed whole through Java serialization.
 */
package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** An order of the user with one pay per product. */
public class OrdersResponse implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("pays")
    private List<Pays> pays;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public List<Pays> getPays() {
        return pays;
    }
}
