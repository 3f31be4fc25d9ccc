/*
 * Drives the app under Robolectric against the test server started before each test. Each test
 * walks the screens: from the home screen to the shop list, then into one shop's details screen or
 * its products screen. It then checks what the tabs, the cart and the payment screen show or
 * receive. The helpers turn tab switches and list loading into waits, so an assertion runs only
 * once the server's answers are bound to adapters and laid out. StoreDetailsActivity,
 * PaymentActivity and CartActivity keep state in static fields, which the tests read directly.
 */
package com.daldetia.clean.cleaningapp;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.FullScreenActivity;
import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Activities.ProductActivity;
import com.daldetia.clean.cleaningapp.Activities.StoreDetailsActivity;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static com.daldetia.clean.cleaningapp.AppDriver.header;
import static com.daldetia.clean.cleaningapp.AppDriver.launchApp;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.row;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.start;
import static com.daldetia.clean.cleaningapp.AppDriver.text;
import static com.daldetia.clean.cleaningapp.AppDriver.texts;
import static com.daldetia.clean.cleaningapp.AppDriver.toolbarTitle;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.whileServerBusy;
import static com.daldetia.clean.cleaningapp.AppDriver.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Store details and its tabs, a shop's products, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The shop's name finds its row in the lists and is expected as the details title and as the
     * products toolbar title. The intents checked in openStore and openProducts give this shop id
     * 1.
     */
    static final String SHOP1 = "لمعة";

    @Before
    public void setUp() {
        AppDriver.startServer();
        new GlobalReferences(RuntimeEnvironment.getApplication()).storeWelcomeState("1");
        // These static fields outlive any activity. Without clearing them, values from an earlier
        // test's store or payment could let a later assertion pass on stale data.
        StoreDetailsActivity.body = StoreDetailsActivity.website = null;
        StoreDetailsActivity.allWeeks = StoreDetailsActivity.friday = null;
        StoreDetailsActivity.latDouble = StoreDetailsActivity.LngDouble = null;
        PaymentActivity.PaymentType = null;
        PaymentActivity.shopProducts = null;
    }

    @Test
    public void storeDetailsShowHeaderEachTabAndTheImageFullScreen() {
        StoreDetailsActivity sd = openStore(launchApp());
        assertEquals("حي النخيل، الرياض", text(sd, R.id.addressTv));

        // Tab 0 lists the shop's single service with its price. Tab 1 lists its two products, so
        // the empty-list message noProductTv stays hidden.
        assertTrue(texts(filled(page(sd, 0), R.id.productsRv, 1)).containsAll(asList("تنظيف شقة", "200 ريال ")));
        View products = page(sd, 1);
        assertTrue(texts(filled(products, R.id.productsRv, 2)).containsAll(asList("منظف أرضيات", "15 ريال ", "ممسحة", "25 ريال ")));
        assertEquals(View.GONE, products.findViewById(R.id.noProductTv).getVisibility());

        View about = page(sd, 2);
        assertEquals("تنظيف شامل للمنازل والشقق", text(about, R.id.bodyTv));
        assertEquals("https://example.com/lamaa", text(about, R.id.websiteTv));
        assertEquals("9 ص - 10 م", text(about, R.id.allWeekTv));
        assertEquals("4 م - 10 م", text(about, R.id.fridayTv));
        assertEquals("24.7136 , 46.6753", text(about, R.id.locationTv));

        View rate = page(sd, 3);
        assertTrue(texts(filled(rate, R.id.commentsRv, 2)).containsAll(asList("أحمد علي", "خدمة ممتازة", "جيد جدا")));
        assertEquals(View.GONE, rate.findViewById(R.id.commentLo).getVisibility());
        assertAverage(rate, 4f);                      // (5 + 4) / 2, the integer mean

        // Leaving the tab destroys its view; coming back loads the ratings again without summing twice.
        page(sd, 0);
        // Waiting for the fragment to lose its view proves the tab really was torn down. The next
        // page call then checks a rebuilt tab rather than the one still showing 4.
        waitUntil(() -> item(sd, 3).getView() == null);
        assertAverage(page(sd, 3), 4f);

        // The header image sends the server's image path plus the shop's file name to
        // FullScreenActivity. The test then starts that activity from the caught intent.
        sd.findViewById(R.id.storIV).performClick();
        Intent full = nextIntent();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Urls.user_imagedPath + "shop1.png", full.getStringExtra("image"));
        assertNotNull(start(full).findViewById(R.id.fullImageIv));
    }

    @Test
    public void serviceGoesToTheCartAndOrderNowNeedsLogin() {
        RecyclerView services = filled(page(openStore(launchApp()), 0), R.id.productsRv, 1);
        View row = row(services, "تنظيف شقة");
        // The service is tapped twice, but the cart still holds one line with count 1: a second
        // add of the same service does not stack.
        row.findViewById(R.id.addToCartIv).performClick();
        row.findViewById(R.id.addToCartIv).performClick();
        assertEquals(1, CartActivity.shopProductsList.size());
        assertEquals(3, CartActivity.shopProductsList.get(0).getId());
        assertEquals(1, CartActivity.shopProductsList.get(0).getProductCount());

        // Adding shows a snackbar whose action button opens the cart. It is found by searching the
        // whole view tree from the root.
        waitUntil(() -> snackbarAction(services) != null);
        snackbarAction(services).performClick();
        assertEquals(CartActivity.class.getName(), nextIntent().getComponent().getClassName());

        // Counting toasts before the tap isolates the one this tap causes. No intent follows it,
        // so without a login order now opens nothing.
        int toasts = ShadowToast.shownToastCount();
        row.findViewById(R.id.ordernowTv).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(nextIntent());
    }

    @Test
    public void loggedInUserOrdersAServiceAndPostsOnlyARatedComment() {
        // With a logged-in user, order now opens PaymentActivity and the comment box commentLo is
        // visible on the ratings tab.
        Activity main = AppDriver.login("customer@example.com", "secret1");
        StoreDetailsActivity sd = openStore(main);
        row(filled(page(sd, 0), R.id.productsRv, 1), "تنظيف شقة").findViewById(R.id.ordernowTv).performClick();
        Intent order = nextIntent();
        // Starting the caught intent fills PaymentActivity's static fields with the type extra and
        // the tapped service, whose id is 3.
        assertEquals("service", order.getStringExtra("type"));
        start(order);
        assertEquals("service", PaymentActivity.PaymentType);
        assertEquals(3, PaymentActivity.shopProducts.getId());

        View rate = page(sd, 3);
        RecyclerView comments = filled(rate, R.id.commentsRv, 2);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.commentLo).getVisibility());
        EditText comment = rate.findViewById(R.id.commentEt);
        comment.setText("نظيف جدا");
        rate.findViewById(R.id.sendIv).performClick();            // no stars: refused with a snackbar
        waitUntil(() -> findView(rate.getRootView(), Snackbar.SnackbarLayout.class, v -> true) != null);
        // The refused text stays in the box so it can be sent again once stars are given.
        assertEquals("نظيف جدا", comment.getText().toString());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        rate.findViewById(R.id.sendIv).performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 3); // the unrated one was never posted
        assertTrue(texts(filled(rate, R.id.commentsRv, 3)).contains("نظيف جدا"));
        // A successful post empties the box.
        assertEquals("", comment.getText().toString());

        // Finishing and reopening the store loads the ratings from the server again, so the new
        // 2-star rating now counts in the header average.
        sd.finish();
        assertAverage(page(openStore(main), 3), 3f);              // (5 + 4 + 2) / 3 = 3
    }

    @Test
    public void shopProductsAreCountedAndGoToTheCart() {
        ProductActivity pa = openProducts(launchApp());
        assertEquals(SHOP1, toolbarTitle(pa));
        RecyclerView rows = filled(pa.getWindow().getDecorView(), R.id.shopContentRv, 2);
        assertTrue(texts(rows).containsAll(asList("منظف أرضيات", "15 ريال ", "ممسحة", "25 ريال ")));
        // Three plus taps then one minus leave the first product at 2. One minus on the second
        // product, starting at 0, leaves it at 0.
        tap(rows, "منظف أرضيات", R.id.plusTv, 3);
        tap(rows, "منظف أرضيات", R.id.minusTv, 1);
        tap(rows, "ممسحة", R.id.minusTv, 1);
        assertEquals("2", text(row(rows, "منظف أرضيات"), R.id.countTv));
        assertEquals("0", text(row(rows, "ممسحة"), R.id.countTv));   // never below 0

        // toCartBtn puts the counted product into the static cart list and asks for CartActivity.
        // The cart shows 2 x 15 = 30 and 2 items, and the products screen's bottom bar shows the
        // same 30.
        pa.findViewById(R.id.toCartBtn).performClick();
        CartActivity cart = start(nextIntent());
        assertCart(1, 2);
        assertEquals("30 ريال ", text(cart, R.id.cartPriceeTv));
        assertEquals("2 عنصر ", text(cart, R.id.counttTv));
        assertEquals("30 ريال ", text(pa, R.id.cartPriceTv));
    }

    @Test
    public void toCartMergesByIdLeavesZeroCountsOutAndTotalsFollowTheCart() {
        Activity main = launchApp();
        ProductActivity pa = openProducts(main);
        RecyclerView rows = filled(pa.getWindow().getDecorView(), R.id.shopContentRv, 2);
        tap(rows, "منظف أرضيات", R.id.plusTv, 1);
        tap(rows, "ممسحة", R.id.plusTv, 1);
        assertTotals(pa, "", "");                                   // the totals are the cart's
        toCart(pa);
        assertCart(1, 1, 2, 1);                                     // new items added
        assertTotals(pa, "40 ريال ", "2 عنصر ");
        // After toCart the cart holds 1x1 and 2x1, for 15 + 25 = 40. The extra plus tap changes
        // the cart with no further toCart: 2 x 15 + 25 = 55 and 2 + 1 = 3 items.
        tap(rows, "منظف أرضيات", R.id.plusTv, 1);                  // the cart holds the same objects
        assertTotals(pa, "55 ريال ", "3 عنصر ");
        tap(rows, "ممسحة", R.id.minusTv, 1);
        toCart(pa);
        assertCart(1, 2);                                           // lowered to 0: taken out
        // Once the second product is gone, only 2 x 15 = 30 remains.
        assertTotals(pa, "30 ريال ", "2 عنصر ");

        ProductActivity again = openProducts(main);                 // fresh objects, counts 0
        RecyclerView rows2 = filled(again.getWindow().getDecorView(), R.id.shopContentRv, 2);
        toCart(again);
        assertCart(1, 2);                                           // a 0 count leaves a counted line alone
        tap(rows2, "منظف أرضيات", R.id.plusTv, 1);
        toCart(again);
        assertCart(1, 1);                                           // existing line: count replaced, not added
        // Only the replaced line counts: 1 x 15 = 15, one item.
        assertTotals(again, "15 ريال ", "1 عنصر ");
    }

    @Test
    public void storeAndProductScreensShowNothingForAnErrorAnswer() {
        Activity main = launchApp();
        // The first error window covers both starting the details screen and opening its ratings
        // tab. So the store request and the ratings request both get error answers.
        header(main, R.id.shopHeader).performClick();
        row(filled(main.getWindow().getDecorView(), R.id.shopsRv, 3), SHOP1).performClick();
        Intent details = nextIntent();
        StoreDetailsActivity[] sd = new StoreDetailsActivity[1];
        withServerError(() -> {
            sd[0] = start(details);
            page(sd[0], 3);                                          // the ratings tab asks too
        });
        // An error answer leaves the title empty and the header rating at 0.
        assertEquals("", text(sd[0], R.id.titleTv));
        assertEquals(0f, ((RatingBar) sd[0].findViewById(R.id.ratingBarHead)).getRating(), 0f);

        ProductActivity[] pa = new ProductActivity[1];
        // Products loaded during an error give an empty list, so toCartBtn adds nothing to the
        // cart.
        withServerError(() -> pa[0] = start(new Intent(main, ProductActivity.class).putExtra("ShopId", 1).putExtra("ShopName", SHOP1)));
        pa[0].findViewById(R.id.toCartBtn).performClick();
        assertTrue(CartActivity.shopProductsList.isEmpty());
    }

    @Test
    public void aRefusedCommentIsKeptAndAnswersAfterLeavingTheRatingsTabAreDropped() {
        StoreDetailsActivity sd = openStore(AppDriver.login("customer@example.com", "secret1"));
        View rate = page(sd, 3);
        filled(rate, R.id.commentsRv, 2);
        EditText comment = rate.findViewById(R.id.commentEt);
        comment.setText("نظيف جدا");
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        // The post sent during the server error shows the error toast. Both the text and the 2
        // stars are kept for a retry.
        withServerError(() -> rate.findViewById(R.id.sendIv).performClick());
        assertEquals("حدث خطا ما يرجى اعاده المحاوله", ShadowToast.getTextOfLatestToast());
        assertEquals("نظيف جدا", comment.getText().toString());
        assertEquals(2f, ((RatingBar) rate.findViewById(R.id.ratingBar)).getRating(), 0f);

        // sent again, then the tab is left before the answers to the post and to the tab's ratings
        page(sd, 0);
        waitUntil(() -> item(sd, 3).getView() == null);
        // Inside this block the post and the rebuilt tab's ratings load are still unanswered when
        // the tab is left again. The test passes only if their late answers arrive without
        // touching the destroyed view.
        whileServerBusy(() -> {
            View again = page(sd, 3);
            ((EditText) again.findViewById(R.id.commentEt)).setText("نظيف جدا");
            ((RatingBar) again.findViewById(R.id.ratingBar)).setRating(2);
            again.findViewById(R.id.sendIv).performClick();
            page(sd, 0);
            waitUntil(() -> item(sd, 3).getView() == null);
        });
        // The comment still reached the server: shop 1's comments include it, even though the app
        // dropped the answer.
        assertTrue(AppDriver.get("showcomments/1").contains("نظيف جدا"));
    }

    // ---- helpers ----

    private StoreDetailsActivity openStore(Activity main) {
        // This helper opens the shop list from the home header and waits for its 3 shops. It taps
        // SHOP1, checks the intent carries storeModel 1, and starts the details screen. The title
        // filling in shows the store answer has been bound.
        header(main, R.id.shopHeader).performClick();
        RecyclerView shops = filled(main.getWindow().getDecorView(), R.id.shopsRv, 3);
        row(shops, SHOP1).performClick();
        Intent intent = nextIntent();
        assertEquals(1, intent.getIntExtra("storeModel", 0));
        StoreDetailsActivity sd = start(intent);
        waitUntil(() -> SHOP1.equals(text(sd, R.id.titleTv)));
        return sd;
    }

    private ProductActivity openProducts(Activity main) {
        if (main.findViewById(R.id.shopsRv) == null) {             // from home: the category's shops
            View home = shown((FragmentActivity) main).getView();
            row(filled(home, R.id.categoriesRv, 2), "تنظيف المنازل").performClick();
            waitUntil(() -> main.findViewById(R.id.shopsRv) != null);
        }
        // the city filter (first city) may leave only the shops of city 1
        RecyclerView shops = main.findViewById(R.id.shopsRv);
        // The list is laid out again on each check. Rows bound after the city filter changes then
        // become child views before their texts are read.
        waitUntil(() -> shops.getAdapter() != null && texts(laidOut(shops)).contains(SHOP1));
        row(shops, SHOP1).performClick();
        Intent intent = nextIntent();
        assertEquals(1, intent.getIntExtra("ShopId", 0));
        assertEquals(SHOP1, intent.getStringExtra("ShopName"));
        return start(intent);
    }

    private static ViewPager pager(StoreDetailsActivity sd) {
        return sd.findViewById(R.id.viewPager_id);
    }

    /**
     * This is the fragment the pager's FragmentPagerAdapter gives for position i. page and the
     * teardown waits check this fragment's view.
     */
    private static Fragment item(StoreDetailsActivity sd, int i) {
        return ((FragmentPagerAdapter) pager(sd).getAdapter()).getItem(i);
    }

    /** Shows tab i and returns its fragment's view once made. */
    private static View page(StoreDetailsActivity sd, int i) {
        // setCurrentItem only selects the tab. The fragment's view is made later, which is why the
        // next line waits for it.
        pager(sd).setCurrentItem(i);
        Fragment f = item(sd, i);
        waitUntil(() -> f.getView() != null);
        return f.getView();
    }

    /**
     * Waits until the RecyclerView under root exists and its adapter holds exactly count items. A
     * list that never reaches count keeps waitUntil polling. It then forces a layout so the rows
     * exist as child views.
     */
    private static RecyclerView filled(View root, int id, int count) {
        waitUntil(() -> {
            RecyclerView rv = root.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
        });
        return laidOut(root.findViewById(id));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Layout is forced only when there are fewer child views than adapter items. It uses an
        // exact size of 1080 by 4000 pixels.
        if (rv.getAdapter() != null && rv.getChildCount() < rv.getAdapter().getItemCount()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        return rv;
    }

    /**
     * Searches from the root view for the snackbar, then for the first Button inside it, which is
     * its action. The result is null until a snackbar is shown.
     */
    private static Button snackbarAction(View any) {
        Snackbar.SnackbarLayout bar = findView(any.getRootView(), Snackbar.SnackbarLayout.class, v -> true);
        return bar == null ? null : findView(bar, Button.class, v -> true);
    }

    private static void tap(RecyclerView rv, String rowText, int id, int times) {
        for (int i = 0; i < times; i++) {
            row(rv, rowText).findViewById(id).performClick();
        }
    }

    /**
     * Checks that CartActivity was asked for but does not start it. The products screen therefore
     * stays usable for further taps.
     */
    private static void toCart(ProductActivity pa) {
        pa.findViewById(R.id.toCartBtn).performClick();
        assertEquals(CartActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The cart holds exactly these (id, count) pairs in order. */
    private static void assertCart(int... idCount) {
        // Each pair becomes an "idxcount" string, so a failure prints both lists in order. For
        // example, assertCart(1, 2) expects ["1x2"]. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        List<String> expected = new ArrayList<>(), actual = new ArrayList<>();
        for (int i = 0; i < idCount.length; i += 2) {
            expected.add(idCount[i] + "x" + idCount[i + 1]);
        }
        for (ShopProducts p : CartActivity.shopProductsList) {
            actual.add(p.getId() + "x" + p.getProductCount());
        }
        assertEquals(expected, actual);
    }

    private static void assertTotals(ProductActivity pa, String price, String count) {
        assertEquals(price, text(pa, R.id.cartPriceTv));
        // the rows have a countTv too: take the bottom bar's, beside cartPriceTv
        assertEquals(count, text((View) pa.findViewById(R.id.cartPriceTv).getParent(), R.id.countTv));
    }

    /**
     * The comparison is an exact float match, so stars must be the very rating shown, as the
     * whole-number averages here are.
     */
    private static void assertAverage(View rate, float stars) {
        RatingBar head = rate.findViewById(R.id.ratingBarHead);
        waitUntil(() -> head.getRating() == stars);
    }

    /**
     * A depth-first search in child index order, with the root checked first. It returns the first
     * view of the given type that also passes the predicate, or null if there is none.
     */
    private static <T extends View> T findView(View view, Class<T> type, java.util.function.Predicate<View> also) {
        if (type.isInstance(view) && also.test(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type, also);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
