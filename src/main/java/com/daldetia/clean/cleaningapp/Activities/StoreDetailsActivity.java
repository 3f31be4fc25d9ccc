/*
 * Shows one shop's details: a collapsing header with name, address and image, and four tabs hosted
 * in a ViewPager. The shop id comes from the launching intent and is used to fetch the shop from
 * the server. The reply fills the header and a set of public static fields (coordinates, opening
 * times, about text, website) that other classes can read without a reference to this activity.
 * Tapping the header image opens FullScreenActivity. Arabic locale and a custom font are applied
 * to the screen and to its tab labels.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Adapter.ViewPagerAdapter;
import com.daldetia.clean.cleaningapp.Fragments.StorePreef;
import com.daldetia.clean.cleaningapp.Fragments.StoreProducts;
import com.daldetia.clean.cleaningapp.Fragments.StoreRate;
import com.daldetia.clean.cleaningapp.Fragments.StoreServices;
import com.daldetia.clean.cleaningapp.Models.StoreModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Marker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StoreDetailsActivity extends AppCompatActivity {

    ViewPagerAdapter adapter;
    /**
     * Static, so it holds the last shop loaded by any instance and stays set after the activity is
     * destroyed. It is null until the first successful reply; the same holds for the other static
     * shop fields.
     */
    public static String body;
    @BindView(R.id.tabLo)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_id)
    ViewPager viewPager;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.storIV)
    ImageView storIV;
    @BindView(R.id.addressTv)
    TextView addressTv;

    Marker myMarker = null;

    /**
     * Loaded in onCreate before changeTabsFont applies it to the tab labels.
     */
    static Typeface tf;
    String fontPath;

    Intent intent;
    /**
     * Holds 0 when the intent carries no "storeModel" extra, and shop 0 is then requested.
     */
    public static int storeId;
    /**
     * Full image URL. It stays null until the details reply arrives, and fullScreen passes it on
     * as it is.
     */
    String image;

    public static Double latDouble, LngDouble;
    public static String friday, allWeeks;
    GlobalReferences globalReferences;
    public static String website;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_store_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        globalReferences = new GlobalReferences(this);
        globalReferences.setlanguage("ar");

        intent = getIntent();
        storeId = intent.getIntExtra("storeModel", 0);

        // The request starts before the tabs are built. The reply arrives later on the main
        // thread, after ButterKnife has bound the header views it fills.
        getStoreDetails(storeId);


        fontPath = "fonts/cairo_regular.ttf";
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitle(" ");

        // The order of these calls fixes the tab positions: StoreServices 0, StoreProducts 1,
        // StorePreef 2, StoreRate 3.
        adapter.addFragment(new StoreServices(), "الخدمات");
        adapter.addFragment(new StoreProducts(), "المنتجات");
        adapter.addFragment(new StorePreef(), "نبذة");
        adapter.addFragment(new StoreRate(), "التقييمات");
        viewPager.setAdapter(adapter);

        // setupWithViewPager builds one tab per adapter page from the given titles, so it must
        // come after setAdapter. changeTabsFont restyles those tab views, so it must come after
        // this.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setHovered(true);
        changeTabsFont();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLocale(this, "ar"); // ar for Arabic
        }

    }

    private void getStoreDetails(int id) {

        // With id 12 the URL becomes Urls.ENDPOINT + "shops/12". The full URL is handed to the
        // service method rather than a path parameter.
        String url = Urls.ENDPOINT + "shops/" + id;
        RetroWeb.getClient().create(ServiceApi.class).getShopDetails(url)
                .enqueue(new Callback<StoreModel>() {
                    @Override
                    public void onResponse(Call<StoreModel> call, Response<StoreModel> response) {
                        // An error status (no body) leaves the header empty.
                        if (response.body() == null) {
                            return;
                        }
                        // parseDouble throws NumberFormatException for text that is not a number
                        // and NullPointerException for null. Either one stops the fields after it
                        // from being set.
                        latDouble = Double.parseDouble(response.body().getLat());
                        LngDouble = Double.parseDouble(response.body().getLng());
                        allWeeks = response.body().getAllWeek();
                        friday = response.body().getFriday();
                        body = response.body().getAbout();
                        website = response.body().getWebsite();
                        titleTv.setText(response.body().getName());
                        addressTv.setText(response.body().getAddress());
                        // The image field keeps the full URL for fullScreen, and Glide loads that
                        // same URL into the header.
                        image = Urls.user_imagedPath + response.body().getImage();
                        Glide.with(getApplicationContext()).load(Urls.user_imagedPath + response.body().getImage()).into(storIV);
                        Log.i("stores", response.body().getLat());
                    }

                    // A failed request leaves the header and the static fields as they were.
                    @Override
                    public void onFailure(Call<StoreModel> call, Throwable t) {

                    }
                });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow is handled here; the call still falls through to super
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Calligraphy wraps the base context so its configured font is applied to views this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Walks the tab layout's view tree: its first child holds one view group per tab, and each
     * TextView inside a tab gets tf. It relies on that nesting and runs once, so tabs added later
     * keep the default font.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(tf);

                }
            }
        }
    }


    /**
     * Opens FullScreenActivity with the image URL under the "image" extra. Before the details
     * reply arrives, that extra is null.
     */
    @OnClick(R.id.storIV)
    public void fullScreen() {
        Intent intent = new Intent(getApplicationContext(), FullScreenActivity.class);
        intent.putExtra("image", image);
        startActivity(intent);

    }
}
