package com.daldetia.clean.cleaningapp.Models;

import com.google.gson.annotations.SerializedName;

/** Reply of login: message "successful" and the user with its api_token. */
public class LoginResponseModel {
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private UserModel data;

    public String getMessage() {
        return message;
    }

    public UserModel getData() {
        return data;
    }
}
