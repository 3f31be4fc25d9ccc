/*
 * Callback interface that hands a list of ShopsModel results to its implementer.
 */
package com.daldetia.clean.cleaningapp.Utils;

import com.daldetia.clean.cleaningapp.Models.ShopsModel;

import java.util.List;

public interface SearchInterface {
    void onSearch(List<ShopsModel> stores);
}
