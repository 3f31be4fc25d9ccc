/*
 * Lets the user change their name, phone, email and picture, send them to the server and save the
 * server's reply on the device. onCreate fills the fields from the values in GlobalReferences.
 * Tapping the picture asks for read-storage permission where needed and then opens the gallery.
 * The chosen image goes into the shared bitmap field, which onEditProfile later turns into a
 * base64 string. onEditProfile needs an email, shows a progress dialog and sends the data with
 * Retrofit. A reply with a body replaces the stored user fields and closes the screen.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Models.EditeProfileResponse;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import java.io.IOException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EditProfileActivity extends AppCompatActivity {

    @BindView(R.id.uploadImageIv)
    ImageView uploadImageIv;
    @BindView(R.id.firstnameEt)
    EditText firstnameEt;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.editProfileBtn)
    Button editProfileBtn;
    GlobalReferences globalReferences;

    @BindView(R.id.mainLo)
    RelativeLayout mainLo;
    /**
     * Used both as the permission request code and as the gallery request code. That works because
     * the permission reply and the picked-image reply come back through different callbacks.
     */
    int PROFILE_IMAGE_REQUEST = 1;
    /**
     * Stays null until an image is picked. While it is null, onEditProfile sends an empty image
     * string.
     */
    Bitmap bitmap = null;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_edit_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        globalReferences = new GlobalReferences(this);
        // The Arabic locale is set only from API 17 (JELLY_BEAN_MR1) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLocale(this, "ar");
        }
        // Must run after setContentView, because it looks up the views in the inflated layout. The
        // fields used below are null before this call.
        ButterKnife.bind(this);
        // A stored value equal to the text "null" leaves the field empty. matches works as a
        // regex, but "null" has no special characters, so it acts like an equality test.
        if (!globalReferences.getUserName().matches("null")) {
            firstnameEt.setText(globalReferences.getUserName() + "");
        }
        if (!globalReferences.getUserEmail().matches("null")) {
            emailEt.setText(globalReferences.getUserEmail());
        }
        if (!globalReferences.getUserPhone().matches("null")) {
            phoneEt.setText(globalReferences.getUserPhone());
        }
        Utils.setupUI(mainLo, EditProfileActivity.this);
        // One dialog is created here and reused for every submit.
        dialog = new ProgressDialog(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply the custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }
    @OnClick(R.id.uploadImageIv)
    public void uploadImageIv() {
        // Storage permission is asked for at runtime only from API 23 (M); older versions get it
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // The answer arrives in onRequestPermissionsResult with this same request code.
                requestPermissions(permission, PROFILE_IMAGE_REQUEST);
            } else {
                onGetProfileImage();
            }
        } else {
            onGetProfileImage();
        }
    }
    public void onGetProfileImage() {
        // The picked image's content URI comes back in onActivityResult under
        // PROFILE_IMAGE_REQUEST.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PROFILE_IMAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PROFILE_IMAGE_REQUEST) {
            // grantResults is empty when the request is interrupted. A denial does nothing, and
            // the user can tap the picture again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onGetProfileImage();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROFILE_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri contentUri = data.getData();
                    try {
                        // If decoding throws IOException, the earlier bitmap and preview stay as
                        // they were, because the assignment never happens.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentUri);
                        uploadImageIv.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @OnClick(R.id.editProfileBtn)
    public void onEditProfile(View view) {
        // Sent as Date.toString text, so its format follows the device's default time zone.
        Date date1 = new Date();
        String imageSt = bitmap == null ? "" : Utils.imageToString64(bitmap);

        // Only the email is required; the name and phone may be sent blank.
        if(!emailEt.getText().toString().isEmpty()) {
            dialog.setTitle("جارى رفع البيانات");
            dialog.setMessage("يرجى الانتظار قد يستغرق هذا وقتا");
            dialog.show();
            // The arguments must follow the parameter order of ServiceApi.editProfile: name,
            // phone, email, image, date, then the stored token with a "Bearer " prefix as the auth
            // header.
            Call<EditeProfileResponse> call1 = RetroWeb.getClient().create(ServiceApi.class).editProfile(
                    firstnameEt.getText().toString(),
                    phoneEt.getText().toString(),
                    emailEt.getText().toString(),
                    imageSt,
                    String.valueOf(date1),
                    "Bearer " + globalReferences.getUserApiToken()
            );
            // The call runs in the background, and Retrofit on Android delivers both callbacks on
            // the main thread.
            call1.enqueue(new retrofit2.Callback<EditeProfileResponse>() {
                @Override
                public void onResponse(Call<EditeProfileResponse> call, Response<EditeProfileResponse> response) {
                    dialog.dismiss();
                    // A null body, such as from an error status, stores nothing; the screen stays
                    // open with the typed values, as after a failure.
                    if (response.body() != null) {
                        globalReferences.storeUserId(response.body().getId());
                        globalReferences.storeName(response.body().getName());
                        // If getPhone returns a null object, String.valueOf stores the text
                        // "null", which onCreate then skips when filling the field.
                        globalReferences.storePhone(String.valueOf(response.body().getPhone()));
                        globalReferences.storeEmail(response.body().getEmail());
                        globalReferences.storeUserImage(response.body().getImage());
                        // The token in the reply replaces the stored one, so later requests use
                        // it.
                        globalReferences.storeApi_token(response.body().getApiToken());

                        Toast.makeText(getApplicationContext(), "تم التعديل بنجاح", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "حدث خطا ما , يرجى اعاده المحاولة ", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Reached only after a successful save. It closes the screen and returns to
                    // the previous one.
                    finish();
                }

                @Override
                public void onFailure(Call<EditeProfileResponse> call, Throwable t) {
                    // The dialog is dismissed here too, so a network failure never leaves it on
                    // screen.
                    dialog.dismiss();
                    Log.i("getEditError", t.toString());
                    Toast.makeText(getApplicationContext(), "حدث خطا ما , يرجى اعاده المحاولة ", Toast.LENGTH_LONG).show();
                }
            });
        }else{
            Toast.makeText(getApplicationContext(), "من فضلك ادخل الايميل", Toast.LENGTH_LONG).show();

        }
    }
    @OnClick(R.id.backBtn)
    public void onBack() {
        // Acts the same as the system back key.
        super.onBackPressed();
    }


}
