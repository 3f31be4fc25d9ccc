package com.daldetia.clean.cleaningapp.Models;

/** Reply with a status text. */
public class AddingAddressResponse extends BaseResponse {
}
