package com.daldetia.clean.cleaningapp.Models;

/** Reply of register: message "successful" and the new user. */
public class UserSignUp extends LoginResponseModel {
}
