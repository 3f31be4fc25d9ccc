/*
 * Callback interface that reports when location tracking starts and then delivers a latitude and
 * longitude.
 */
package com.daldetia.clean.cleaningapp.GPS;

public interface GPSTrakerListner {

    void onStartTraker();
    void onTrakerSuccess(Double lat,Double lng);

}
