/*
 * Callback interface that passes a time value as a string to its implementer.
 */
package com.daldetia.clean.cleaningapp.Utils;

public interface TimeInterface {
    void sendTime(String time);
}
