package com.daldetia.clean.cleaningapp.Models;

/** Reply with a status text. */
public class PaymentResponse extends BaseResponse {
}
