/*
 * Lets a user type an address, pick a city and post both to the server. On creation it forces the
 * Arabic locale and font, binds the views and requests the city list. When the list arrives it
 * fills the spinner, and each selection stores that city's id in address_id_frm_position. Pressing
 * the add button runs the four field checks in order. Only if all pass does it send the text
 * fields, the stored city id and the user's bearer token. A "success" status closes the screen,
 * while errors are only logged or ignored, so the screen stays open.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Models.AddingAddressResponse;
import com.daldetia.clean.cleaningapp.Models.MyCities;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddressAddingActivity extends AppCompatActivity {

    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.streetEt)
    EditText streetEt;
    @BindView(R.id.homeNoEt)
    EditText homeNoEt;
    @BindView(R.id.guidPlaceEt)
    EditText guidPlaceEt;

    GlobalReferences globalReferences;
    @BindView(R.id.citySpinner)
    Spinner citySpinner;
    /**
     * City id from the latest spinner selection. The listener in getAddress writes it and
     * postAddress reads it, and it holds 0 until a selection fires.
     */
    int address_id_frm_position;
    @BindView(R.id.mainLo)
    RelativeLayout mainLo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_address_adding);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout. Until this call every @BindView field is null.
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        globalReferences = new GlobalReferences(AddressAddingActivity.this);
        globalReferences.setlanguage("ar");
        // Utils.setLocale relies on API 17 locale support, so older devices keep only the stored
        // language preference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLocale(AddressAddingActivity.this, "ar");
        }

        // The city request is asynchronous, so the spinner stays empty until its response is
        // handled.
        getAddress();
        Utils.setupUI(mainLo, AddressAddingActivity.this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets the default font chosen through
        // changeFont apply to text views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Sends the new address only after validation passes, then closes the screen when the server
     * reports success.
     */
    @OnClick(R.id.addingBtn)
    public void postAddress() {
        if (onCheackValidation()) {
            // The argument order must match ServiceApi.onAddingAddress: street, address, home
            // number, guide place, city id, then the header built as "Bearer " plus the stored
            // token.
            RetroWeb.getClient().create(ServiceApi.class).onAddingAddress(
                    streetEt.getText().toString()
                    , addressEt.getText().toString()
                    , homeNoEt.getText().toString()
                    , guidPlaceEt.getText().toString()
                    ,address_id_frm_position,
                    "Bearer "+
                            globalReferences.getUserApiToken()).enqueue(new Callback<AddingAddressResponse>() {
                @Override
                public void onResponse(Call<AddingAddressResponse> call, Response<AddingAddressResponse> response) {
                    Log.i("addingAdress",String.valueOf(response.body()));
                    // A null body, as with a non-2xx reply, leaves the screen open with no
                    // message. matches needs the whole status to equal "success", so "success "
                    // would not close it.
                    if (response.body()!=null){
                        if (response.body().getStatus().matches("success")){
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddingAddressResponse> call, Throwable t) {
                    Log.i("makeLikeError",String.valueOf(t));
                }
            });
        }
    }

    /**
     * Fetches the city list and, on response, fills the spinner with the names and wires
     * selections to remember the matching id.
     */
    public void getAddress() {
        RetroWeb.getClient().create(ServiceApi.class).getCities().enqueue(new Callback<MyCities>() {
            @Override
            public void onResponse(Call<MyCities> call, final Response<MyCities> response) {
                // With no body the spinner is left without an adapter, and address_id_frm_position
                // keeps its current value.
                if (response.body() == null) {
                    return;
                }
                final List<String> spinnerMenuArray = new ArrayList<String>();
                // Names are added in server order, so spinner position i matches
                // getCountries().get(i), which the selection listener relies on.
                for (int i = 0; i < response.body().getCountries().size(); i++) {
                    spinnerMenuArray.add(response.body().getCountries().get(i).getName());
                }
                // Both the closed spinner view and the dropdown rows get the font. The cast to
                // TextView assumes the spinner_item layout's root is a TextView.
                ArrayAdapter adapter = new ArrayAdapter<String>(AddressAddingActivity.this.getApplicationContext(),
                        R.layout.spinner_item, spinnerMenuArray) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);
                        return v;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);
                        return v;
                    }
                };
                citySpinner.setAdapter(adapter);
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes the same list the names came from, so choosing the
                        // third name stores the third city's id. response is final so this later
                        // callback can still read it.
                        address_id_frm_position = response.body().getCountries().get(i).getId();
                        Log.i("address_id_frm_position", String.valueOf(address_id_frm_position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onFailure(Call<MyCities> call, Throwable t) {
            }
        });

    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one field is marked
     * at a time. If address and street are both blank, only addressEt shows an error.
     */
    public boolean onCheackValidation() {
        if (!ValidateAddress()) {
            return false;
        }

        if (!ValidateStreetEt()) {
            return false;
        }

        if (!ValidateHomeNoEt()) {
            return false;
        }

        if (!ValidateGuidPlaceEt()) {
            return false;
        }


        return true;
    }

    /**
     * Trimming makes a field of only spaces count as empty. On failure the field shows a fixed
     * Arabic error message and the method returns false.
     */
    private boolean ValidateAddress() {

        if (addressEt.getText().toString().trim().isEmpty()) {
            addressEt.setError("من فضلك املأ هذا الحقل");
            return false;


        }
        return true;

    }

    /**
     * Same rule as ValidateAddress, applied to the street field.
     */
    private boolean ValidateStreetEt() {

        if (streetEt.getText().toString().trim().isEmpty()) {
            streetEt.setError("من فضلك املأ هذا الحقل");
            return false;


        }
        return true;

    }

    /**
     * Same rule as ValidateAddress, applied to the home number field.
     */
    private boolean ValidateHomeNoEt() {

        if (homeNoEt.getText().toString().trim().isEmpty()) {
            homeNoEt.setError("من فضلك املأ هذا الحقل");
            return false;


        }
        return true;

    }

    /**
     * Same rule as ValidateAddress, applied to the guide place field.
     */
    private boolean ValidateGuidPlaceEt() {

        if (guidPlaceEt.getText().toString().trim().isEmpty()) {
            guidPlaceEt.setError("من فضلك املأ هذا الحقل");
            return false;


        }
        return true;

    }

    /**
     * Switches this activity's resources to the given language by updating the shared Resources
     * configuration in place. Configuration.setLocale needs API 17, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);


    }

    /**
     * Walks the view tree depth-first and gives every view that is not an EditText a touch
     * listener that hides the keyboard.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(AddressAddingActivity.this);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

}
