/*
 * Holds app-wide helpers for fonts, locale and persisted user and session data. Static methods set
 * the Calligraphy default font, push a locale into the system Resources configuration, and read or
 * write strings in the default shared preferences. Instances wrap a Context and store profile,
 * shop, location, login and token values in a private preferences file named "settings". Each
 * setter commits synchronously, and each getter returns a fixed default when its key is absent.
 * The default preferences and "settings" are separate stores, so a key written with setDefaults is
 * not seen by the instance getters.
 */
package com.daldetia.clean.cleaningapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;

import com.daldetia.clean.cleaningapp.R;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GlobalReferences {

    /**
     * Sets the default Calligraphy font used by all activities.
     *
     * @param fontPath
     */
    public static void changeFont(String fontPath) {
        // Replaces the global Calligraphy default; it takes effect for text inflated afterwards,
        // and the R.attr.fontPath attribute lets an individual view name its own font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(fontPath)
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Configuration.setLocale only exists from API 17, which this annotation declares, so callers
     * on older devices must guard the call.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setLocale(String localCode) {
        // Resources.getSystem() is the shared system resource object, not the Resources of an app
        // Context, so updating it does not by itself change an activity's resources.
        Resources res = Resources.getSystem();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // new Locale accepts any code, for example "ar" or "en"; an unknown code still builds a
        // Locale, and nothing here validates it.
        conf.setLocale(new Locale(localCode));
        res.updateConfiguration(conf, dm);
    }

    public static void setDefaults(String key, String value, Context context) {
        // Uses the default preferences file for the context's package, not the "settings" file
        // used by the instance methods.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes on the calling thread, and its success flag is not checked here; the
        // instance setters below work the same way.
        editor.commit();
    }

    public static String getDefaults(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when the key was never set, so callers must null-check, unlike the instance
        // getters, which return "0" or "".
        return preferences.getString(key, null);
    }


    /**
     * Opened by the constructor on the same "settings" file that the methods below look up again
     * by name on each call.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor PrefsEditor;
    private Context context;

    /* The PREFS_NAME reference the set of settings to be maintained by the app */
    static final String PREFS_NAME = "settings";


    /**
     * Key names for the "settings" file. Most methods below repeat these strings as literals
     * rather than using the constants, so changing a key means updating both places.
     */
    static final String APP_lANGUAGE = "language";
    /**
     * The key is spelled "accrss", matching the literal used by storeAccess and getUserAccess.
     */
    static final String USER_ACCESS= "accrss";
    static final String USER_SHOP= "shop";


    static final String USER_ID= "id";
    static final String USER_TLB="tlb";


    static final String USER_NAME= "name";
    static final String USER_LAT="lat";
    static final String USER_LNG= "lng";

    static final String USER_COUNTRY_ID= "countryId";
    static final String ABOUT= "about";
    static final String WEBSITE= "website";
    static final String ADDRESS= "address";
    static final String FRIDAY= "friday";
    static final String ALLWEAk= "allWeak";



    static final String USER_FIRST_NAME= "first_name";
    static final String USER_LAST_NAME= "last_name";
    static final String USER_PASSWORD= "password";
    static final String USER_PHONE= "phone";
    static final String USER_EMAIL= "email";
    static final String USER_EMAIL_VERIFIED_AT= "email_verified_at";
    static final String WELCOME_STATE= "welcome_state";
    static final String USER_IMAGE= "user_image";
    static final String USER_API_TOKEN= "api_token";
    static final String SETTINGS_LOGIN = "login";


    /**
     * Writes under "language"; getLanguage reads it back with "ar" as the default when nothing was
     * stored.
     */
    public void setlanguage(String lang) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("language", lang);
        editor.commit();
    }

    public String getLanguage() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Logs the device's default locale, not the stored value; every instance getter except
        // getLoginStatus makes this same log call.
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("language", "ar");
    }

    /**
     * Writes under the "lng" key that USER_LNG names, not under "language", so getLanguage does
     * not see this value.
     */
    public void storeLang(String lng) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("lng", lng);
        editor.commit();
    }





    public void storeLat(String lat) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("lat", lat);
        editor.commit();
    }





    /**
     * The int is stored as decimal text, so 42 becomes "42"; getUSerId returns it as a String and
     * gives "0" when no id was stored.
     */
    public void storeUserId(int id) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("id", String.valueOf(id));
        editor.commit();
    }


    /**
     * String.valueOf on a null String yields "null", so a null name is stored as the text "null"
     * rather than clearing the key.
     */
    public void storeName(String name) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("name", String.valueOf(name));
        editor.commit();
    }




    public void storeFirstName(String first_name) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("first_name", first_name);
        editor.commit();
    }




    public void storeLastName(String last_name) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("last_name", last_name);
        editor.commit();
    }


    public void storePhone(String phone) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("phone", phone);
        editor.commit();
    }



    public void storeEmail(String email) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("email", email);
        editor.commit();
    }

    public void storeEmailVerifiedAt(String email_verified_at) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("email_verified_at", email_verified_at);
        editor.commit();
    }



    /**
     * getWelcomeState returns "0" until this has been called.
     */
    public void storeWelcomeState(String welcome_state) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("welcome_state", welcome_state);
        editor.commit();
    }

    public String getWelcomeState() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("welcome_state", "0");
    }


    public void storeUserImage(String user_image) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("user_image", user_image);
        editor.commit();
    }


    /**
     * Stored exactly as given; getUserApiToken returns "" when no token was stored.
     */
    public void storeApi_token(String api_token) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("api_token", api_token);
        editor.commit();
    }

    /**
     * Writes the same "countryId" key as StoreCountryId, so the two methods overwrite a single
     * value.
     */
    public void StoreCountryIsd(int countryId) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("countryId", String.valueOf(countryId));
        editor.commit();
    }



    public void storeAbout(String about){
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("about", about);
        editor.commit();
    }

    /**
     * Defaults to "0" when unset, as do the website, address, friday, allWeak and countryId
     * getters, whereas name, email, phone, image, lat and token getters default to "".
     */
    public String getAbout() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("about", "0");
    }

    public void storeWebsite(String website){
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("website", website);
        editor.commit();
    }

    public String getWebsite() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("website", "0");
    }

    public void StoreAddress(String address) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("address",address);
        editor.commit();
    }

    public String getAddress() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("address", "0");
    }



    public void StoreFriday(String friday) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("friday", friday);
        editor.commit();
    }

    public String getFriday() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("friday", "0");
    }

    /**
     * The key "allWeak" matches ALLWEAk, and getALLWEAk reads it back.
     */
    public void StoreAllWeak(String allWeak) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("allWeak",allWeak);
        editor.commit();
    }

    public String getALLWEAk() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("allWeak", "0");
    }






    public void StoreCountryId(int countryId) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("countryId", String.valueOf(countryId));
        editor.commit();
    }

    /**
     * A stored 12 comes back as "12", so callers needing a number must parse it; the unset default
     * "0" parses to 0.
     */
    public String getCountryId() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("countryId", "0");
    }


    public void storeTlb(String tlb) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        // For a String argument valueOf changes nothing except that null becomes the text "null".
        editor.putString("tlb", String.valueOf(tlb));
        editor.commit();
    }

    public String getUserTlb() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("tlb", "0");

    }

    /**
     * The int goes in as decimal text, so 1 becomes "1"; getUserAccess returns "0" if it was never
     * stored.
     */
    public void storeAccess(int accrss) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("accrss", String.valueOf(accrss));

        editor.commit();

    }

    public void storePassword(String password) {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("password", password);

        editor.commit();


    }

    public String getUserPassword() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("password", "0");



    }

    public String getUserAccess() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("accrss", "0");

    }


    public String getUSerId() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("id", "0");
    }

    public String getUserName() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("name", "");
    }


    /**
     * Reads the "lat" key written by storeLat and returns "" when absent.
     */
    public String getlat() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("lat", "");
    }

    public String getUserFIrstName() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("first_name", "");
    }
    public String getUserLastName() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("last_name", "");
    }

    public String getUserPhone() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("phone", "");
    }
    public String getUserEmail() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("email", "");
    }
    public String getUserEmailVerifiedAt() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("email_verified_at", "");
    }
    public String getUserImaget() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("user_image", "");
    }
    public String getUserApiToken() {
        SharedPreferences prefs2 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());
        return prefs2.getString("api_token", "");
    }






    /**
     * context must be non-null because every method dereferences it; holding it keeps that Context
     * reachable for this object's lifetime. prefs and PrefsEditor point at the same "settings"
     * file that the methods reopen through PREFS_NAME or the literal name.
     */
    public GlobalReferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        PrefsEditor = prefs.edit();

    }

    /**
     * Boolean stored under "login"; it stays false until storeLoginStatus(true) has been
     * committed.
     */
    public Boolean getLoginStatus() {
        SharedPreferences prefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs2.getBoolean(SETTINGS_LOGIN, false);
    }

    /**
     * Passing null throws a NullPointerException when putBoolean unboxes it.
     */
    public void storeLoginStatus(Boolean loginstatus) {
        SharedPreferences prefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putBoolean(SETTINGS_LOGIN, loginstatus);
        editor.commit();

    }



    /**
     * Stored with putInt, unlike the string-encoded ids, so "shop" must be read with getInt,
     * because getString on it would throw ClassCastException. A null shop throws
     * NullPointerException on unboxing.
     */
    public void storeShop(Integer shop) {
        SharedPreferences prefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putInt(USER_SHOP, shop);

        editor.commit();

    }

    public Integer getUserShop() {
        SharedPreferences prefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        Log.d("language", Locale.getDefault().getDisplayLanguage());

        // Returns 0 when no shop was stored.
        return prefs2.getInt(USER_SHOP, 0);
    }



}
