/*
 * These tests place an order through the whole checkout, then check it in the MyOreders list and
 * in OrderDetailsActivity with its product lines. They list notifications, delete them one at a
 * time, and confirm a deletion reached the server by reopening the list. Another account with no
 * orders or notifications gets the empty texts. setUp resets the static address and product list
 * that checkout writes.
 */
package com.daldetia.clean.cleaningapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.OrderDetailsActivity;
import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Fragments.DatePickerFragment;
import com.daldetia.clean.cleaningapp.Fragments.LocationFragment;
import com.daldetia.clean.cleaningapp.Fragments.MyOreders;
import com.daldetia.clean.cleaningapp.Fragments.NotificationFragment;
import com.daldetia.clean.cleaningapp.Fragments.PaymentCompleteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.daldetia.clean.cleaningapp.AppDriver.SLOT;
import static com.daldetia.clean.cleaningapp.AppDriver.click;
import static com.daldetia.clean.cleaningapp.AppDriver.fillCart;
import static com.daldetia.clean.cleaningapp.AppDriver.follow;
import static com.daldetia.clean.cleaningapp.AppDriver.login;
import static com.daldetia.clean.cleaningapp.AppDriver.openDrawerItem;
import static com.daldetia.clean.cleaningapp.AppDriver.rowWith;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.text;
import static com.daldetia.clean.cleaningapp.AppDriver.texts;
import static com.daldetia.clean.cleaningapp.AppDriver.toPaymentFragment;
import static com.daldetia.clean.cleaningapp.AppDriver.toolbarTitle;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order placed through checkout, listed in MyOreders and opened; notifications listed and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class OrdersTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        LocationFragment.address = null;
        PaymentActivity.shopProducts = null;
    }

    @Test
    public void orderPlacedThroughCheckoutIsListedAndOpensWithItsProducts() {
        MainActivity main = placeOrder();
        // java.sql.Date.valueOf followed by toString gives the yyyy-mm-dd form that the order row
        // and the details screen show.
        String date = java.sql.Date.valueOf(DatePickerFragment.orderDate).toString();

        MyOreders orders = openDrawerItem(main, R.id.nav_myorders, MyOreders.class);
        assertEquals("طلباتى", toolbarTitle(main));
        RecyclerView list = orders.getView().findViewById(R.id.ordersRv);
        // The row appears only once the list has loaded, so the test waits for the order code
        // before counting.
        waitUntil(() -> rowWith(list, "كود الطلب 1000") != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, orders.getView().findViewById(R.id.emptyTv).getVisibility());
        View row = rowWith(list, "كود الطلب 1000");
        // The row shows the 55-riyal total and the order date.
        assertTrue(texts(row).contains("55 ريال "));
        assertTrue(texts(row).contains(date));

        row.performClick();
        OrderDetailsActivity details = follow();
        assertEquals("55 ريال ", text(details, R.id.priceTv));
        // addressTv on the details screen is expected to show the name that checkout prefilled.
        assertEquals("أحمد علي", text(details, R.id.addressTv));
        assertTrue(text(details, R.id.idTv).endsWith("1000"));
        assertTrue(text(details, R.id.orderTimeTv).contains(date));
        // The order time shows both the date and the slot that checkout chose.
        assertTrue(text(details, R.id.orderTimeTv).contains(SLOT));
        RecyclerView products = details.findViewById(R.id.orderRv);
        waitUntil(() -> products.getChildCount() == 2);
        // Each product row lists its quantity prefix, its name and its unit price, in that order.
        // The 2-unit line shows 15, not its 30 line total.
        assertEquals(List.of("2 X ", "منظف أرضيات", "15 ريال "), texts(rowWith(products, "منظف أرضيات")));
        assertEquals(List.of("1 X ", "ممسحة", "25 ريال "), texts(rowWith(products, "ممسحة")));
    }

    @Test
    public void notificationsAreListedAndDeletedOneByOneUntilTheEmptyText() {
        MainActivity main = login("customer@example.com", "secret1");
        NotificationFragment shown = openDrawerItem(main, R.id.nav_notification, NotificationFragment.class);
        assertEquals("الاشعارات", toolbarTitle(main));
        RecyclerView list = shown.getView().findViewById(R.id.notificationsRv);
        View empty = shown.getView().findViewById(R.id.emptyTv);
        waitUntil(() -> list.getChildCount() == 2);
        // Only the first three texts of the row are compared: title, body and date. Any later
        // texts are ignored.
        assertEquals(List.of("مرحبا بك", "شكرا لتسجيلك معنا", "2024-05-01"), texts(rowWith(list, "مرحبا بك")).subList(0, 3));
        assertTrue(rowWith(list, "عرض جديد") != null);

        rowWith(list, "مرحبا بك").findViewById(R.id.deleteIv).performClick();
        // Deleting removes the row from the list. Since one notification is left, the empty text
        // stays hidden.
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(rowWith(list, "عرض جديد") != null);
        assertEquals(View.GONE, empty.getVisibility());

        NotificationFragment again = openDrawerItem(main, R.id.nav_notification, NotificationFragment.class);
        RecyclerView reread = again.getView().findViewById(R.id.notificationsRv);
        // Reopening the fragment fetches the list again, and seeing only one row proves the
        // deletion was stored by the server.
        waitUntil(() -> reread.getAdapter() != null && reread.getChildCount() == 1);
        rowWith(reread, "عرض جديد").findViewById(R.id.deleteIv).performClick();
        View emptyAgain = again.getView().findViewById(R.id.emptyTv);
        waitUntil(() -> emptyAgain.getVisibility() == View.VISIBLE);
        // Deleting the last row shows the empty text and leaves the adapter with no items.
        assertEquals(0, reread.getAdapter().getItemCount());
    }

    @Test
    public void aUserWithNoOrdersAndNoNotificationsSeesTheEmptyTexts() {
        MainActivity main = login("seller2@example.com", "secret3");
        MyOreders orders = openDrawerItem(main, R.id.nav_myorders, MyOreders.class);
        RecyclerView ordersRv = orders.getView().findViewById(R.id.ordersRv);
        // Waiting for the adapter, not for rows, is needed because an empty answer produces no
        // rows to wait on.
        waitUntil(() -> ordersRv.getAdapter() != null);
        assertEquals(0, ordersRv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.emptyTv).getVisibility());

        NotificationFragment notes = openDrawerItem(main, R.id.nav_notification, NotificationFragment.class);
        RecyclerView notesRv = notes.getView().findViewById(R.id.notificationsRv);
        waitUntil(() -> notesRv.getAdapter() != null);
        assertEquals(0, notesRv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notes.getView().findViewById(R.id.emptyTv).getVisibility());
    }

    /** Customer: shop "لمعة" -> 2 x product 1 + 1 x product 2 -> cart -> checkout paid on delivery; returns the MainActivity it ends on. */
    private MainActivity placeOrder() {
        CartActivity cart = fillCart(login("customer@example.com", "secret1"));
        click(cart.findViewById(R.id.button));
        PaymentActivity pay = follow();
        // Any address typed here only passes the address step, because the payment form uses the
        // preselected saved address.
        toPaymentFragment(pay, "حي العليا، الرياض");
        click(pay.findViewById(R.id.continueBtn));
        PaymentCompleteFragment done = shown(pay, PaymentCompleteFragment.class);
        // The thank-you page's back button starts MainActivity, which follow() returns to the
        // caller.
        click(done.getView().findViewById(R.id.backBtn));
        return follow();
    }
}
