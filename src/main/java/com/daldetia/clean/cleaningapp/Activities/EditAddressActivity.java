/*
 * Reuses AddressAddingActivity's screen and overrides its two network steps. getAddress fills the
 * city spinner with the country list and preselects the entry whose id came in the "country_id"
 * extra. postAddress sends the edited fields to addressEdit/{addressId}. The inherited field
 * address_id_frm_position carries the chosen country id, from the intent, through the spinner, to
 * the request.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.daldetia.clean.cleaningapp.Models.BaseResponse;
import com.daldetia.clean.cleaningapp.Models.Country;
import com.daldetia.clean.cleaningapp.Models.MyCities;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** AddressAddingActivity's form (layout, binding, checks) prefilled from AddressesAdapter's extras, saved to addressEdit/{id}. */
public class EditAddressActivity extends AddressAddingActivity {
    /**
     * This is the id of the address being edited. It is 0 when the extra is missing, which
     * produces the URL addressEdit/0.
     */
    int addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_address_title);
        ((Button) findViewById(R.id.addingBtn)).setText(R.string.save);
        // super.onCreate has already set up the inherited views, so they can be filled here. Both
        // int extras default to 0 when absent.
        addressId = getIntent().getIntExtra("addressId", 0);
        // The "country_id" extra becomes the initial country id. It is later compared with
        // Country.getId to choose the preselected spinner row.
        address_id_frm_position = getIntent().getIntExtra("country_id", 0);
        // getStringExtra returns null for a missing extra, and setText(null) leaves the field
        // empty.
        addressEt.setText(getIntent().getStringExtra("address"));
        streetEt.setText(getIntent().getStringExtra("street"));
        homeNoEt.setText(getIntent().getStringExtra("home_num"));
        guidPlaceEt.setText(getIntent().getStringExtra("guide_place"));
    }

    @Override
    public void getAddress() {
        RetroWeb.getClient().create(ServiceApi.class).getCities().enqueue(new Callback<MyCities>() {
            @Override
            public void onResponse(Call<MyCities> call, Response<MyCities> response) {
                // A missing body leaves the spinner without an adapter, and
                // address_id_frm_position keeps its value from the intent.
                if (response.body() == null) {
                    return;
                }
                final List<Country> countries = response.body().getCountries();
                List<String> names = new ArrayList<>();
                // If no country matches, the selection stays on the first entry. For example, ids
                // [3, 7, 9] with a stored 7 give selected = 1.
                int selected = 0;
                for (int i = 0; i < countries.size(); i++) {
                    names.add(countries.get(i).getName());
                    if (countries.get(i).getId() == address_id_frm_position) {
                        selected = i;
                    }
                }
                citySpinner.setAdapter(new ArrayAdapter<>(EditAddressActivity.this, R.layout.spinner_item, names));
                citySpinner.setSelection(selected);
                // The final countries list is captured here, so a spinner position maps back to
                // the same country it was built from.
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Spinner position i is turned back into a server id, e.g. position 2 of
                        // [3, 7, 9] gives 9.
                        address_id_frm_position = countries.get(i).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            // On a network failure the spinner stays empty and nothing is shown to the user.
            @Override
            public void onFailure(Call<MyCities> call, Throwable t) {
            }
        });
    }

    @Override
    public void postAddress() {
        // onCheackValidation comes from AddressAddingActivity; if it fails, no request is sent.
        if (onCheackValidation()) {
            // A full URL is passed, e.g. addressId 15 gives ENDPOINT + "addressEdit/15". The
            // stored API token is sent with the "Bearer " prefix.
            RetroWeb.getClient().create(ServiceApi.class).OnEditAddress(Urls.ENDPOINT + "addressEdit/" + addressId,
                    streetEt.getText().toString(),
                    addressEt.getText().toString(),
                    homeNoEt.getText().toString(),
                    guidPlaceEt.getText().toString(),
                    address_id_frm_position,
                    "Bearer " + globalReferences.getUserApiToken()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // matches tests the whole string as a regex, so only a status of exactly
                    // "success" closes the screen. Any other outcome, including onFailure, keeps
                    // the form open with no message.
                    if (response.body() != null && response.body().getStatus().matches("success")) {
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                }
            });
        }
    }
}
