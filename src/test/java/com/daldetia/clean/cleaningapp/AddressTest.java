/*
 * Exercises the addresses screen reached from the drawer, along with its adding and editing forms
 * and row deletion, against the local test server. It checks both the list shown and the JSON that
 * the server's address/1 lookup returns. Tests keep the MainActivity controller in fields so they
 * can pause it while a form is open and resume it to return, after which the helpers wait for the
 * refetched list. Other cases cover concurrent deletes, an error reply, a reply arriving after
 * leaving, per-field validation and an empty list.
 */
package com.daldetia.clean.cleaningapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.daldetia.clean.cleaningapp.Activities.AddressAddingActivity;
import com.daldetia.clean.cleaningapp.Activities.EditAddressActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Fragments.AddressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static com.daldetia.clean.cleaningapp.AppDriver.click;
import static com.daldetia.clean.cleaningapp.AppDriver.field;
import static com.daldetia.clean.cleaningapp.AppDriver.follow;
import static com.daldetia.clean.cleaningapp.AppDriver.get;
import static com.daldetia.clean.cleaningapp.AppDriver.header;
import static com.daldetia.clean.cleaningapp.AppDriver.loginMain;
import static com.daldetia.clean.cleaningapp.AppDriver.nav;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.post;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.text;
import static com.daldetia.clean.cleaningapp.AppDriver.type;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.whileServerBusy;
import static com.daldetia.clean.cleaningapp.AppDriver.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The drawer's addresses screen, adding, editing and deleting an address. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set by openAddresses, which every test calls first because the helpers read ctl and main.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void drawerItemListsTheCustomersAddressUnderTheStoredName() {
        // The row shows the name stored at login next to the address, and the empty text stays
        // hidden.
        openAddresses("customer@example.com", "secret1", 1);
        assertEquals("أحمد علي", rowText(0, R.id.nameTv));
        assertEquals("حي العليا", rowText(0, R.id.addressTv));
        assertEquals(View.GONE, main.findViewById(R.id.emptyRvTv).getVisibility());
    }

    @Test
    public void addedAddressIsListed() {
        openAddresses("customer@example.com", "secret1", 1);
        click(main.findViewById(R.id.toAddAddress));
        // Pausing before the form opens mirrors leaving the main screen, and backToList later
        // resumes it.
        ctl.pause();
        AddressAddingActivity add = follow();
        Spinner city = add.findViewById(R.id.citySpinner);
        waitUntil(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        city.setSelection(1);
        waitUntil(() -> "جدة".equals(city.getSelectedItem()));
        fill(add, "حي الصفا", "شارع الأمير", "7", "قرب الحديقة");
        click(add.findViewById(R.id.addingBtn));
        waitUntil(add::isFinishing);

        backToList(2);
        assertEquals("حي الصفا", rowText(1, R.id.addressTv));
        String stored = get("address/1");
        // The server's stored JSON must hold the typed fields in this key order, with country id 2
        // from the second city.
        assertTrue(stored, stored.matches("(?s).*\"street\":\"شارع الأمير\",\"address\":\"حي الصفا\",\"home_num\":\"7\","
                + "\"guide_place\":\"قرب الحديقة\",\"country_id\":2.*"));
    }

    @Test
    public void editedRowIsPrefilledSavedAndListed() {
        openAddresses("customer@example.com", "secret1", 1);
        click(row(0).findViewById(R.id.editIv));
        ctl.pause();
        Intent intent = nextIntent();
        assertEquals(1, intent.getIntExtra("addressId", 0));
        EditAddressActivity edit = AppDriver.start(intent);
        Spinner city = edit.findViewById(R.id.citySpinner);
        waitUntil(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        assertEquals("الرياض", city.getSelectedItem());
        assertEquals("حي العليا", field(edit, R.id.addressEt));
        assertEquals("شارع التحلية", field(edit, R.id.streetEt));
        assertEquals("12", field(edit, R.id.homeNoEt));
        assertEquals("بجوار المسجد", field(edit, R.id.guidPlaceEt));

        type(edit, R.id.addressEt, "حي الملقا");
        city.setSelection(1);
        waitUntil(() -> "جدة".equals(city.getSelectedItem()));
        click(edit.findViewById(R.id.addingBtn));
        waitUntil(edit::isFinishing);

        backToList(1);
        assertEquals("حي الملقا", rowText(0, R.id.addressTv));
        String stored = get("address/1");
        // Street was not edited, so it keeps its old value, while the address and country id
        // change.
        assertTrue(stored, stored.contains("\"street\":\"شارع التحلية\",\"address\":\"حي الملقا\"") && stored.contains("\"country_id\":2"));
    }

    @Test
    public void deletedRowsAreGoneWhenTheSecondIsTappedBeforeTheFirstIsAnswered() throws IOException {
        post("addressSave", "tok-customer", "street=a&address=b&home_num=1&guide_place=c&country_id=1");
        openAddresses("customer@example.com", "secret1", 2);
        whileServerBusy(() -> {
            row(0).findViewById(R.id.delteIv).performClick();
            row(1).findViewById(R.id.delteIv).performClick();
        });
        RecyclerView list = main.findViewById(R.id.addressRv);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("{\"addresses\":[]}", get("address/1"));
    }

    @Test
    public void anErrorAnswerKeepsTheListAndAnAnswerAfterLeavingIsDropped() {
        openAddresses("customer@example.com", "secret1", 1);
        ctl.pause();
        withServerError(ctl::resume);
        waitForRows(1);
        assertEquals(View.GONE, main.findViewById(R.id.emptyRvTv).getVisibility());

        ctl.pause();
        whileServerBusy(() -> {
            ctl.resume();
            header(main, R.id.mainHeader).performClick();
            waitUntil(() -> !(shown(main) instanceof AddressFragment));
        });
    }

    @Test
    public void addingFormFlagsOnlyTheFirstEmptyField() {
        openAddresses("customer@example.com", "secret1", 1);
        click(main.findViewById(R.id.toAddAddress));
        AddressAddingActivity add = follow();
        String[] values = {"حي الصفا", "شارع الأمير", "7", "قرب الحديقة"};
        int[] ids = {R.id.addressEt, R.id.streetEt, R.id.homeNoEt, R.id.guidPlaceEt};
        for (int firstEmpty = 0; firstEmpty < ids.length; firstEmpty++) {
            for (int i = 0; i < ids.length; i++) {
                type(add, ids[i], i < firstEmpty ? values[i] : " ");
                ((EditText) add.findViewById(ids[i])).setError(null);
            }
            click(add.findViewById(R.id.addingBtn));
            for (int i = 0; i < ids.length; i++) {
                CharSequence error = ((EditText) add.findViewById(ids[i])).getError();
                if (i == firstEmpty) {
                    assertNotNull("field " + i, error);
                } else {
                    assertNull("field " + i + " with field " + firstEmpty + " empty", error);
                }
            }
        }
        waitUntil(() -> true);
        // After all rounds the form is still open, and the server never received the address.
        assertFalse(add.isFinishing());
        assertFalse(get("address/1").contains("حي الصفا"));
    }

    @Test
    public void userWithoutAddressesSeesTheEmptyText() {
        // The seller has no addresses, so the empty text must become visible.
        openAddresses("seller@example.com", "secret2", 0);
        waitUntil(() -> main.findViewById(R.id.emptyRvTv).getVisibility() == View.VISIBLE);
    }

    // --- helpers ---

    /** Logs in, opens the drawer's address item and waits for the list of the expected size. */
    private void openAddresses(String email, String password, int expected) {
        ctl = loginMain(email, password);
        main = ctl.get();
        // Triggers the drawer item as a tap would, without opening the drawer.
        nav(main).getMenu().performIdentifierAction(R.id.nav_address, 0);
        waitUntil(() -> shown(main) instanceof AddressFragment);
        waitForRows(expected);
    }

    /** Returns to the list screen (as when the form closes) and waits for the refetched list. */
    private void backToList(int expected) {
        RecyclerView list = main.findViewById(R.id.addressRv);
        // The adapter is captured before resuming, because the list counts as refetched only once
        // a new adapter has been set.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ctl.resume();
        waitUntil(() -> list.getAdapter() != before);
        waitForRows(expected);
        assertEquals(1, list.getItemDecorationCount());   // the row spacing is not added again
    }

    private void waitForRows(int expected) {
        RecyclerView list = main.findViewById(R.id.addressRv);
        // Also waits for the last row's view holder so row() can read it; with zero rows only the
        // count matters.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected
                && (expected == 0 || list.findViewHolderForAdapterPosition(expected - 1) != null));
    }

    private View row(int position) {
        RecyclerView list = main.findViewById(R.id.addressRv);
        // Throws NullPointerException if the row is not laid out, so callers wait with waitForRows
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return text(row(position), id);
    }

    private static void fill(Activity a, String address, String street, String home, String guide) {
        type(a, R.id.addressEt, address);
        type(a, R.id.streetEt, street);
        type(a, R.id.homeNoEt, home);
        type(a, R.id.guidPlaceEt, guide);
    }
}
