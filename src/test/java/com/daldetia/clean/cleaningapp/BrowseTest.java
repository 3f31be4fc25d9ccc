/*
 * Drives the app's browsing screens under Robolectric against the local server that AppDriver
 * restarts before each test, and checks what each screen lists and which activity it asks for.
 * Tests reach MainActivity through main(), which stores the welcome state so launchApp ends on
 * Main, and openCategory builds on that to reach a category's ShopsFragment once its rows are laid
 * out. Rows are compared by their first non-empty text through names. Some tests change server
 * data first with post, and the error and held-back-answer cases go through withServerError and
 * whileServerBusy.
 */
package com.daldetia.clean.cleaningapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.ProductActivity;
import com.daldetia.clean.cleaningapp.Activities.StoreDetailsActivity;
import com.daldetia.clean.cleaningapp.Activities.WelcomeActivity;
import com.daldetia.clean.cleaningapp.Fragments.AllShops;
import com.daldetia.clean.cleaningapp.Fragments.ShopsFragment;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.daldetia.clean.cleaningapp.AppDriver.header;
import static com.daldetia.clean.cleaningapp.AppDriver.launchApp;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.post;
import static com.daldetia.clean.cleaningapp.AppDriver.row;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.toolbarTitle;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.whileServerBusy;
import static com.daldetia.clean.cleaningapp.AppDriver.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome pages, home categories, a category's shops, all shops. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Preferences wrapper over the test application; main() writes the welcome state through it
     * before launching.
     */
    GlobalReferences prefs;

    @Before
    public void setUp() {
        // A fresh server per test restarts from its seed data, so server data changed by one
        // test's posts does not reach the next; it also clears the cart list and re-enables
        // ButterKnife clicks.
        AppDriver.startServer();
        prefs = new GlobalReferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void nextButtonPagesThroughWelcomeToMain() {
        // The cast holds because no welcome state is stored before this launch, unlike in main().
        WelcomeActivity welcome = (WelcomeActivity) launchApp();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // Four indicator dots mean pages 0 to 3, so three clicks take the pager from page 0 to
        // page 3; each waits because the current item may change only after the main Looper runs.
        assertEquals(4, ((ViewGroup) welcome.findViewById(R.id.indicator)).getChildCount());
        for (int page = 1; page <= 3; page++) {
            welcome.findViewById(R.id.nextBtn).performClick();
            final int shownPage = page;
            waitUntil(() -> pager.getCurrentItem() == shownPage);
        }
        // On the last page nothing has been started yet; the fourth click finishes Welcome and
        // asks for MainActivity, which follow then starts.
        assertNull(nextIntent());
        welcome.findViewById(R.id.nextBtn).performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(AppDriver.follow() instanceof MainActivity);
    }

    @Test
    public void categoryTapListsItsShopsByBestAndAShopTapOpensItsProducts() throws Exception {
        // seller2 (نقاء, best 9, shop 2) moves to الرياض, so the shops of category 1 pass the city
        // filter that the spinner's first city applies; the server lists them by id.
        post("profile/edit", "tok-seller2", "about=" + URLEncoder.encode("تنظيف السجاد والكنب", "UTF-8") + "&country_id=1");
        // the customer adds a store in الرياض, so it has no rating yet
        post("newshop", "tok-customer", "tlb=1&country_id=1&name=" + URLEncoder.encode("لمسة", "UTF-8"));
        // The posts above go straight to the server over HTTP and fail the test unless it answers
        // 200, so the shops loaded here already reflect both changes.
        ShopsFragment shops = openCategory("تنظيف المنازل");
        RecyclerView rv = shops.getView().findViewById(R.id.shopsRv);
        // best 10, then 9, then the unrated shop; the other category's shop is not listed
        assertEquals(Arrays.asList("لمعة", "نقاء", "أحمد علي"), names(rv));
        assertEquals("المحلات", toolbarTitle(shops.getActivity()));

        // The intent must carry the shop's id and name as extras; a missing int extra would read
        // as the default 0 and fail the check.
        row(rv, "لمعة").performClick();
        Intent products = nextIntent();
        assertEquals(ProductActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(1, products.getIntExtra("ShopId", 0));
        assertEquals("لمعة", products.getStringExtra("ShopName"));
    }

    @Test
    public void searchByNameAndCityFilterAndTheEmptyText() {
        ShopsFragment shops = openCategory("تنظيف المنازل");
        View view = shops.getView();
        RecyclerView rv = view.findViewById(R.id.shopsRv);
        Spinner city = view.findViewById(R.id.citySpinner);
        TextView empty = view.findViewById(R.id.emptyTv);
        // Two cities are expected, and the adapter is only set once the server's city answer has
        // been handled, hence the wait.
        waitUntil(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);

        city.setSelection(1); // جدة (country 2)
        waitUntil(() -> names(rv).equals(Arrays.asList("نقاء")));
        assertEquals(View.GONE, empty.getVisibility());

        // The search combines with the city filter: this query matches only a shop in the other
        // city, so the list empties and emptyTv shows.
        AppDriver.type(shops.getActivity(), R.id.searchEt, "لمع"); // a name of the other city
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());

        AppDriver.type(shops.getActivity(), R.id.searchEt, "نق");
        waitUntil(() -> names(rv).equals(Arrays.asList("نقاء")));
        assertEquals(View.GONE, empty.getVisibility());

        AppDriver.type(shops.getActivity(), R.id.searchEt, "لمع");
        // The intermediate query moves the list away from its current row, so seeing that row
        // again shows the empty query restored all of the city's shops.
        AppDriver.type(shops.getActivity(), R.id.searchEt, ""); // an empty query: the whole city again
        waitUntil(() -> names(rv).equals(Arrays.asList("نقاء")));
        assertEquals(View.GONE, empty.getVisibility());

        city.setSelection(0); // الرياض (country 1)
        waitUntil(() -> names(rv).equals(Arrays.asList("لمعة")));
    }

    @Test
    public void allShopsShowsSliderAndGridAndOpensLinksAndStoreDetails() {
        MainActivity main = main();
        // The drawer header's shop view replaces the fragment in frame_container with AllShops.
        header(main, R.id.shopHeader).performClick();
        waitUntil(() -> shown(main) instanceof AllShops);
        View view = shown(main).getView();
        ViewPager slider = view.findViewById(R.id.viewPager);
        RecyclerView grid = view.findViewById(R.id.shopsRv);
        // Both slides must be laid out because their views are read below by child index.
        waitUntil(() -> slider.getAdapter() != null && grid.getAdapter() != null && slider.getChildCount() == 2);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.indicator)).getChildCount());
        assertEquals("المتاجر", toolbarTitle(main));

        // the second slide has no link: a tap on it opens nothing
        HashSet<String> links = new HashSet<>();
        // Each slide is tapped once and its intent's action and data, or null when none was
        // started, go into a set, so the check does not depend on which child holds which slide.
        for (int i = 0; i < 2; i++) {
            slider.getChildAt(i).findViewById(R.id.sliderIv).performClick();
            Intent open = nextIntent();
            links.add(open == null ? null : open.getAction() + " " + open.getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList(Intent.ACTION_VIEW + " https://example.com/offers", null)), links);
        // With activity checking on, an intent that nothing resolves cannot be started, so these
        // taps must pass without error and leave nextIntent null.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no installed app opens links: nothing opens
        for (int i = 0; i < 2; i++) {
            slider.getChildAt(i).findViewById(R.id.sliderIv).performClick();
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertNull(nextIntent());

        // The grid has three columns and holds shops of both categories, unlike the category
        // screen.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitUntil(() -> names(grid).size() == 3);
        assertTrue(names(grid).containsAll(Arrays.asList("لمعة", "نقاء", "بريق السيارات")));
        row(grid, "نقاء").performClick();
        Intent details = nextIntent();
        assertEquals(StoreDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The store is passed to StoreDetailsActivity as the int extra storeModel, here shop 2.
        assertEquals(2, details.getIntExtra("storeModel", 0));
    }

    @Test
    public void shopScreensShowNothingForAnErrorAnswerOrOneThatComesAfterLeaving() {
        MainActivity main = main();
        RecyclerView categories = main.findViewById(R.id.categoriesRv);
        waitUntil(() -> names(categories).size() == 2);
        // A 500 answer still lets the shops screen open, but it must leave both the list and the
        // city spinner without an adapter.
        withServerError(() -> {
            row(categories, "تنظيف المنازل").performClick();
            waitUntil(() -> shown(main) instanceof ShopsFragment && shown(main).getView() != null);
        });
        View shops = shown(main).getView();
        assertNull(((RecyclerView) shops.findViewById(R.id.shopsRv)).getAdapter());
        assertNull(((Spinner) shops.findViewById(R.id.citySpinner)).getAdapter());
        // Typing into the search with no adapter set must go through without error.
        AppDriver.type(main, R.id.searchEt, "لمع");

        withServerError(() -> {
            header(main, R.id.shopHeader).performClick();
            waitUntil(() -> shown(main) instanceof AllShops && shown(main).getView() != null);
        });
        // Runs the main Looper one more 50 ms step so any work posted after the failed answers is
        // handled before the adapters are checked.
        waitUntil(() -> true);
        assertNull(((ViewPager) main.findViewById(R.id.viewPager)).getAdapter());
        assertNull(((RecyclerView) main.findViewById(R.id.shopsRv)).getAdapter());

        // The server holds its answers while the step leaves AllShops for the main screen;
        // awaitCalls then delivers them to a fragment no longer shown, and the test passes only if
        // that late answer is handled without error.
        whileServerBusy(() -> {
            header(main, R.id.shopHeader).performClick();
            waitUntil(() -> shown(main) instanceof AllShops && shown(main).isResumed());
            header(main, R.id.mainHeader).performClick();
            waitUntil(() -> !(shown(main) instanceof AllShops));
        });
    }

    /**
     * A stored welcome state makes launchApp skip WelcomeActivity and end on MainActivity.
     */
    private MainActivity main() {
        prefs.storeWelcomeState("1");
        Activity main = launchApp();
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    private ShopsFragment openCategory(String name) {
        MainActivity main = main();
        RecyclerView categories = main.findViewById(R.id.categoriesRv);
        waitUntil(() -> names(categories).size() == 2);
        row(categories, name).performClick();
        waitUntil(() -> shown(main) instanceof ShopsFragment && shown(main).getView() != null);
        RecyclerView rv = shown(main).getView().findViewById(R.id.shopsRv);
        // Waits until every adapter item has a laid-out row, so names sees each shop; a list
        // longer than the screen would never meet this and time out.
        waitUntil(() -> rv.getAdapter() != null && names(rv).size() == rv.getAdapter().getItemCount());
        return (ShopsFragment) shown(main);
    }

    /** The first text of each laid-out row, in adapter order. */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        if (rv.getAdapter() == null) {
            return names;
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Items whose row is not laid out have no holder and are skipped, so the result can be
            // shorter than the adapter count.
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                names.add(firstText(holder.itemView));
            }
        }
        return names;
    }

    /**
     * Depth-first in view order, returning the first TextView with non-empty text, or null when
     * the tree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
