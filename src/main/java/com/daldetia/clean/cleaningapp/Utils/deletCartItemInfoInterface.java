/*
 * Callback interface that reports an item position as an int through onDelet.
 */
package com.daldetia.clean.cleaningapp.Utils;

public interface deletCartItemInfoInterface {
    void onDelet(int position);
}
