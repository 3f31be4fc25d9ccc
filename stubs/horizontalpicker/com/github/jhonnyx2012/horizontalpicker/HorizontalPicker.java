/*
 * Each init call rebuilds a scrolling row of fourteen day labels starting today. Tapping a label
 * highlights only that one and passes its start-of-day DateTime to the listener, if one is set.
 */
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

/** Stand-in for the horizontal-picker library's day picker (not served here): a row of the next 14 days. */
public class HorizontalPicker extends HorizontalScrollView {
    private DatePickerListener listener;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void init() {
        final LinearLayout row = new LinearLayout(getContext());
        removeAllViews();
        addView(row);
        DateTime today = new DateTime().withTimeAtStartOfDay();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 14; i++) {
            final DateTime day = today.plusDays(i);
            TextView dayTv = new TextView(getContext());
            dayTv.setText(day.toString("EEE\nd/M"));
            dayTv.setTextColor(Color.BLACK);
            dayTv.setGravity(Gravity.CENTER);
            dayTv.setPadding(pad, pad, pad, pad);
            dayTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < row.getChildCount(); j++) {
                        TextView other = (TextView) row.getChildAt(j);
                        other.setSelected(other == v);
                        other.setBackgroundColor(other == v ? Color.rgb(33, 150, 243) : Color.TRANSPARENT);
                        other.setTextColor(other == v ? Color.WHITE : Color.BLACK);
                    }
                    if (listener != null) {
                        listener.onDateSelected(day);
                    }
                }
            });
            row.addView(dayTv);
        }
    }
}
