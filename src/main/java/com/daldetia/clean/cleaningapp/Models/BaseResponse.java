package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** A reply that carries only a status text ("success" when done). */
public class BaseResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
