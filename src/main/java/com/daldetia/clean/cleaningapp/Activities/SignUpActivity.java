/*
 * Collects name, email, password and confirmation, and checks that none of them is blank before
 * calling onRegester. A null body or a network failure shows an error toast. A message of exactly
 * "successful" shows a success toast and closes the screen, so the user lands back on the login
 * screen. Any other server message is shown in a Snackbar anchored to the tapped button.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Models.UserSignUp;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** Registers a new account (POST register) and returns to the login screen. */
public class SignUpActivity extends AppCompatActivity {
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.confirmPasswordEt)
    EditText confirmPasswordEt;
    @BindView(R.id.mainLo)
    LinearLayout mainLo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_sign_up);
        setTitle(R.string.signup_title);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Binding comes after setContentView so mainLo and the fields exist for setupUI and
        // validation.
        ButterKnife.bind(this);
        // The "ar" locale is only applied on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLocale(this, "ar");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Utils.setupUI(mainLo, SignUpActivity.this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The view is final because the callback later uses it as the Snackbar anchor.
     */
    @OnClick(R.id.signUpBtn)
    public void onSignUp(final View view) {
        if (onCheackValidation()) {
            // The order here (email, name, password, confirmation) differs from the form's order.
            // It must follow ServiceApi.onRegester's parameters.
            RetroWeb.getClient().create(ServiceApi.class).onRegester(
                    emailEt.getText().toString(),
                    nameEt.getText().toString(),
                    passwordEt.getText().toString(),
                    confirmPasswordEt.getText().toString()).enqueue(new Callback<UserSignUp>() {
                @Override
                public void onResponse(Call<UserSignUp> call, Response<UserSignUp> response) {
                    // A null body, e.g. from an error response, gets the generic toast. Otherwise
                    // matches compares the whole message, so "successful" must match exactly, and
                    // a null message would throw.
                    if (response.body() == null) {
                        Toast.makeText(SignUpActivity.this, "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();
                    } else if (response.body().getMessage().matches("successful")) {
                        Toast.makeText(SignUpActivity.this, "تم التسجيل بنجاح، يرجى تسجيل الدخول", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        // Any other server message is shown to the user as sent.
                        Snackbar.make(view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<UserSignUp> call, Throwable t) {
                    // A network or parsing failure shows the same toast as a null body, and the
                    // form stays filled in.
                    Toast.makeText(SignUpActivity.this, "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public boolean onCheackValidation() {
        // Fields are checked in form order, and only the first blank one (after trim) gets the
        // error and focus.
        for (EditText field : new EditText[]{nameEt, emailEt, passwordEt, confirmPasswordEt}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("من فضلك املأ هذا الحقل");
                Utils.requestFocus(field, getWindow());
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without registering.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
