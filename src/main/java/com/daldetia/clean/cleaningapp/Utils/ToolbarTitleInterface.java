/*
 * Callback interface through which a caller passes a title string to its implementer.
 */
package com.daldetia.clean.cleaningapp.Utils;

public interface ToolbarTitleInterface {
    void setTitle(String title);
}
