/*
 * Hosts the checkout steps in one frame layout, starting with LocationFragment and swapping in
 * later steps through loadFragment. The intent's "type" extra is copied into a public static
 * field, and for "service" a serialized ShopProducts is copied too, so other classes can read them
 * without a reference to the activity. A fresh start also resets the date, time and payment-method
 * statics held by the fragments. A recreation leaves those statics and the restored fragments as
 * they were.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Fragments.DatePickerFragment;
import com.daldetia.clean.cleaningapp.Fragments.LocationFragment;
import com.daldetia.clean.cleaningapp.Fragments.PaymentCompleteFragment;
import com.daldetia.clean.cleaningapp.Fragments.PaymentFragment;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PaymentActivity extends AppCompatActivity {

    @BindView(R.id.framlayout)
    FrameLayout frameLayout;
    @BindView(R.id.mainLo)
    LinearLayout mainLo;

    public static String PaymentType;
    Intent intent;
    public static ShopProducts shopProducts;

    GlobalReferences globalReferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");

        setContentView(R.layout.activity_payment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        globalReferences = new GlobalReferences(PaymentActivity.this);
        globalReferences.setlanguage("ar");

        ButterKnife.bind(this);

        // Only on a fresh start: after recreation the fragment manager restores the current step
        // itself, and adding LocationFragment again would replace it.
        if (savedInstanceState == null) {

            LocationFragment locationFragment = new LocationFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The first step is not put on the back stack, so Back from it leaves the activity.
            ft.replace(R.id.framlayout, locationFragment);
            ft.commit();
            // A new checkout starts with no day, no slot and payment on delivery.
            DatePickerFragment.orderDate = "";
            DatePickerFragment.orderTime = "";
            PaymentFragment.paymentMethod = PaymentFragment.payWhenReceive;
        }
        intent = getIntent();
        PaymentType = intent.getStringExtra("type");
        // matches() takes a regex, which here has no special characters and so accepts only
        // "service"; a missing "type" extra makes this line throw. Other types leave shopProducts
        // with whatever an earlier launch stored.
        if (PaymentType.matches("service"))
            shopProducts = (ShopProducts) intent.getSerializableExtra("model");

        // A failure in this setup is only logged, so onCreate still completes.
        try {
            Utils.setupUI(mainLo, PaymentActivity.this);
        } catch (Exception e) {
            Log.i("HideKeyException", "Payment");
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /** Back on the thank-you page leaves the checkout, as its own button does. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.framlayout) instanceof PaymentCompleteFragment) {
            findViewById(R.id.backBtn).performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each later step goes on the back stack, so Back returns to the previous step instead of
     * closing the checkout.
     */
    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framlayout, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
