/*
 * These tests check the navigation drawer: which menu items show when logged out, for a customer
 * and for a seller, and that signing out clears the stored login and restarts MainActivity with a
 * cleared task. They also open the share and about headers, reading the started intents and the
 * shown fragment through AppDriver. setUp marks the welcome screen as seen so each launch lands on
 * MainActivity.
 */
package com.daldetia.clean.cleaningapp;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Fragments.AboutFragment;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.daldetia.clean.cleaningapp.AppDriver.header;
import static com.daldetia.clean.cleaningapp.AppDriver.launchApp;
import static com.daldetia.clean.cleaningapp.AppDriver.nav;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.toolbarTitle;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer (menu by login/access/tlb, sign out), the about page and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * visibleItems walks this array in order, so every expected list in the tests must follow the
     * same order.
     */
    private static final int[] ITEMS = {R.id.nav_adding_store, R.id.nav_myorders, R.id.nav_adding_product,
            R.id.nav_address, R.id.nav_notification, R.id.nav_signout};
    GlobalReferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        prefs = new GlobalReferences(RuntimeEnvironment.getApplication());
        prefs.storeWelcomeState("1");
    }

    @Test
    public void menuItemsFollowLoginAccessAndTlbAndSignOutClearsTheLogin() {
        MainActivity main = (MainActivity) launchApp();
        // Logged out, none of the six items show, the sign-in header is visible and the profile
        // header is hidden.
        assertEquals(new ArrayList<Integer>(), visibleItems(main));
        assertEquals(View.VISIBLE, header(main, R.id.signHeader).getVisibility());
        assertEquals(View.GONE, header(main, R.id.profilHeader).getVisibility());

        main = AppDriver.login("customer@example.com", "secret1"); // access 0, tlb "0"
        // A customer (access 0, tlb "0") sees every item except adding a product.
        assertEquals(Arrays.asList(R.id.nav_adding_store, R.id.nav_myorders, R.id.nav_address,
                R.id.nav_notification, R.id.nav_signout), visibleItems(main));
        assertEquals(View.GONE, header(main, R.id.signHeader).getVisibility());
        assertEquals(View.VISIBLE, header(main, R.id.profilHeader).getVisibility());

        main = AppDriver.login("seller@example.com", "secret2"); // access 1, tlb "1"
        // A seller (access 1, tlb "1") sees every item except adding a store.
        assertEquals(Arrays.asList(R.id.nav_myorders, R.id.nav_adding_product, R.id.nav_address,
                R.id.nav_notification, R.id.nav_signout), visibleItems(main));

        // performIdentifierAction runs the item's handler the way a tap would, with no drawer
        // animation involved.
        nav(main).getMenu().performIdentifierAction(R.id.nav_signout, 0);
        assertFalse(prefs.getLoginStatus());
        Intent restart = nextIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent carries FLAG_ACTIVITY_CLEAR_TASK, and starting it gives a
        // MainActivity that is back to the logged-out menu.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(new ArrayList<Integer>(), visibleItems(AppDriver.start(restart)));
    }

    @Test
    public void shareHeaderOffersAChooserWithATextAboutTheApp() {
        MainActivity main = (MainActivity) launchApp();
        header(main, R.id.shareHeader).performClick();
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. The test only requires its text
        // to be non-blank.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).trim().isEmpty());
    }

    @Test
    public void aboutHeaderShowsTheAboutPageWithItsTitle() {
        MainActivity main = (MainActivity) launchApp();
        header(main, R.id.aboutHeader).performClick();
        // The test waits until the fragment is resumed, because the toolbar title and the about
        // text are set once it is shown.
        waitUntil(() -> shown(main) instanceof AboutFragment && shown(main).isResumed());
        assertEquals("عن التطبيق", toolbarTitle(main));
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.about_text)));
    }

    /**
     * Returns the ids from ITEMS whose menu item is visible, keeping ITEMS' order. It throws if an
     * id is missing from the drawer menu, because findItem then returns null.
     */
    private static List<Integer> visibleItems(MainActivity main) {
        Menu menu = nav(main).getMenu();
        List<Integer> shown = new ArrayList<>();
        for (int id : ITEMS) {
            if (menu.findItem(id).isVisible()) {
                shown.add(id);
            }
        }
        return shown;
    }
}
