/*
 * Signs a user in from an email field and a password field, then saves the returned profile on the
 * device. Clicks reach onLogin and toSignUp through view bindings set up in onCreate. onLogin
 * first runs onCheackValidation, then sends the credentials through the Retrofit ServiceApi. On a
 * successful reply it copies each profile field into GlobalReferences and starts MainActivity as a
 * fresh task. The activity forces an Arabic locale and wraps its context with Calligraphy so its
 * custom font reaches inflated views.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Models.LoginResponseModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    /**
     * Created in onCreate and used from the asynchronous login callback, so it has to exist before
     * any click is handled; it receives every value taken from the login reply.
     */
    GlobalReferences globalReferences;
    @BindView(R.id.mainLo)
    ConstraintLayout mainLo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding has to follow setContentView, because the bound views exist only after the
        // layout is inflated; emailET, passwordET and mainLo stay null until this call.
        ButterKnife.bind(this);
        globalReferences = new GlobalReferences(this);
        // Configuration.setLocale exists only from API 17, hence the version check; older devices
        // keep the system locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLocale("ar");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Utils.setupUI(mainLo, LoginActivity.this);
    }


    @OnClick(R.id.loginBtn)
    public void onLogin(final View view) {
        // Nothing is sent unless both fields hold more than whitespace.
        if (onCheackValidation()) {
            // Read into a final local so that the callback can store the password that was sent
            // with this request.
            final String password = passwordET.getText().toString();
            ServiceApi api = RetroWeb.getClient().create(ServiceApi.class);
            api.onLogin(emailET.getText().toString(), passwordET.getText().toString())
                    .enqueue(new Callback<LoginResponseModel>() {
                        @Override
                        public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                            // A reply counts as success only when it has a parsed body whose
                            // message is exactly "successful", because matches must match the
                            // whole string and the pattern has no special characters; a reply
                            // without a parsed body, which is usual for error statuses, falls to
                            // the Snackbar branch.
                            if (response.body() != null && response.body().getMessage().matches("successful")) {
                                int id = response.body().getData().getId();
                                String name = response.body().getData().getName();
                                String phone = response.body().getData().getPhone();
                                String email = response.body().getData().getEmail();
                                String image = response.body().getData().getImage();
                                int access = response.body().getData().getAccess();
                                String tlb = response.body().getData().getTlb();
                                int countryId = response.body().getData().getCountryId();
                                String allWeek = response.body().getData().getAllWeek();
                                String friday = response.body().getData().getFriday();
                                String address = response.body().getData().getAddress();
                                String website = response.body().getData().getWebsite();
                                String about = response.body().getData().getAbout();
                                String lng = response.body().getData().getLng();
                                String lat = response.body().getData().getLat();
                                String apiToken = response.body().getData().getApiToken();
                                Toast.makeText(LoginActivity.this, "مرحبا بك " + name, Toast.LENGTH_LONG).show();
                                Log.i("namename", name);
                                Log.i("idid", String.valueOf(id));
                                Log.i("emailemail", String.valueOf(email));
                                // Every profile field is copied into GlobalReferences, and
                                // MainActivity later reads the login status, access, tlb and image
                                // from there to choose its header icons and drawer items; lng is
                                // stored through storeLang.
                                globalReferences.storeLoginStatus(true);
                                globalReferences.storePassword(password);
                                globalReferences.storeUserId(id);
                                globalReferences.storeName(name);
                                globalReferences.storePhone(phone);
                                globalReferences.storeEmail(email);
                                globalReferences.storeUserImage(image);
                                globalReferences.storeApi_token(apiToken);
                                globalReferences.storeAccess(access);
                                globalReferences.storeLat(lat);
                                globalReferences.storeLang(lng);
                                globalReferences.storeTlb(tlb);
                                globalReferences.StoreCountryId(countryId);
                                globalReferences.StoreAllWeak(allWeek);
                                globalReferences.StoreFriday(friday);
                                globalReferences.StoreAddress(address);
                                globalReferences.storeWebsite(website);
                                globalReferences.storeAbout(about);
                                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes this login screen and
                                // any older MainActivity from the stack, so Back from the main
                                // screen does not return here and the new MainActivity builds its
                                // drawer from the freshly stored status.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mainIntent);

                            } else {
                                Snackbar.make(view, "يرجى ادخال البيانات بشكل صحيح", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                            Toast.makeText(LoginActivity.this, "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();

                        }
                    });

        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy needs the wrapped base context so that it can apply its font to views
        // inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Swaps the locale in the app Resources configuration, so resources resolved after this call
     * follow lang; views already inflated keep the text they were given.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
        // whichever screen opened login.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @OnClick(R.id.toSignUpTv)
    public void toSignUp() {
        // Sign-up is stacked on top of this screen, so Back from it comes back to login.
        startActivity(new Intent(getApplicationContext(), SignUpActivity.class));
    }

    /**
     * The checks run in order and stop at the first failure, so with both fields blank only the
     * email field gets the error and the focus.
     */
    public boolean onCheackValidation() {

        if (!ValidateUsername()) {
            return false;
        }

        if (!ValidatePassword()) {
            return false;
        }
        return true;
    }

    private boolean ValidateUsername() {

        // Whitespace-only input counts as empty, although onLogin sends the untrimmed text.
        if (emailET.getText().toString().trim().isEmpty()) {
            emailET.setError("من فضلك املأ هذا الحقل");
            Utils.requestFocus(emailET, getWindow());
            return false;
        }

        return true;

    }

    private boolean ValidatePassword() {

        // Same rule as the email check: the error is shown on the field and focus moves to it.
        if ((passwordET.getText().toString().trim().isEmpty())) {
            passwordET.setError("من فضلك املأ هذا الحقل");
            Utils.requestFocus(passwordET, getWindow());
            return false;
        }
        return true;
    }
}
