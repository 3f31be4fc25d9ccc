/*
 * Hosts the main screen: a navigation drawer with a header of icon shortcuts, a toolbar with a
 * custom title and profile icons, and a container whose content fragment is swapped. The login
 * status, access and tlb values stored in GlobalReferences decide which header icons and drawer
 * items appear, so signing in or out restarts this activity to rebuild them. Fragments call back
 * through the implemented interfaces: toShops opens the shop list for a category,
 * sendProfileOrEditProfile swaps the toolbar profile icons, and setTitle changes the toolbar text.
 * In-app screen changes go through loadFragment, which keeps a back stack, while login, cart and
 * profile editing are started as separate activities.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Fragments.AboutFragment;
import com.daldetia.clean.cleaningapp.Fragments.AddProductFragment;
import com.daldetia.clean.cleaningapp.Fragments.StoreType;
import com.daldetia.clean.cleaningapp.Fragments.AddressFragment;
import com.daldetia.clean.cleaningapp.Fragments.AllShops;
import com.daldetia.clean.cleaningapp.Fragments.MainFragment;
import com.daldetia.clean.cleaningapp.Fragments.MyOreders;
import com.daldetia.clean.cleaningapp.Fragments.NotificationFragment;
import com.daldetia.clean.cleaningapp.Fragments.ProfileFragment;
import com.daldetia.clean.cleaningapp.Fragments.ShopsFragment;
import com.daldetia.clean.cleaningapp.Models.ShopsModel;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.CategoryToShops;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ProfileEditSwitchInterface;
import com.daldetia.clean.cleaningapp.Utils.SearchInterface;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;
import com.daldetia.clean.cleaningapp.Utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        CategoryToShops, ProfileEditSwitchInterface,
        ToolbarTitleInterface,
        SearchInterface {
    DrawerLayout drawer;
    Menu nav_Menu;
    /**
     * Header shortcut icons; they are null until headerConfig runs, so every method that attaches
     * a listener to them must be called after it.
     */
    ImageView signHeader, mainHeader, cartHeader, aboutHeader
            , profilHeader,shopHeader,shareHeader;
    NavigationView navigationView;
    View headerView;
    GlobalReferences globalReferences;
    /**
     * Values passed to sendProfileOrEditProfile: 0 shows the profile icon and 1 shows the edit
     * icon.
     */
    public static int profile = 0;
    public static int profileEdit = 1;
    @BindView(R.id.profilIv)
    ImageView profilIv;
    @BindView(R.id.profileEditIv)
    ImageView profileEditIv;
    @BindView(R.id.mainLo)
    RelativeLayout mainLo;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        globalReferences = new GlobalReferences(this);
        globalReferences.setlanguage("ar");
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home button, and syncState makes its icon
        // match the drawer's current open or closed state; the menu drawable set below then
        // replaces that icon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLocale(MainActivity.this, "ar");
        }
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment already in the container. This first fragment is not put on the back stack, so
        // Back from it leaves the activity.
        if (savedInstanceState == null) {
            Fragment fragment = new MainFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.frame_container, fragment);
            transaction.commit();
        }
        // Order matters here: the header views are looked up first, then the drawer items are
        // filtered, and only then are listeners attached to the header icons.
        headerView = navigationView.getHeaderView(0);
        headerConfig();
        hideNavigationItem();
        toLoginOnCLick();
        toMainOnCLick();
        toShopOnClick();
        toshareApp();
        toCart();
        toAbout();
        toMyProfileOnClick();
        // Logged-in users see the profile icon in the header in place of the sign-in icon.
        if(globalReferences.getLoginStatus()){
            signHeader.setVisibility(View.GONE);
            profilHeader.setVisibility(View.VISIBLE);
        }else {
            signHeader.setVisibility(View.VISIBLE);
            profilHeader.setVisibility(View.GONE);
        }
        if(globalReferences.getLoginStatus()){
            Log.i("userAccess",globalReferences.getUserAccess());
        }
        Utils.setupUI(mainLo,MainActivity.this);
    }

    /**
     * Logged out, the six account items are all hidden. Logged in, access "0" shows add-store and
     * hides add-product, and any other access does the reverse; tlb then overrides add-store, "0"
     * showing it and "1" or "2" hiding it, while other tlb values keep the access decision.
     * Example: access "1" with tlb "0" leaves both add-store and add-product visible.
     */
    private void hideNavigationItem() {
        nav_Menu = navigationView.getMenu();
        if (globalReferences.getLoginStatus()) {
            nav_Menu.findItem(R.id.nav_notification).setVisible(true);
            nav_Menu.findItem(R.id.nav_address).setVisible(true);
            nav_Menu.findItem(R.id.nav_adding_store).setVisible(true);
            nav_Menu.findItem(R.id.nav_signout).setVisible(true);
            nav_Menu.findItem(R.id.nav_myorders).setVisible(true);
            if(!globalReferences.getUserAccess().matches("0")){
                nav_Menu.findItem(R.id.nav_adding_store).setVisible(false);
                nav_Menu.findItem(R.id.nav_adding_product).setVisible(true);
            }else {
                nav_Menu.findItem(R.id.nav_adding_store).setVisible(true);
                nav_Menu.findItem(R.id.nav_adding_product).setVisible(false);
            }
            if(globalReferences.getUserTlb().matches("0")){
                nav_Menu.findItem(R.id.nav_adding_store).setVisible(true);
            }else if(globalReferences.getUserTlb().matches("1")){
                nav_Menu.findItem(R.id.nav_adding_store).setVisible(false);

            }else if(globalReferences.getUserTlb().matches("2")){
                nav_Menu.findItem(R.id.nav_adding_store).setVisible(false);

            }

        } else {
            nav_Menu.findItem(R.id.nav_notification).setVisible(false);
            nav_Menu.findItem(R.id.nav_address).setVisible(false);
            nav_Menu.findItem(R.id.nav_adding_store).setVisible(false);
            nav_Menu.findItem(R.id.nav_myorders).setVisible(false);
            nav_Menu.findItem(R.id.nav_adding_product).setVisible(false);
            nav_Menu.findItem(R.id.nav_signout).setVisible(false);
        }

    }

    /**
     * Each header shortcut follows the same pattern: show its target, then close the drawer so the
     * new content is visible.
     */
    public void toAbout(){
        aboutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutFragment aboutFragment = new AboutFragment();
                loadFragment(aboutFragment);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }
    public void toCart(){
        cartHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart is a separate activity, so Back from it returns here with the drawer
                // already closed.
                startActivity(new Intent(getApplicationContext(),CartActivity.class));
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }
    public void toMyProfileOnClick() {
        profilHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to LoginActivity instead of the profile fragment; the
                // drawer closes in both cases.
                if (globalReferences.getLoginStatus()) {
                    Fragment mainFragment = new ProfileFragment();
                    loadFragment(mainFragment);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }
    public void toShopOnClick(){
        shopHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllShops allShops = new AllShops();
                loadFragment(allShops);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }
    public void toMainOnCLick() {
        mainHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment mainFragment = new MainFragment();
                loadFragment(mainFragment);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Unlike the other shortcuts this one leaves the drawer open; LoginActivity covers it, and a
     * successful login starts a new MainActivity.
     */
    public void toLoginOnCLick() {
        signHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run before the methods that attach header listeners, since they use these fields, which
     * are null until set here.
     */
    public void headerConfig() {
        signHeader = headerView.findViewById(R.id.signHeader);
        mainHeader = headerView.findViewById(R.id.mainHeader);
        cartHeader = headerView.findViewById(R.id.cartHeader);
        aboutHeader = headerView.findViewById(R.id.aboutHeader);
        profilHeader = headerView.findViewById(R.id.profilHeader);
        shopHeader = headerView.findViewById(R.id.shopHeader);
        shareHeader = headerView.findViewById(R.id.shareHeader);
    }

    public void toshareApp() {
        shareHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareApp(
                        getApplicationContext()
                );
                drawer.closeDrawer(GravityCompat.START);

            }
        });
    }

    /**
     * Replaces whatever fills frame_container and records the change on the back stack, so Back
     * brings the previous fragment back; commit schedules the change rather than applying it at
     * once.
     */
    public void loadFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Back first closes an open drawer; only with the drawer shut does it pop the fragment back
     * stack or, when that is empty, finish the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Item ids not handled below fall through and only close the drawer.
        if (id == R.id.nav_adding_store) {
            Fragment fragment = new StoreType();
            loadFragment(fragment);
        } else if (id == R.id.nav_myorders) {
            Fragment fragment = new MyOreders();
            loadFragment(fragment);
        } else if (id == R.id.nav_adding_product) {
            Fragment fragment = new AddProductFragment();
            loadFragment(fragment);
        } else if (id == R.id.nav_address) {
            Fragment fragment = new AddressFragment();
            loadFragment(fragment);
        } else if (id == R.id.nav_signout) {
            // Only the login flag is reset here; restarting MainActivity in a new, cleared task
            // makes onCreate recompute the header and the drawer for a logged-out user.
            globalReferences.storeLoginStatus(false);
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MainActivity.this.startActivity(mainIntent);
        } else if (id == R.id.nav_notification) {
            Fragment fragment = new NotificationFragment();
            loadFragment(fragment);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the chosen item as selected in the drawer.
        return true;
    }

    @Override
    public void onSearch(List<ShopsModel> results) {

    }
    /**
     * Same decision as the header profile icon, but made from the toolbar, where there is no
     * drawer to close.
     */
    @OnClick(R.id.profilIv)
    public void profilIv(){
        if (globalReferences.getLoginStatus()) {
            loadFragment(new ProfileFragment());
        } else {
            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Called by a fragment through CategoryToShops; the category id is passed in the arguments
     * bundle under "categoryId".
     */
    @Override
    public void toShops(int CategoryId) {
        Log.i("categorysssId", String.valueOf(CategoryId));
        Fragment mainFragment = new ShopsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", CategoryId);
        Log.i("categorysssId", String.valueOf(CategoryId));
        mainFragment.setArguments(bundle);
        loadFragment(mainFragment);
    }

    @Override
    public void sendProfileOrEditProfile(int viewPosition) {
        if (viewPosition == profile) {
            profilIv.setVisibility(View.VISIBLE);
            profileEditIv.setVisibility(View.GONE);
        } else if (viewPosition == profileEdit) {
            profilIv.setVisibility(View.GONE);
            profileEditIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.profileEditIv)
    public void toProfileEdite() {
        // Access "0" opens the personal profile editor and "1" the store editor; any other access
        // value does nothing.
        if (globalReferences.getUserAccess().matches("0")) {
            startActivity(new Intent(getApplicationContext(), EditProfileActivity.class));
        }else if(globalReferences.getUserAccess().matches("1")){
            startActivity(new Intent(getApplicationContext(), EditStoreActivity.class));

        }
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back, so an image changed in an edit screen shows up.
        // The URL is the base image path plus the stored image name, and ic_person is shown while
        // loading and on error; logged-out users keep whatever the layout sets.
        super.onResume();
        if (globalReferences.getLoginStatus()) {
            Glide.with(this).load(Urls.user_imagedPath +
                    globalReferences.getUserImaget())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_person)
                            .error(R.drawable.ic_person))
                    .into(profilIv);
        }
    }

    /**
     * This String overload comes from ToolbarTitleInterface and writes the custom toolbar TextView
     * rather than the action bar title; a caller passing a String gets this version over
     * Activity's setTitle(CharSequence).
     */
    @Override
    public void setTitle(String title) {
        toolbar_title.setText(title);
    }

}
