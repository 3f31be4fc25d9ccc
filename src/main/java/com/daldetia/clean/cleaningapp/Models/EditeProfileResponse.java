package com.daldetia.clean.cleaningapp.Models;

/** Reply of profile/edit: the updated user. */
public class EditeProfileResponse extends UserModel {
}
