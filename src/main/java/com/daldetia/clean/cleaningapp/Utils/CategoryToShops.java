/*
 * Callback interface whose single method, toShops, receives a category id.
 */
package com.daldetia.clean.cleaningapp.Utils;

public interface CategoryToShops {
    void toShops(int category_id);

}
