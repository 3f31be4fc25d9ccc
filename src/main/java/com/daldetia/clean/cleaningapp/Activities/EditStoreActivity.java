/*
 * Prefills a shop-profile form from values held by GlobalReferences, lets the user pick a city and
 * an image, and sends everything in a single editStore call. getCities fills the spinner
 * asynchronously and keeps the chosen server id in cityId. The image picker goes through a
 * permission check and onActivityResult into the bitmap field. On submit, the fields are validated
 * and a progress dialog is shown. A non-null response is then written back into GlobalReferences
 * before the screen closes, so later reads there return the edited profile.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Models.Country;
import com.daldetia.clean.cleaningapp.Models.EditeProfileResponse;
import com.daldetia.clean.cleaningapp.Models.MyCities;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** Edits a shop owner's profile (access "1"): the shop's fields, email, password and image, through POST profile/edit. */
public class EditStoreActivity extends AppCompatActivity {
    @BindView(R.id.uploadImageIv)
    ImageView uploadImageIv;
    @BindView(R.id.shopNameEt)
    EditText shopNameEt;
    @BindView(R.id.bodyEt)
    EditText bodyEt;
    @BindView(R.id.allweakEt)
    EditText allweakEt;
    @BindView(R.id.fridayEt)
    EditText fridayEt;
    @BindView(R.id.citySpinner)
    Spinner citySpinner;
    @BindView(R.id.shopAddressEt)
    EditText shopAddressEt;
    @BindView(R.id.websiteEt)
    EditText websiteEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.mainLo)
    LinearLayout mainLo;

    GlobalReferences globalReferences;
    /**
     * One code serves both the storage-permission request and the image pick. Each is checked in
     * its own callback.
     */
    int STORE_IMAGE_REQUEST = 1;
    /**
     * null means no new image was picked; in that case an empty string is sent in place of an
     * encoded image.
     */
    Bitmap bitmap = null;
    /**
     * Starts as the stored country id and is replaced by the spinner's choice.
     */
    int cityId;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_edit_store);
        setTitle(R.string.edit_store_title);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        globalReferences = new GlobalReferences(this);
        // The "ar" locale is only applied on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLocale(this, "ar");
        }
        // Binding must come after setContentView and before the prefill calls, which use the bound
        // EditTexts.
        ButterKnife.bind(this);
        prefill(shopNameEt, globalReferences.getUserName());
        prefill(bodyEt, globalReferences.getAbout());
        prefill(allweakEt, globalReferences.getALLWEAk());
        prefill(fridayEt, globalReferences.getFriday());
        prefill(shopAddressEt, globalReferences.getAddress());
        prefill(websiteEt, globalReferences.getWebsite());
        prefill(phoneEt, globalReferences.getUserPhone());
        prefill(emailEt, globalReferences.getUserEmail());
        prefill(passwordEt, globalReferences.getUserPassword());
        // If the stored country id is not a plain integer, for example "null", parseInt throws
        // NumberFormatException and onCreate fails.
        cityId = Integer.parseInt(globalReferences.getCountryId());
        getCities();
        Utils.setupUI(mainLo, EditStoreActivity.this);
        dialog = new ProgressDialog(this);
    }

    /**
     * The field is skipped only when the value is exactly "null" or "0", because matches needs the
     * whole string to match. So "10" is filled in. A real null value would throw
     * NullPointerException.
     */
    private void prefill(EditText field, String value) {
        if (!value.matches("null|0")) {
            field.setText(value);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Same shape as the address screen: the country list becomes spinner names, and the row whose
     * id equals cityId is preselected.
     */
    public void getCities() {
        RetroWeb.getClient().create(ServiceApi.class).getCities().enqueue(new Callback<MyCities>() {
            @Override
            public void onResponse(Call<MyCities> call, Response<MyCities> response) {
                if (response.body() == null) {
                    return;
                }
                final List<Country> countries = response.body().getCountries();
                List<String> names = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < countries.size(); i++) {
                    names.add(countries.get(i).getName());
                    // With no match, the first row is selected. For example, stored 7 in ids [3,
                    // 7, 9] selects index 1.
                    if (countries.get(i).getId() == cityId) {
                        selected = i;
                    }
                }
                citySpinner.setAdapter(new ArrayAdapter<>(EditStoreActivity.this, R.layout.spinner_item, names));
                citySpinner.setSelection(selected);
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Turns a spinner position back into a server id through the captured
                        // countries list.
                        cityId = countries.get(i).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            // On failure the spinner stays empty and cityId keeps its stored value.
            @Override
            public void onFailure(Call<MyCities> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.uploadImageIv)
    public void uploadImageIv() {
        // On API 23 and above, the gallery opens only after READ_EXTERNAL_STORAGE is held.
        // Otherwise the request result comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORE_IMAGE_REQUEST);
        } else {
            getImage();
        }
    }

    private void getImage() {
        // Opens a gallery picker. The chosen image's Uri returns in onActivityResult under the
        // same request code.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), STORE_IMAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denying the permission does nothing further; the image stays as it was.
        if (requestCode == STORE_IMAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps any image picked earlier.
        if (requestCode == STORE_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            try {
                // The full-size image is decoded into memory. If that throws IOException, the
                // stack trace is printed and bitmap keeps its earlier value.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                uploadImageIv.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.editStoreBtn)
    public void onEditStore(View view) {
        // Nothing is sent until every required field is non-blank.
        if (!onCheackValidation()) {
            return;
        }
        // This is final so the callback can store the password the user typed; the response is not
        // used for it.
        final String password = passwordEt.getText().toString();
        // Reads the value under key "lng" from the private "settings" preferences and sends it
        // as-is. It is "" when unset.
        String lng = getSharedPreferences("settings", MODE_PRIVATE).getString("lng", "");
        dialog.setTitle("جارى رفع البيانات");
        dialog.setMessage("يرجى الانتظار قد يستغرق هذا وقتا");
        // The dialog is dismissed in both callbacks, so it closes on every outcome.
        dialog.show();
        // The arguments are positional and must follow ServiceApi.editStore's parameter order. The
        // date is Date.toString text of the current time. Delivery is 1 only when deleveryRb is
        // checked and 0 otherwise, including when nothing is checked.
        RetroWeb.getClient().create(ServiceApi.class).editStore(
                shopNameEt.getText().toString(),
                bodyEt.getText().toString(),
                allweakEt.getText().toString(),
                fridayEt.getText().toString(),
                cityId,
                shopAddressEt.getText().toString(),
                lng,
                globalReferences.getlat(),
                bitmap == null ? "" : Utils.imageToString64(bitmap),
                String.valueOf(new Date()),
                websiteEt.getText().toString(),
                phoneEt.getText().toString(),
                radioGroup.getCheckedRadioButtonId() == R.id.deleveryRb ? 1 : 0,
                emailEt.getText().toString(),
                password,
                "Bearer " + globalReferences.getUserApiToken()).enqueue(new Callback<EditeProfileResponse>() {
            @Override
            public void onResponse(Call<EditeProfileResponse> call, Response<EditeProfileResponse> response) {
                dialog.dismiss();
                EditeProfileResponse store = response.body();
                // Any non-null body counts as success; no status field is checked.
                if (store != null) {
                    globalReferences.storeUserId(store.getId());
                    globalReferences.storeName(store.getName());
                    globalReferences.storePhone(String.valueOf(store.getPhone()));
                    globalReferences.storeEmail(store.getEmail());
                    globalReferences.storeUserImage(store.getImage());
                    globalReferences.storeApi_token(store.getApiToken());
                    // The password comes from the form, not from the response.
                    globalReferences.storePassword(password);
                    globalReferences.storeAbout(store.getAbout());
                    globalReferences.StoreAllWeak(store.getAllWeek());
                    globalReferences.StoreFriday(store.getFriday());
                    globalReferences.StoreAddress(store.getAddress());
                    globalReferences.storeWebsite(store.getWebsite());
                    globalReferences.StoreCountryId(store.getCountryId());
                    Toast.makeText(getApplicationContext(), "تم التعديل بنجاح", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "حدث خطا ما , يرجى اعاده المحاولة ", Toast.LENGTH_LONG).show();
                    // Returning here keeps the form open so the user can try again.
                    return;
                }
                // The screen closes only after the new values have been stored.
                finish();
            }

            @Override
            public void onFailure(Call<EditeProfileResponse> call, Throwable t) {
                dialog.dismiss();
                Log.i("getEditError", t.toString());
                Toast.makeText(getApplicationContext(), "حدث خطا ما , يرجى اعاده المحاولة ", Toast.LENGTH_LONG).show();
            }
        });
    }

    public boolean onCheackValidation() {
        // Fields are checked in this order, and only the first blank one gets the error and focus.
        // trim makes a field holding only spaces count as blank.
        for (EditText field : new EditText[]{shopNameEt, shopAddressEt, bodyEt, allweakEt, fridayEt, websiteEt, phoneEt, emailEt, passwordEt}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("من فضلك املأ هذا الحقل");
                Utils.requestFocus(field, getWindow());
                return false;
            }
        }
        return true;
    }
}
