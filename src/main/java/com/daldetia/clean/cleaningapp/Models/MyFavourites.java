package com.daldetia.clean.cleaningapp.Models;

/** A liked item (declared by the API only). */
public class MyFavourites {
}
