/*
 * Shows a fade-in splash screen and, when the animation ends, decides what comes next. If
 * GlobalReferences holds a stored login, it replays that login against the server with the saved
 * email and password. It then refreshes every stored profile field from the reply and opens
 * WelcomeActivity. If the replay fails in any way, the stored login status is cleared first. With
 * no stored login it opens WelcomeActivity at once, and every path finishes this activity so Back
 * does not return to the splash.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Models.LoginResponseModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own animation listener, so navigation is tied to the end of the fade rather
 * than to a timer. onAnimationStart and onAnimationRepeat are left empty.
 */
public class SplashActivity extends AppCompatActivity implements Animation.AnimationListener {
    Animation animFadeIn;
    @BindView(R.id.mainLo)
    RelativeLayout mainLo;

    /**
     * Created in onCreate before the animation is attached, so it is set by the time
     * onAnimationEnd reads it.
     */
    GlobalReferences globalReferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        // Below API 16 the window flag hides the status bar. From API 16 on, the system UI
        // visibility flag on the decor view does it instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        globalReferences = new GlobalReferences(this);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The animation is attached with setAnimation rather than started directly, so it runs
        // when the layout is next drawn. Its end triggers onAnimationEnd and with it all
        // navigation.
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fade_in);
        animFadeIn.setAnimationListener(this);
        mainLo.setAnimation(animFadeIn);

    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A true status means an earlier login stored credentials. They are sent again so the
        // stored token and profile are refreshed on each launch.
        if (globalReferences.getLoginStatus()) {
            // The call is asynchronous. Retrofit on Android delivers onResponse or onFailure on
            // the main thread, which is why the callbacks can start activities directly.
            RetroWeb.getClient().create(ServiceApi.class).
                    onLogin(
                            globalReferences.getUserEmail(),
                            globalReferences.getUserPassword()).enqueue(new Callback<LoginResponseModel>() {
                        @Override
                        public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                            Log.i("loginSplashhhh", "yes");
                            // matches() tests a regex against the whole message, so only the exact
                            // text "successful" is accepted. Any other message, or an error status
                            // with no body, counts as a failed login.
                            if (response.body() != null && response.body().getMessage().matches("successful")) {
                                // Every profile value is taken from the reply's data object, so
                                // the server's current values replace whatever was stored before.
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
                                Log.i("namename", name);
                                Log.i("idid", String.valueOf(id));
                                Log.i("emailemail", String.valueOf(email));
                                // The password is not in the reply, so it is read from storage and
                                // written back unchanged alongside the refreshed fields.
                                globalReferences.storeLoginStatus(true);
                                globalReferences.storePassword(globalReferences.getUserPassword());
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


                                Log.i("loginSplashhhh", "yes");

                                // Success and rejection both lead to WelcomeActivity; only the
                                // stored login status differs between them.
                                startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
                                finish();

                            } else {

                                // Clearing the status makes the next launch skip the login call
                                // and go straight to WelcomeActivity.
                                globalReferences.storeLoginStatus(false);
                                startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                            // Network errors and replies that cannot be converted end up here and
                            // are treated like a rejected login.
                            globalReferences.storeLoginStatus(false);
                            startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
                            finish();
                        }
                    });

        } else {
            // No stored login means no request is made and there is nothing to wait for.
            startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));

            finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
