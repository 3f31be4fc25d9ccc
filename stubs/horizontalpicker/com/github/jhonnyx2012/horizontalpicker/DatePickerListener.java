package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

/** Stand-in for the horizontal-picker library's listener (the library is not served here). */
public interface DatePickerListener {
    void onDateSelected(DateTime dateSelected);
}
