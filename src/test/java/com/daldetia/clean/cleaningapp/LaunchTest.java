/*
 * These tests cover the launch path: a fresh install shows WelcomeActivity once, records that, and
 * later launches open MainActivity and load its categories. A stored login is replayed at launch,
 * and the stored token and user name are refreshed from the answer. A refused login, whether a
 * wrong password or an error status from the server, clears the login status, and the launch still
 * reaches MainActivity.
 */
package com.daldetia.clean.cleaningapp;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.WelcomeActivity;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.daldetia.clean.cleaningapp.AppDriver.launchApp;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    GlobalReferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        // No welcome state is stored here, so the first launch in each test behaves as a fresh
        // install.
        prefs = new GlobalReferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freshInstallShowsWelcomeThenMainWithCategories() {
        Activity welcome = launchApp();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(0, ((ViewPager) welcome.findViewById(R.id.viewPager)).getCurrentItem());
        // Showing the welcome pager is enough to store welcome state "1", so the next launch skips
        // it.
        assertEquals("1", prefs.getWelcomeState());

        Activity main = launchApp();
        assertTrue(main instanceof MainActivity);
        RecyclerView categories = main.findViewById(R.id.categoriesRv);
        // Categories arrive asynchronously, so the test waits until the adapter exists and holds
        // both of the server's categories.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
    }

    @Test
    public void storedLoginIsRefreshedAndARefusedOneIsCleared() {
        prefs.storeWelcomeState("1");
        prefs.storeLoginStatus(true);
        prefs.storeEmail("customer@example.com");
        prefs.storePassword("secret1");
        assertTrue(launchApp() instanceof MainActivity);
        // The token and name are not stored beforehand, so seeing them proves the launch ran the
        // login again and saved its answer.
        assertEquals("tok-customer", prefs.getUserApiToken());
        assertEquals("أحمد علي", prefs.getUserName());

        prefs.storePassword("wrong");
        launchApp();
        // A wrong stored password makes the replayed login fail, and the login status flips to
        // false.
        assertFalse(prefs.getLoginStatus());

        // an error status from the server also counts as a refused login, and the app goes on
        prefs.storeLoginStatus(true);
        prefs.storePassword("secret1");
        withServerError(() -> assertTrue(launchApp() instanceof MainActivity));
        assertFalse(prefs.getLoginStatus());
    }
}
