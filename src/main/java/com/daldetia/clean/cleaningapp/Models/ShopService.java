package com.daldetia.clean.cleaningapp.Models;

/** A service of a shop (declared by the API only). */
public class ShopService {
}
