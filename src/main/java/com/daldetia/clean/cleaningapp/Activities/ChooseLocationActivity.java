/*
 * Gets one device position through a GPSTraker and keeps it in the static latitude and longitude
 * fields, which stay readable after this screen closes. onCreate builds the screen, binds its
 * views and creates the tracker. The tracker starts at once if location permission is already
 * held, or later in onRequestPermissionsResult once the user grants it. The tracker's callbacks
 * write progress and the coordinates to locationTv. Confirm only closes the screen, and the
 * tracker is stopped in onDestroy.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.GPS.GPSTraker;
import com.daldetia.clean.cleaningapp.GPS.GPSTrakerListner;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** Takes the shop's location from the device and keeps it in latitude/longitude for AddingStoreFragment. */
public class ChooseLocationActivity extends AppCompatActivity implements GPSTrakerListner {
    /**
     * These are static, so every instance shares them and they outlive the activity. They hold 0.0
     * until the first onTrakerSuccess, and after that they keep the last fix received.
     */
    public static double latitude, longitude;
    @BindView(R.id.locationTv)
    TextView locationTv;
    GPSTraker gpsTraker;
    /**
     * This request code is passed to requestPermissions and checked again in
     * onRequestPermissionsResult.
     */
    int LOCATION_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_choose_location);
        setTitle(R.string.choose_location_title);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Binding has to come after setContentView and before the tracker is created, because the
        // tracker callbacks write to locationTv.
        ButterKnife.bind(this);
        gpsTraker = new GPSTraker(this, this);
        // Before API 23, permissions are granted at install time, so this branch starts the
        // tracker straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        } else {
            gpsTraker.startTraker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is denied or the request is cancelled (empty grantResults), the
        // tracker never starts, and latitude and longitude keep whatever values they already had.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gpsTraker.startTraker();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onStartTraker() {
        locationTv.setText(R.string.choose_location_locating);
    }

    @Override
    public void onTrakerSuccess(Double lat, Double lng) {
        // The Double arguments are unboxed into the primitive fields, so a null lat or lng would
        // throw NullPointerException here.
        latitude = lat;
        longitude = lng;
        locationTv.setText(lat + " , " + lng);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirm() {
        // Confirming saves nothing itself; the coordinates were already stored in the static
        // fields when the fix arrived.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The tracker is stopped while the activity is torn down, so it has no running updates
        // left that point back at this listener.
        gpsTraker.stopTraker();
        super.onDestroy();
    }
}
