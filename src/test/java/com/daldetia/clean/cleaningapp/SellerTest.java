package com.daldetia.clean.cleaningapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.daldetia.clean.cleaningapp.AppDriver.follow;
import static com.daldetia.clean.cleaningapp.AppDriver.login;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.start;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: a customer adds a store (StoreType -> AddingStoreFragment + ChooseLocationActivity), a seller adds a product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SellerTest {
    GlobalReferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        prefs = new GlobalReferences(RuntimeEnvironment.getApplication());
        ChooseLocationActivity.latitude = 0;
        ChooseLocationActivity.longitude = 0;
        ShadowToast.reset();
    }

    @Test
    public void customerStoreTypeChoicesEachOpenTheStoreForm() {
        MainActivity main = (MainActivity) login("customer@example.com", "secret1");
        assertFalse(menuItemVisible(main, R.id.nav_adding_product));
        for (int choice : new int[]{R.id.tlb1Lo, R.id.tlb2Lo}) {
            StoreType type = openDrawerItem(main, R.id.nav_adding_store, StoreType.class);
            assertEquals("نوع المتجر", toolbarTitle(main));
            click(type.getView().findViewById(choice));
            AddingStoreFragment form = shown(main, AddingStoreFragment.class);
            assertEquals("أحمد علي", text(form, R.id.shopNameEt));
            assertEquals(View.VISIBLE, form.getView().findViewById(R.id.locationLo).getVisibility());
        }
    }

    @Test
    public void storeAddedWithImageCityDeliveryAndLocationStoresTlbAndHidesTheItem() {
        MainActivity main = (MainActivity) login("customer@example.com", "secret1");
        AddingStoreFragment form = storeForm(main);
        fillStore(form);
        selectSecond(form, R.id.citySpinner);
        click(form.getView().findViewById(R.id.deleveryRb));
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        chooseLocation(form, 21.5, 39.2);

        click(form.getView().findViewById(R.id.addBtn));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("1", prefs.getUserTlb());
        Intent back = nextIntent();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(menuItemVisible(start(back), R.id.nav_adding_store));

        JsonObject shop = newest(get("shops"));
        assertEquals("متجر البريق", shop.get("name").getAsString());
        assertEquals("شارع الملك", shop.get("address").getAsString());
        assertEquals(2, shop.get("country_id").getAsInt());
        assertEquals(1, shop.get("shipping").getAsInt());
        assertEquals(21.5, shop.get("lat").getAsDouble(), 1e-9);
        assertEquals(39.2, shop.get("lng").getAsDouble(), 1e-9);
        assertTrue(shop.get("image").getAsString().startsWith("shop_"));
    }

    @Test
    public void storeFormRefusesNoImageThenAnEmptyFieldThenNoLocation() {
        MainActivity main = (MainActivity) login("customer@example.com", "secret1");
        AddingStoreFragment form = storeForm(main);
        fillStore(form);
        View add = form.getView().findViewById(R.id.addBtn);

        click(add);
        assertEquals("من فضلك قم بتحميل صورة المحل", ShadowToast.getTextOfLatestToast());

        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        EditText address = form.getView().findViewById(R.id.shopAddressEt);
        EditText friday = form.getView().findViewById(R.id.fridayEt);
        address.setText(" ");
        friday.setText("");
        ShadowToast.reset();
        click(add);
        assertNotNull(address.getError());
        assertNull(friday.getError());
        assertEquals(0, ShadowToast.shownToastCount());

        address.setText("شارع الملك");
        friday.setText("مغلق");
        click(add);
        assertEquals("من فضلك اختر موقعك على الخريطة", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(3, get("shops").size());
        assertEquals("0", prefs.getUserTlb());
    }

    @Test
    public void sellerAddsAProductThatShowsInItsShopProducts() {
        MainActivity main = (MainActivity) login("seller@example.com", "secret2");
        assertFalse(menuItemVisible(main, R.id.nav_adding_store));
        AddProductFragment form = productForm(main);
        assertEquals("اضافة منتج", toolbarTitle(main));
        fillProduct(form, "تلميع الأرضيات");
        selectSecond(form, R.id.categoriesSpinner);
        selectSecond(form, R.id.subCatSpinner);
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        click(form.getView().findViewById(R.id.addBtn));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        MainActivity home = follow();
        RecyclerView categories = home.findViewById(R.id.categoriesRv);
        waitUntil(() -> rowWith(categories, "تنظيف المنازل") != null);
        rowWith(categories, "تنظيف المنازل").performClick();
        ShopsFragment shops = shown(home, ShopsFragment.class);
        RecyclerView shopsRv = shops.getView().findViewById(R.id.shopsRv);
        waitUntil(() -> rowWith(shopsRv, "لمعة") != null);
        rowWith(shopsRv, "لمعة").performClick();
        ProductActivity products = follow();
        RecyclerView productsRv = products.findViewById(R.id.shopContentRv);
        waitUntil(() -> rowWith(productsRv, "تلميع الأرضيات") != null);
        assertTrue(texts(rowWith(productsRv, "تلميع الأرضيات")).contains("45 ريال "));

        JsonObject product = newest(get("shopthings/1"));
        assertEquals("2", product.get("category_id").getAsString());
        assertEquals("2", product.get("subcategory_id").getAsString());
        assertEquals("أرضيات لامعة", product.get("body").getAsString());
    }

    @Test
    public void productNeedsAnImageAndSendsCouponAndExpiryOnlyWithACoupon() {
        MainActivity main = (MainActivity) login("seller@example.com", "secret2");
        AddProductFragment form = productForm(main);
        fillProduct(form, "بلا كوبون");
        type(form, R.id.dateEt, "2030-01-01");
        click(form.getView().findViewById(R.id.addBtn));
        assertTrue(AppDriver.visibleTexts(main).contains("من فضلك قم باختيار صوره المنتج"));
        idle();
        assertEquals(2, get("shopthings/1").size());

        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        click(form.getView().findViewById(R.id.addBtn));
        waitUntil(() -> get("shopthings/1").size() == 3);
        JsonObject plain = newest(get("shopthings/1"));
        assertEquals("0", plain.get("offer").getAsString());
        assertEquals("", plain.get("coupon").getAsString());
        assertEquals("", plain.get("date").getAsString());

        nextIntent();
        form = productForm(main);
        fillProduct(form, "مع كوبون");
        type(form, R.id.couponEt, "CLEAN10");
        type(form, R.id.dateEt, "2030-01-01");
        pickImage(main, form.getView().findViewById(R.id.addImagIv));
        click(form.getView().findViewById(R.id.addBtn));
        waitUntil(() -> get("shopthings/1").size() == 4);
        JsonObject offer = newest(get("shopthings/1"));
        assertEquals("1", offer.get("offer").getAsString());
        assertEquals("CLEAN10", offer.get("coupon").getAsString());
        assertEquals("2030-01-01", offer.get("date").getAsString());
    }

    private AddingStoreFragment storeForm(MainActivity main) {
        StoreType type = openDrawerItem(main, R.id.nav_adding_store, StoreType.class);
        click(type.getView().findViewById(R.id.tlb1Lo));
        AddingStoreFragment form = shown(main, AddingStoreFragment.class);
        Spinner cities = form.getView().findViewById(R.id.citySpinner);
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        return form;
    }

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
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2
                && subcategories.getAdapter() != null && subcategories.getAdapter().getCount() == 2);
        return form;
    }

    private void fillProduct(Fragment form, String name) {
        type(form, R.id.productNameEt, name);
        type(form, R.id.bodyEt, "أرضيات لامعة");
        type(form, R.id.priceEt, "45");
    }

    /** Grants the storage permission, taps the image view and answers the picker with an image. */
    private void pickImage(Activity host, View imageView) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(imageView);
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(host.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }

    /** Opens ChooseLocationActivity from the form, lets the device report a location, confirms. */
    private void chooseLocation(Fragment form, double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(form.getView().findViewById(R.id.toLocationIv));
        ChooseLocationActivity choose = follow();
        TextView shownAt = choose.findViewById(R.id.locationTv);
        assertEquals(choose.getString(R.string.choose_location_locating), shownAt.getText().toString());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) choose.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitUntil(() -> shownAt.getText().toString().equals(lat + " , " + lng));
        click(choose.findViewById(R.id.confirmBtn));
        assertTrue(choose.isFinishing());
    }

    private <T extends Fragment> T openDrawerItem(MainActivity main, int id, Class<T> type) {
        assertTrue(menuItemVisible(main, id));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shown(main, type);
    }

    private static boolean menuItemVisible(Activity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id).isVisible();
    }

    private static <T extends Fragment> T shown(FragmentActivity host, Class<T> type) {
        waitUntil(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            return type.isInstance(f) && f.isResumed();
        });
        return type.cast(host.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    private static void selectSecond(Fragment form, int spinnerId) {
        ((Spinner) form.getView().findViewById(spinnerId)).setSelection(1);
        idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Fragment form, int id, String text) {
        ((EditText) form.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment form, int id) {
        return ((TextView) form.getView().findViewById(id)).getText().toString();
    }

    private static String toolbarTitle(Activity main) {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static JsonObject newest(JsonArray items) {
        JsonObject last = null;
        for (JsonElement e : items) {
            if (last == null || e.getAsJsonObject().get("id").getAsInt() > last.get("id").getAsInt()) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /** Reads a list from the stand-in over HTTP. */
    private static JsonArray get(String path) {
        try (InputStream in = new URL(Urls.ENDPOINT + path).openStream()) {
            return new JsonParser().parse(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
