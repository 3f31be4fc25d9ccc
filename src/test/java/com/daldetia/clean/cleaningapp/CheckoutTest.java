/*
 * These tests drive the cart and checkout end to end under Robolectric: log in, fill the cart,
 * move through the address, day and slot steps, then pay. The AppDriver helpers do the clicking,
 * waiting and intent following. After each payment the tests read the orders the server stored for
 * the user's token with getArray and check the fields checkout sent. setUp resets two static
 * fields that checkout writes, so no test picks up an address or product list left behind by an
 * earlier one.
 */
package com.daldetia.clean.cleaningapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.daldetia.clean.cleaningapp.Activities.AddressAddingActivity;
import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Fragments.DatePickerFragment;
import com.daldetia.clean.cleaningapp.Fragments.LocationFragment;
import com.daldetia.clean.cleaningapp.Fragments.PaymentCompleteFragment;
import com.daldetia.clean.cleaningapp.Fragments.PaymentFragment;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import static com.daldetia.clean.cleaningapp.AppDriver.SLOT;
import static com.daldetia.clean.cleaningapp.AppDriver.click;
import static com.daldetia.clean.cleaningapp.AppDriver.continueToPayment;
import static com.daldetia.clean.cleaningapp.AppDriver.field;
import static com.daldetia.clean.cleaningapp.AppDriver.fillCart;
import static com.daldetia.clean.cleaningapp.AppDriver.follow;
import static com.daldetia.clean.cleaningapp.AppDriver.getArray;
import static com.daldetia.clean.cleaningapp.AppDriver.idle;
import static com.daldetia.clean.cleaningapp.AppDriver.login;
import static com.daldetia.clean.cleaningapp.AppDriver.nav;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.pickDay;
import static com.daldetia.clean.cleaningapp.AppDriver.pickSlot;
import static com.daldetia.clean.cleaningapp.AppDriver.rowWith;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.text;
import static com.daldetia.clean.cleaningapp.AppDriver.toPaymentFragment;
import static com.daldetia.clean.cleaningapp.AppDriver.type;
import static com.daldetia.clean.cleaningapp.AppDriver.visibleTexts;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.whileServerBusy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart and the checkout, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        // Storing welcome state "1" makes the launch skip WelcomeActivity and open MainActivity,
        // which is what LaunchTest shows happens after the first run.
        new GlobalReferences(RuntimeEnvironment.getApplication()).storeWelcomeState("1");
        // Both fields are static, so their values would otherwise carry over from an earlier test
        // in the same run.
        LocationFragment.address = null;
        PaymentActivity.shopProducts = null;
    }

    @Test
    public void cartShowsLinesAndTotalsDeletesALineAndClearsAfterConfirming() {
        CartActivity cart = fillCart(login("customer@example.com", "secret1"));
        // fillCart adds 2 of a 15-riyal item and 1 of a 25-riyal item: total 2*15 + 25 = 55, and
        // the count is 2 + 1 = 3 items.
        assertEquals("55 ريال ", text(cart, R.id.cartPriceeTv));
        assertEquals("3 عنصر ", text(cart, R.id.counttTv));
        View line = rowWith(cart, "2 X منظف أرضيات");
        // The line total is quantity times unit price, 2 * 15 = 30. The expected strings include
        // the trailing space the app adds.
        assertEquals("30 ريال ", text(line, R.id.allPriceTv));
        assertEquals("15 ريال ", text(line, R.id.singlePriceTv));

        click(line.findViewById(R.id.deletIv));
        // Removing a row is only visible after the RecyclerView lays out again, so the test waits
        // for one child instead of checking straight away.
        waitUntil(() -> ((RecyclerView) cart.findViewById(R.id.cartShopRv)).getChildCount() == 1);
        // Only the 25-riyal line is left, so both the total and the item count drop to that single
        // line.
        assertEquals("25 ريال ", text(cart, R.id.cartPriceeTv));
        assertEquals("1 عنصر ", text(cart, R.id.counttTv));

        click(cart.findViewById(R.id.clearCartIv));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the cart alone, which the unchanged size of the static
        // list confirms.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, CartActivity.shopProductsList.size());
        click(cart.findViewById(R.id.clearCartIv));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> ((RecyclerView) cart.findViewById(R.id.cartShopRv)).getChildCount() == 0);
        assertTrue(CartActivity.shopProductsList.isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptyCartTv).getVisibility());
        // An emptied cart shows blank totals rather than zero, and the empty-cart text becomes
        // visible.
        assertEquals("", text(cart, R.id.cartPriceeTv));
        assertEquals("", text(cart, R.id.counttTv));
    }

    @Test
    public void checkoutIsRefusedWithAnEmptyCartAndWhenLoggedOut() {
        MainActivity main = login("customer@example.com", "secret1");
        click(main.findViewById(R.id.cartHeader));
        CartActivity empty = follow();
        // The checkout button is tried with an empty cart while logged in, so only the empty-cart
        // refusal can apply here.
        click(empty.findViewById(R.id.button));
        assertEquals("عربه الشراء فارغة", ShadowToast.getTextOfLatestToast());
        // A refused checkout shows a toast and starts no activity.
        assertNull(nextIntent());

        // Signing out through the drawer handler leads to a new MainActivity. follow() picks that
        // activity up, and a filled cart then isolates the logged-out refusal.
        main.onNavigationItemSelected(nav(main).getMenu().findItem(R.id.nav_signout));
        CartActivity cart = fillCart(follow());
        click(cart.findViewById(R.id.button));
        assertEquals("يجب عليك التسجيل اولا", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }

    @Test
    public void cartOrderPaidOnDeliveryIsStoredAndEndsOnTheThankYouPage() {
        CartActivity cart = fillCart(login("customer@example.com", "secret1"));
        click(cart.findViewById(R.id.button));
        Intent checkout = nextIntent();
        // The "type" extra marks this as a cart checkout, as opposed to the "service" checkout
        // started from a service row.
        assertEquals("normal", checkout.getStringExtra("type"));
        PaymentActivity pay = AppDriver.start(checkout);
        toPaymentFragment(pay, "شارع الملك فهد");
        assertEquals("شارع الملك فهد", text(pay, R.id.addressTv));
        // The time line shows the chosen slot, then a space, then the date DatePickerFragment
        // stored for the order.
        assertEquals(SLOT + " " + DatePickerFragment.orderDate, text(pay, R.id.timeTv));
        // The name and address fields start filled from the logged-in user and their first saved
        // address. The bank list holds two entries.
        assertEquals("أحمد علي", field(pay, R.id.nameEt));
        assertEquals("حي العليا", ((Spinner) pay.findViewById(R.id.addressSpinner)).getSelectedItem());
        assertEquals(2, ((Spinner) pay.findViewById(R.id.bankSpinner)).getAdapter().getCount());

        // No payment method is clicked, so this pays on delivery, which the server stores as
        // status "0".
        click(pay.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(pay) instanceof PaymentCompleteFragment && shown(pay).getView() != null);
        assertTrue(CartActivity.shopProductsList.isEmpty());
        JsonObject order = onlyOrder("tok-customer");
        assertEquals("0", order.get("status").getAsString());
        assertEquals("أحمد علي", order.get("name").getAsString());
        // address_id is the id of the address preselected in the spinner. The date is tomorrow,
        // the day toPaymentFragment picks.
        assertEquals("1", order.get("address_id").getAsString());
        assertEquals("55", order.get("total_price").getAsString());
        assertEquals(LocalDate.now().plusDays(1).toString(), order.get("date").getAsString());
        assertEquals(SLOT, order.get("time").getAsString());
        JsonArray lines = order.getAsJsonArray("pays");
        assertEquals(2, lines.size());
        // The first line is product 1 with a count of 2, matching the two units fillCart added.
        assertEquals(1, lines.get(0).getAsJsonObject().getAsJsonObject("product").get("id").getAsInt());
        assertEquals(2, lines.get(0).getAsJsonObject().getAsJsonObject("product").get("product_count").getAsInt());

        // Back on the thank-you page leaves the checkout, as its button does, and stores nothing more.
        pay.onBackPressed();
        // idle runs the queued work so that the MainActivity intent has been started before it is
        // read.
        idle();
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(shown(pay) instanceof PaymentCompleteFragment);
        // onlyOrder asserts exactly one stored order again, which proves going back did not send a
        // second one.
        onlyOrder("tok-customer");
    }

    @Test
    public void walletOrderNeedsATransferImageThenASecondCheckoutAsksForAddressDayAndSlotAfresh() {
        PaymentActivity pay = toPaymentForm("customer@example.com", "secret1");
        Spinner banks = pay.findViewById(R.id.bankSpinner);
        // Choosing wallet payment shows the transfer section with the bank spinner, the IBAN field
        // and the image picker.
        click(pay.findViewById(R.id.walletPaymentRb));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.transferLo).getVisibility());
        // Bank position 1 is stored on the order as bank_id "2".
        banks.setSelection(1);
        type(pay, R.id.ipanEt, "SA0380000000608010167519");

        click(pay.findViewById(R.id.continueBtn));
        assertEquals("من فضلك اختر صوره التحويل", ShadowToast.getTextOfLatestToast());
        // Without a transfer image the app refuses with a toast before any request, so the server
        // still has no orders.
        assertEquals(0, getArray("orders", "tok-customer").size());

        // With the storage permission already granted, tapping upload goes straight to the image
        // picker and no permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(pay.findViewById(R.id.uploadImageTv));
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is registered as the content behind the picked Uri, so the activity can
        // open and decode it into the preview.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(pay.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // The picker's result is delivered as RESULT_OK with the image Uri as its data, just as a
        // gallery app would return it.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertNotNull(((ImageView) pay.findViewById(R.id.uploadIv)).getDrawable());

        click(pay.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(pay) instanceof PaymentCompleteFragment);
        JsonObject order = onlyOrder("tok-customer");
        // A wallet order is stored with status "1", together with the IBAN, the bank id and a
        // non-empty image value.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("SA0380000000608010167519", order.get("iban").getAsString());
        assertEquals("2", order.get("bank_id").getAsString());
        assertTrue(order.get("image").getAsString().length() > 0);
        assertEquals("55", order.get("total_price").getAsString());

        // A second checkout in the same run starts with no day, no slot and payment on delivery.
        pay.onBackPressed();
        // Going back from the thank-you page leads to MainActivity. That activity is followed, the
        // cart refilled and a second checkout started.
        click(fillCart(follow()).findViewById(R.id.button));
        PaymentActivity again = follow();
        waitUntil(() -> shown(again) instanceof LocationFragment && shown(again).getView() != null);
        // With no address typed, continuing sets an error on the address field and stays on
        // LocationFragment.
        click(again.findViewById(R.id.continueBtn));
        assertNotNull(((EditText) again.findViewById(R.id.addressEt)).getError());
        assertTrue(shown(again) instanceof LocationFragment);

        type(again, R.id.addressEt, "شارع الملك فهد");
        click(again.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(again) instanceof DatePickerFragment && shown(again).getView() != null);
        // Passing the address step stores the typed address in the static
        // LocationFragment.address.
        assertEquals("شارع الملك فهد", LocationFragment.address);
        click(again.findViewById(R.id.continueBtn));
        // Continuing with no day picked shows the choose-date message, and continuing with no slot
        // shows the choose-time message. Both times the date picker stays on screen.
        waitUntil(() -> visibleTexts(again).contains("من فضلك اختر التاريخ "));
        pickDay(again);
        click(again.findViewById(R.id.continueBtn));
        waitUntil(() -> visibleTexts(again).contains("من فضلك اختر الوقت "));
        assertTrue(shown(again) instanceof DatePickerFragment);
        pickSlot(again);
        continueToPayment(again);
        // The transfer section is hidden again, so the wallet choice from the first order did not
        // carry over. The second order is stored with status "0".
        assertEquals(View.GONE, again.findViewById(R.id.transferLo).getVisibility());
        click(again.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(again) instanceof PaymentCompleteFragment);
        JsonArray orders = getArray("orders", "tok-customer");
        assertEquals(2, orders.size());
        assertEquals("0", orders.get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aServiceOrderedFromItsRowIsPaidAloneAndLeavesTheCart() {
        MainActivity main = login("customer@example.com", "secret1");
        fillCart(main);
        // The cart is filled first so the test can check that ordering a service leaves those two
        // cart lines alone.
        click(main.findViewById(R.id.shopHeader));
        click(rowWith(main, "لمعة"));
        Activity store = follow();
        click(rowWith(store, "تنظيف شقة").findViewById(R.id.ordernowTv));
        Intent checkout = nextIntent();
        // The "service" type marks a checkout for one service, taken from its row instead of from
        // the cart.
        assertEquals("service", checkout.getStringExtra("type"));
        PaymentActivity pay = AppDriver.start(checkout);
        toPaymentFragment(pay, "شارع الملك فهد");
        click(pay.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(pay) instanceof PaymentCompleteFragment);

        JsonObject order = onlyOrder("tok-customer");
        // The order holds only product 3, priced 200, and no cart lines.
        assertEquals("200", order.get("total_price").getAsString());
        JsonArray lines = order.getAsJsonArray("pays");
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getAsJsonObject().getAsJsonObject("product").get("id").getAsInt());
        // After paying, PaymentActivity.shopProducts is null while the cart still holds its 2
        // lines.
        assertNull(PaymentActivity.shopProducts);
        assertEquals(2, CartActivity.shopProductsList.size());

        pay.onBackPressed();
        idle();
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(shown(pay) instanceof PaymentCompleteFragment);
    }

    @Test
    public void leavingThePaymentFormBeforeItsListsOrItsOrderAreAnsweredStillClearsAPlacedOrder() {
        PaymentActivity pay = toPaymentForm("customer@example.com", "secret1");
        // Going back from the payment form returns to the date picker, so the block below can open
        // the form again.
        pay.onBackPressed();
        whileServerBusy(() -> {
            pay.findViewById(R.id.continueBtn).performClick();
            // executePendingTransactions applies the fragment switch at once, so the assertion
            // sees PaymentFragment before any answer arrives.
            pay.getSupportFragmentManager().executePendingTransactions();
            assertTrue(shown(pay) instanceof PaymentFragment);
            pay.onBackPressed();                                     // before the bank and address lists come
        });
        // Once the late bank and address answers arrive, the date picker is still shown and the
        // app keeps running.
        assertTrue(shown(pay) instanceof DatePickerFragment);

        continueToPayment(pay);
        whileServerBusy(() -> {
            pay.findViewById(R.id.continueBtn).performClick();      // the order is sent
            // Going back on the progress dialog first closes it, and only then does the activity's
            // back leave the form.
            ShadowDialog.getLatestDialog().onBackPressed();
            pay.onBackPressed();                                     // and the form left before the answer
        });
        assertTrue(shown(pay) instanceof DatePickerFragment);
        onlyOrder("tok-customer");
        // The late answer to the order still clears the cart, even though the form was left:
        // exactly one order is stored and the cart list is empty.
        assertTrue(CartActivity.shopProductsList.isEmpty());
    }

    @Test
    public void paymentIsRefusedWithoutANameOrAnAddress() {
        // This account has no saved address, so the missing-address refusal can be reached once a
        // name is given.
        PaymentActivity pay = toPaymentForm("seller@example.com", "secret2");

        type(pay, R.id.nameEt, "");
        click(pay.findViewById(R.id.continueBtn));
        // An empty name sets an error on its field and no request is sent.
        assertNotNull(((EditText) pay.findViewById(R.id.nameEt)).getError());

        type(pay, R.id.nameEt, "لمعة");
        click(pay.findViewById(R.id.continueBtn));
        assertEquals("من فضلك اضف عنوان", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(pay) instanceof PaymentFragment);
        // The missing-address case shows a toast, keeps the payment form on screen and stores
        // nothing for this token.
        assertEquals(0, getArray("orders", "tok-seller").size());

        click(pay.findViewById(R.id.toAddAddressTv));
        // The add-address link opens AddressAddingActivity.
        assertEquals(AddressAddingActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Logs in, fills the cart, checks out and goes through the address, day and slot to the payment form. */
    private static PaymentActivity toPaymentForm(String email, String password) {
        // fillCart returns the CartActivity, and its "button" starts checkout. follow() then takes
        // the PaymentActivity that checkout started.
        click(fillCart(login(email, password)).findViewById(R.id.button));
        PaymentActivity pay = follow();
        toPaymentFragment(pay, "شارع الملك فهد");
        return pay;
    }

    /**
     * Asserts that the token has exactly one stored order and returns it. Calling it again after
     * later steps shows those steps stored no further order.
     */
    private static JsonObject onlyOrder(String token) {
        JsonArray orders = getArray("orders", token);
        assertEquals(1, orders.size());
        return orders.get(0).getAsJsonObject();
    }
}
