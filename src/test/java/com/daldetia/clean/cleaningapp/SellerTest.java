/*
 * These tests cover selling. A customer picks a store type and fills the store form, picks an
 * image and sets a location in ChooseLocationActivity; the new store is stored with tlb "1" and
 * the app restarts without the add-store item. A seller fills the product form and the new product
 * shows in the shop's product list. Other cases check the form refusals, error answers, and
 * answers that arrive after the form was left. The tests read the server's shops and shopthings/1
 * arrays, and newest picks the entry with the highest id.
 */
package com.daldetia.clean.cleaningapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldetia.clean.cleaningapp.Activities.ChooseLocationActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.ProductActivity;
import com.daldetia.clean.cleaningapp.Fragments.AddProductFragment;
import com.daldetia.clean.cleaningapp.Fragments.AddingStoreFragment;
import com.daldetia.clean.cleaningapp.Fragments.ShopsFragment;
import com.daldetia.clean.cleaningapp.Fragments.StoreType;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daldetia.clean.cleaningapp.AppDriver.click;
import static com.daldetia.clean.cleaningapp.AppDriver.follow;
import static com.daldetia.clean.cleaningapp.AppDriver.getArray;
import static com.daldetia.clean.cleaningapp.AppDriver.idle;
import static com.daldetia.clean.cleaningapp.AppDriver.login;
import static com.daldetia.clean.cleaningapp.AppDriver.nav;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.openDrawerItem;
import static com.daldetia.clean.cleaningapp.AppDriver.pickImage;
import static com.daldetia.clean.cleaningapp.AppDriver.rowWith;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.start;
import static com.daldetia.clean.cleaningapp.AppDriver.text;
import static com.daldetia.clean.cleaningapp.AppDriver.texts;
import static com.daldetia.clean.cleaningapp.AppDriver.toolbarTitle;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.whileServerBusy;
import static com.daldetia.clean.cleaningapp.AppDriver.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer adds a store (StoreType -> AddingStoreFragment + ChooseLocationActivity), a seller adds a product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SellerTest {
    GlobalReferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        prefs = new GlobalReferences(RuntimeEnvironment.getApplication());
        // The static coordinates are reset so a location chosen in an earlier test cannot satisfy
        // the check for a missing location.
        ChooseLocationActivity.latitude = 0;
        ChooseLocationActivity.longitude = 0;
        // Resetting toasts lets later checks of the latest toast, or of the toast count, see only
        // this test's toasts.
        ShadowToast.reset();
    }

    @Test
    public void customerStoreTypeChoicesEachOpenTheStoreForm() {
        MainActivity main = login("customer@example.com", "secret1");
        assertFalse(menuItemVisible(main, R.id.nav_adding_product));
        // Both store type choices are tried, and each opens the same store form with the shop name
        // prefilled from the user and the location row visible.
        for (int choice : new int[]{R.id.tlb1Lo, R.id.tlb2Lo}) {
            StoreType type = openDrawerItem(main, R.id.nav_adding_store, StoreType.class);
            assertEquals("نوع المتجر", toolbarTitle(main));
            click(type.getView().findViewById(choice));
            AddingStoreFragment form = shown(main, AddingStoreFragment.class);
            assertEquals("أحمد علي", text(form.getView(), R.id.shopNameEt));
            assertEquals(View.VISIBLE, form.getView().findViewById(R.id.locationLo).getVisibility());
        }
    }

    @Test
    public void storeAddedWithImageCityDeliveryAndLocationStoresTlbAndHidesTheItem() {
        MainActivity main = login("customer@example.com", "secret1");
        AddingStoreFragment form = storeForm(main);
        fillStore(form);
        // City position 1 becomes country_id 2. The delivery radio makes shipping 1.
        selectSecond(form, R.id.citySpinner);
        click(form.getView().findViewById(R.id.deleveryRb));
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        chooseLocation(form, 21.5, 39.2);

        click(form.getView().findViewById(R.id.addBtn));
        // The answer arrives asynchronously, so the test waits for the restart intent before
        // checking tlb.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("1", prefs.getUserTlb());
        Intent back = nextIntent();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After the restart the add-store item is hidden, because the account now has tlb "1".
        assertFalse(menuItemVisible(start(back), R.id.nav_adding_store));

        JsonObject shop = newest(getArray("shops"));
        assertEquals("متجر البريق", shop.get("name").getAsString());
        assertEquals("شارع الملك", shop.get("address").getAsString());
        assertEquals(2, shop.get("country_id").getAsInt());
        assertEquals(1, shop.get("shipping").getAsInt());
        assertEquals(21.5, shop.get("lat").getAsDouble(), 1e-9);
        assertEquals(39.2, shop.get("lng").getAsDouble(), 1e-9);
        // The stored image is a file name starting with "shop_", not the image data itself.
        assertTrue(shop.get("image").getAsString().startsWith("shop_"));
    }

    @Test
    public void storeFormDropsTheCitiesAfterLeavingAndAStoreAddedAfterLeavingStillStoresTlb() {
        MainActivity main = login("customer@example.com", "secret1");
        whileServerBusy(() -> {
            StoreType type = openDrawerItem(main, R.id.nav_adding_store, StoreType.class);
            click(type.getView().findViewById(R.id.tlb1Lo));
            shown(main, AddingStoreFragment.class);
            // Leaving before the city list arrives must not break the app, and going back shows
            // StoreType again.
            main.onBackPressed();                                    // before the city list comes
            shown(main, StoreType.class);
        });

        AddingStoreFragment form = storeForm(main);
        fillStore(form);
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        chooseLocation(form, 21.5, 39.2);
        whileServerBusy(() -> {
            form.getView().findViewById(R.id.addBtn).performClick();
            // Going back on the progress dialog closes it, and the next back leaves the form
            // before the store is answered.
            ShadowDialog.getLatestDialog().onBackPressed();
            main.onBackPressed();                                    // before the store is answered
            shown(main, StoreType.class);
        });
        // The late answer still stores tlb "1", and the shop is saved on the server.
        assertEquals("1", prefs.getUserTlb());
        assertEquals("متجر البريق", newest(getArray("shops")).get("name").getAsString());
    }

    @Test
    public void storeFormRefusesNoImageThenAnEmptyFieldThenNoLocation() {
        MainActivity main = login("customer@example.com", "secret1");
        AddingStoreFragment form = storeForm(main);
        fillStore(form);
        View add = form.getView().findViewById(R.id.addBtn);

        click(add);
        // The image is checked first, so a filled form without an image only gets the image toast.
        assertEquals("من فضلك قم بتحميل صورة المحل", ShadowToast.getTextOfLatestToast());

        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        EditText address = form.getView().findViewById(R.id.shopAddressEt);
        EditText friday = form.getView().findViewById(R.id.fridayEt);
        // A single space counts as empty and gets an error. The Friday hours may be left empty
        // without an error.
        address.setText(" ");
        friday.setText("");
        ShadowToast.reset();
        click(add);
        assertNotNull(address.getError());
        assertNull(friday.getError());
        // A field error replaces the toast, so zero toasts shows the form stopped before the
        // location check.
        assertEquals(0, ShadowToast.shownToastCount());

        address.setText("شارع الملك");
        friday.setText("مغلق");
        click(add);
        // Only the missing location is left, and it gets its own toast.
        assertEquals("من فضلك اختر موقعك على الخريطة", ShadowToast.getTextOfLatestToast());
        idle();
        // idle lets any request finish, yet the server still holds its 3 starting shops and tlb is
        // still "0".
        assertEquals(3, getArray("shops").size());
        assertEquals("0", prefs.getUserTlb());
    }

    @Test
    public void sellerAddsAProductThatShowsInItsShopProducts() {
        MainActivity main = login("seller@example.com", "secret2");
        assertFalse(menuItemVisible(main, R.id.nav_adding_store));
        AddProductFragment form = productForm(main);
        assertEquals("اضافة منتج", toolbarTitle(main));
        fillProduct(form, "تلميع الأرضيات");
        // Position 1 of both spinners is stored as category_id "2" and subcategory_id "2".
        selectSecond(form, R.id.categoriesSpinner);
        selectSecond(form, R.id.subCatSpinner);
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        click(form.getView().findViewById(R.id.addBtn));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        MainActivity home = follow();
        RecyclerView categories = home.findViewById(R.id.categoriesRv);
        waitUntil(() -> rowWith(categories, "تنظيف المنازل") != null);
        // The new product is reached the way a customer would find it: through the category, then
        // the shop, then its product list.
        rowWith(categories, "تنظيف المنازل").performClick();
        ShopsFragment shops = shown(home, ShopsFragment.class);
        RecyclerView shopsRv = shops.getView().findViewById(R.id.shopsRv);
        waitUntil(() -> rowWith(shopsRv, "لمعة") != null);
        rowWith(shopsRv, "لمعة").performClick();
        ProductActivity products = follow();
        RecyclerView productsRv = products.findViewById(R.id.shopContentRv);
        waitUntil(() -> rowWith(productsRv, "تلميع الأرضيات") != null);
        // The product row shows the typed price of 45 with the app's currency suffix.
        assertTrue(texts(rowWith(productsRv, "تلميع الأرضيات")).contains("45 ريال "));

        JsonObject product = newest(getArray("shopthings/1"));
        assertEquals("2", product.get("category_id").getAsString());
        assertEquals("2", product.get("subcategory_id").getAsString());
        assertEquals("أرضيات لامعة", product.get("body").getAsString());
    }

    @Test
    public void productFormShowsNoListsForAnErrorAnswerOrOneThatComesAfterLeaving() {
        MainActivity main = login("seller@example.com", "secret2");
        // Under an error answer the form opens, but neither spinner gets an adapter.
        withServerError(() -> openDrawerItem(main, R.id.nav_adding_product, AddProductFragment.class));
        AddProductFragment form = shown(main, AddProductFragment.class);
        assertNull(((Spinner) form.getView().findViewById(R.id.categoriesSpinner)).getAdapter());
        assertNull(((Spinner) form.getView().findViewById(R.id.subCatSpinner)).getAdapter());

        whileServerBusy(() -> {
            openDrawerItem(main, R.id.nav_adding_product, AddProductFragment.class);
            main.onBackPressed();                                    // before the lists come
            // Leaving before the lists arrive brings back the form that was shown before, and the
            // late answer does not replace it.
            waitUntil(() -> shown(main) == form);
        });
    }

    @Test
    public void productNeedsAnImageAndSendsCouponAndExpiryOnlyWithACoupon() {
        MainActivity main = login("seller@example.com", "secret2");
        AddProductFragment form = productForm(main);
        fillProduct(form, "بلا كوبون");
        // A date is typed without a coupon, so the plain product later shows the date is sent only
        // when there is a coupon.
        type(form, R.id.dateEt, "2030-01-01");
        click(form.getView().findViewById(R.id.addBtn));
        // The missing-image message is looked for among the visible texts rather than as a toast.
        // The server still holds its 2 products.
        assertTrue(AppDriver.visibleTexts(main).contains("من فضلك قم باختيار صوره المنتج"));
        idle();
        assertEquals(2, getArray("shopthings/1").size());

        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        View add = form.getView().findViewById(R.id.addBtn);
        // An error answer shows the generic error toast and starts nothing, so the form stays open
        // for the retry on the next click.
        withServerError(() -> click(add));                           // not saved: the form stays
        assertEquals("حدث خطا ما يرجى اعاده المحاوله", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
        click(add);
        waitUntil(() -> getArray("shopthings/1").size() == 3);
        JsonObject plain = newest(getArray("shopthings/1"));
        assertEquals("0", plain.get("offer").getAsString());
        // With no coupon, offer is "0" and both coupon and date are sent empty, even though a date
        // was typed.
        assertEquals("", plain.get("coupon").getAsString());
        assertEquals("", plain.get("date").getAsString());

        // Reads and drops the restart intent from the previous save, so this product's own intent
        // is not mixed up with it.
        nextIntent();
        form = productForm(main);
        fillProduct(form, "مع كوبون");
        type(form, R.id.couponEt, "CLEAN10");
        type(form, R.id.dateEt, "2030-01-01");
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        click(form.getView().findViewById(R.id.addBtn));
        waitUntil(() -> getArray("shopthings/1").size() == 4);
        JsonObject offer = newest(getArray("shopthings/1"));
        // With a coupon, offer becomes "1" and both the coupon and the expiry date are sent.
        assertEquals("1", offer.get("offer").getAsString());
        assertEquals("CLEAN10", offer.get("coupon").getAsString());
        assertEquals("2030-01-01", offer.get("date").getAsString());
    }

    private AddingStoreFragment storeForm(MainActivity main) {
        StoreType type = openDrawerItem(main, R.id.nav_adding_store, StoreType.class);
        click(type.getView().findViewById(R.id.tlb1Lo));
        AddingStoreFragment form = shown(main, AddingStoreFragment.class);
        Spinner cities = form.getView().findViewById(R.id.citySpinner);
        // The form is not usable until both cities have arrived, so callers get it only after the
        // spinner holds 2 entries.
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        return form;
    }

    /**
     * Fills every text field the store form checks, so the only gaps left are the ones each test
     * creates on purpose.
     */
    private void fillStore(Fragment form) {
        type(form, R.id.shopNameEt, "متجر البريق");
        type(form, R.id.shopAddressEt, "شارع الملك");
        type(form, R.id.bodyEt, "تنظيف المكاتب");
        type(form, R.id.allweakEt, "9 ص - 9 م");
        type(form, R.id.fridayEt, "مغلق");
        type(form, R.id.websiteEt, "https://example.com/bareeq");
        type(form, R.id.phoneEt, "0500000009");
    }

    private AddProductFragment productForm(MainActivity main) {
        AddProductFragment form = openDrawerItem(main, R.id.nav_adding_product, AddProductFragment.class);
        Spinner categories = form.getView().findViewById(R.id.categoriesSpinner);
        Spinner subcategories = form.getView().findViewById(R.id.subCatSpinner);
        // Both spinners must hold their 2 entries before selectSecond can choose position 1.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2
                && subcategories.getAdapter() != null && subcategories.getAdapter().getCount() == 2);
        return form;
    }

    private void fillProduct(Fragment form, String name) {
        type(form, R.id.productNameEt, name);
        type(form, R.id.bodyEt, "أرضيات لامعة");
        type(form, R.id.priceEt, "45");
    }

    /** Opens ChooseLocationActivity from the form, lets the device report a location, confirms. */
    private void chooseLocation(Fragment form, double lat, double lng) {
        // With the permission already granted, the activity asks for location updates straight
        // away and no prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(form.getView().findViewById(R.id.toLocationIv));
        ChooseLocationActivity choose = follow();
        TextView shownAt = choose.findViewById(R.id.locationTv);
        // Before any fix arrives, the location text shows the "locating" string.
        assertEquals(choose.getString(R.string.choose_location_locating), shownAt.getText().toString());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) choose.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The shown text is the two doubles joined by " , ", for example 21.5 and 39.2 give "21.5
        // , 39.2".
        waitUntil(() -> shownAt.getText().toString().equals(lat + " , " + lng));
        click(choose.findViewById(R.id.confirmBtn));
        // Confirming finishes the activity, which hands the coordinates back to the form.
        assertTrue(choose.isFinishing());
    }

    private static boolean menuItemVisible(Activity main, int id) {
        return nav(main).getMenu().findItem(id).isVisible();
    }

    private static void selectSecond(Fragment form, int spinnerId) {
        ((Spinner) form.getView().findViewById(spinnerId)).setSelection(1);
        // idle lets the spinner's selection listener run, because other lists can depend on the
        // choice.
        idle();
    }

    private static void type(Fragment form, int id, String text) {
        ((EditText) form.getView().findViewById(id)).setText(text);
    }

    /**
     * Returns the entry with the highest id, or null for an empty array. For ids 1, 3 and 2 it
     * returns the one with id 3, whatever the array order.
     */
    private static JsonObject newest(JsonArray items) {
        JsonObject last = null;
        for (JsonElement e : items) {
            if (last == null || e.getAsJsonObject().get("id").getAsInt() > last.get("id").getAsInt()) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }
}
