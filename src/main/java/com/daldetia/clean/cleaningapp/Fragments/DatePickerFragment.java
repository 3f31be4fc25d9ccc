/*
 * Lets the user pick an order date on a horizontal date strip and shows fixed two-hour time slots,
 * then moves on to payment. The choices live in the public static fields orderDate and orderTime,
 * which are shared by all instances and outlive the view. onDateSelected writes orderDate. The
 * continue button checks both fields before asking the hosting PaymentActivity to load
 * PaymentFragment.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Adapter.TimePickerAdapter;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.GridSpacingItemDecoration;
import com.daldetia.clean.cleaningapp.Utils.TimeInterface;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DatePickerFragment extends Fragment implements DatePickerListener {
    /**
     * Static and initially empty; an empty string means no choice yet. toDatePicker tests both
     * fields for that.
     */
    public static String orderTime = "";
    public static String orderDate = "";
    Unbinder unbinder;
    @BindView(R.id.timePickerRv)
    RecyclerView timePickerRv;
    TimePickerAdapter timePickerAdapter;
    /**
     * Rebuilt and filled by timeListItems in each onCreateView, before the adapter receives it.
     */
    List<String> timesList;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.date_picker_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        HorizontalPicker picker = (HorizontalPicker) view.findViewById(R.id.datePicker);
        // Registers this fragment so that date picks reach onDateSelected.
        picker.setListener(this)
                .init();

        // A fresh list comes before timeListItems, which only appends, so recreated views do not
        // get duplicate slots.
        timesList = new ArrayList<>();
        timeListItems();

        timePickerAdapter = new TimePickerAdapter(getContext(), timesList, new TimeInterface() {
            @Override
            public void sendTime(String time) {
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        timePickerRv.setLayoutManager(mLayoutManager);
        timePickerRv.addItemDecoration(new GridSpacingItemDecoration(9999999, dpToPx(8), true));
        timePickerRv.setItemAnimator(new DefaultItemAnimator());
        timePickerRv.setAdapter(timePickerAdapter);
        timePickerRv.setNestedScrollingEnabled(true);
        // Keeps the instance across configuration changes. The static order fields persist
        // regardless.
        setRetainInstance(true);
        return view;
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    public void onDateSelected(DateTime dateTime) {
        // Parts are joined without zero padding, so month 3 and day 7 give "-3-7", not "-03-07".
        orderDate = dateTime.getYear() + "-" + dateTime.getMonthOfYear() + "-" + dateTime.getDayOfMonth();
        Log.i("HorizontalPicker", "Selected date is " + orderDate);

    }

    /**
     * matches("") is true only for the empty string, so each test means "a value was chosen". The
     * date is checked first, so with both missing only the date prompt shows. The cast requires
     * the host to be a PaymentActivity.
     */
    @OnClick(R.id.continueBtn)
    public void toDatePicker(View view) {
        if (!orderDate.matches("")) {
            if (!orderTime.matches("")) {
                PaymentFragment mPaymentFragment = new PaymentFragment();
                ((PaymentActivity) getActivity()).loadFragment(mPaymentFragment);

            } else {
                Snackbar.make(view, "من فضلك اختر الوقت ", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

            }
        } else {
            Snackbar.make(view, "من فضلك اختر التاريخ ", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    /**
     * Appends twelve two-hour slots covering the whole day, starting at 08:00 AM, in the order
     * they are displayed.
     */
    public void timeListItems() {
        timesList.add("08:00 AM - 10:00 AM");
        timesList.add("10:00 AM - 12:00 PM");
        timesList.add("12:00 PM - 02:00 PM");
        timesList.add("02:00 PM - 04:00 PM");
        timesList.add("04:00 PM - 06:00 PM");
        timesList.add("06:00 PM - 08:00 PM");
        timesList.add("08:00 PM - 10:00 PM");
        timesList.add("10:00 PM - 12:00 AM");
        timesList.add("12:00 AM - 02:00 AM");
        timesList.add("02:00 AM - 04:00 AM");
        timesList.add("04:00 AM - 06:00 AM");
        timesList.add("06:00 AM - 08:00 AM");

    }
}
