/*
 * Drives the app's account screens under Robolectric against a local test server started before
 * each test. It checks what the screens show, what the stored preferences hold and which screen
 * opens next. Each test walks one user path: logging in from the drawer, a refused login, sign-up
 * followed by login, viewing and editing a customer's profile and a seller's store, and the
 * empty-field checks of every form. Preferences are read back through GlobalReferences to confirm
 * what each screen saved beyond the visible UI.
 */
package com.daldetia.clean.cleaningapp;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.daldetia.clean.cleaningapp.Activities.EditProfileActivity;
import com.daldetia.clean.cleaningapp.Activities.EditStoreActivity;
import com.daldetia.clean.cleaningapp.Activities.LoginActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.SignUpActivity;
import com.daldetia.clean.cleaningapp.Fragments.ProfileFragment;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.daldetia.clean.cleaningapp.AppDriver.click;
import static com.daldetia.clean.cleaningapp.AppDriver.field;
import static com.daldetia.clean.cleaningapp.AppDriver.follow;
import static com.daldetia.clean.cleaningapp.AppDriver.header;
import static com.daldetia.clean.cleaningapp.AppDriver.launchApp;
import static com.daldetia.clean.cleaningapp.AppDriver.loginMain;
import static com.daldetia.clean.cleaningapp.AppDriver.nav;
import static com.daldetia.clean.cleaningapp.AppDriver.nextIntent;
import static com.daldetia.clean.cleaningapp.AppDriver.pickImage;
import static com.daldetia.clean.cleaningapp.AppDriver.shown;
import static com.daldetia.clean.cleaningapp.AppDriver.submitLogin;
import static com.daldetia.clean.cleaningapp.AppDriver.text;
import static com.daldetia.clean.cleaningapp.AppDriver.type;
import static com.daldetia.clean.cleaningapp.AppDriver.visibleTexts;
import static com.daldetia.clean.cleaningapp.AppDriver.waitUntil;
import static com.daldetia.clean.cleaningapp.AppDriver.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, sign-up, profile, edit profile (access "0"), edit store profile (access "1"). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Text the login screen shows when the server refuses the credentials; tests wait for it among
     * the visible texts.
     */
    private static final String REFUSED = "يرجى ادخال البيانات بشكل صحيح";
    /**
     * Toast text after an edit is rejected with an error status. The trailing space is part of the
     * match, since the comparison uses equals.
     */
    private static final String ERROR = "حدث خطا ما , يرجى اعاده المحاولة ";
    /**
     * Reads what the screens stored, such as the token, phone and store fields, to check side
     * effects that the UI does not show.
     */
    GlobalReferences prefs;

    /**
     * Storing welcome state "1" lets launchApp land on MainActivity, as the cast in the first test
     * requires.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        prefs = new GlobalReferences(RuntimeEnvironment.getApplication());
        prefs.storeWelcomeState("1");
    }

    @Test
    public void loginFromDrawerHeaderOpensMainLoggedIn() {
        MainActivity guest = (MainActivity) launchApp();
        assertFalse(nav(guest).getMenu().findItem(R.id.nav_address).isVisible());
        click(header(guest, R.id.signHeader));
        LoginActivity login = follow();

        MainActivity main = submitLogin(login, "customer@example.com", "secret1").get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("أحمد علي"));
        assertEquals("tok-customer", prefs.getUserApiToken());
        assertEquals("0500000001", prefs.getUserPhone());
        Menu menu = nav(main).getMenu();
        for (int id : new int[]{R.id.nav_address, R.id.nav_myorders, R.id.nav_notification, R.id.nav_signout, R.id.nav_adding_store}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        assertFalse(menu.findItem(R.id.nav_adding_product).isVisible());
        assertEquals(View.VISIBLE, header(main, R.id.profilHeader).getVisibility());
        assertEquals(View.GONE, header(main, R.id.signHeader).getVisibility());
    }

    @Test
    public void refusedLoginShowsSnackbarAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.emailET, "customer@example.com");
        type(login, R.id.passwordET, "wrong");
        click(login, R.id.loginBtn);
        waitUntil(() -> visibleTexts(login).contains(REFUSED));
        assertNull(nextIntent());
        assertFalse(login.isFinishing());
        assertFalse(prefs.getLoginStatus());

        // an error status (no body) is refused the same way
        type(login, R.id.passwordET, "secret1");
        // The correct password is typed first, so only the server error can explain the missing
        // intent and the false status.
        withServerError(() -> click(login, R.id.loginBtn));
        assertNull(nextIntent());
        assertFalse(prefs.getLoginStatus());
    }

    @Test
    public void signUpFromLoginThenLogInWithTheNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.toSignUpTv);
        SignUpActivity signUp = follow();
        fillSignUp(signUp, "سارة", "new@example.com", "pass123", "pass123");
        click(signUp, R.id.signUpBtn);
        waitUntil(signUp::isFinishing);
        assertEquals("تم التسجيل بنجاح، يرجى تسجيل الدخول", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getLoginStatus());

        submitLogin(login, "new@example.com", "pass123");
        assertTrue(prefs.getLoginStatus());
        assertEquals("سارة", prefs.getUserName());
        assertEquals("new@example.com", prefs.getUserEmail());
    }

    @Test
    public void profileShowsStoredUserAndSwitchesTheEditIcon() {
        MainActivity main = loginMain("customer@example.com", "secret1").get();
        assertEquals(View.GONE, main.findViewById(R.id.profileEditIv).getVisibility());
        openProfile(main);
        assertEquals("أحمد علي", text(main, R.id.nameTv));
        assertEquals("0500000001", text(main, R.id.phoneTv));
        assertEquals("customer@example.com", text(main, R.id.emailTv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.profileEditIv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profilIv).getVisibility());

        click(header(main, R.id.mainHeader));
        waitUntil(() -> !(shown(main) instanceof ProfileFragment));
        assertEquals(View.VISIBLE, main.findViewById(R.id.profilIv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profileEditIv).getVisibility());
    }

    @Test
    public void editProfileFromTheEditIconShowsNewValuesOnProfile() {
        ActivityController<MainActivity> ctl = loginMain("customer@example.com", "secret1");
        MainActivity main = ctl.get();
        openProfile(main);
        click(main, R.id.profileEditIv);
        // Pausing MainActivity before following the intent, then resuming it later, mirrors
        // leaving for the edit screen and returning. The profile must then show the edited name
        // and phone.
        ctl.pause();
        EditProfileActivity edit = follow();
        assertEquals("أحمد علي", field(edit, R.id.firstnameEt));
        assertEquals("customer@example.com", field(edit, R.id.emailEt));
        assertEquals("0500000001", field(edit, R.id.phoneEt));

        // An email owned by another account is refused first, and only then are the image, name
        // and phone changed. The stored image name must start with avatar_1_.
        refusedWithAnotherUsersEmail(edit, R.id.editProfileBtn, "seller@example.com", "customer@example.com");
        pickImage(edit, edit.findViewById(R.id.uploadImageIv));
        type(edit, R.id.firstnameEt, "أحمد محمد");
        type(edit, R.id.phoneEt, "0511111111");
        click(edit, R.id.editProfileBtn);
        waitUntil(edit::isFinishing);
        assertTrue(prefs.getUserImaget().startsWith("avatar_1_"));

        ctl.resume();
        waitUntil(() -> "أحمد محمد".equals(text(main, R.id.nameTv)));
        assertEquals("0511111111", text(main, R.id.phoneTv));
        assertEquals("customer@example.com", text(main, R.id.emailTv));
    }

    @Test
    public void editStoreFromTheEditIconIsPrefilledAndSaved() {
        ActivityController<MainActivity> ctl = loginMain("seller@example.com", "secret2");
        openProfile(ctl.get());
        click(ctl.get(), R.id.profileEditIv);
        ctl.pause();
        EditStoreActivity edit = follow();
        Spinner city = edit.findViewById(R.id.citySpinner);
        waitUntil(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        assertEquals("الرياض", city.getSelectedItem());
        // Each pair is the expected text plus the field id as a string, which the loop parses back
        // to an int.
        String[][] prefilled = {
                {"لمعة", "" + R.id.shopNameEt}, {"تنظيف شامل للمنازل والشقق", "" + R.id.bodyEt},
                {"9 ص - 10 م", "" + R.id.allweakEt}, {"4 م - 10 م", "" + R.id.fridayEt},
                {"حي النخيل، الرياض", "" + R.id.shopAddressEt}, {"https://example.com/lamaa", "" + R.id.websiteEt},
                {"0500000002", "" + R.id.phoneEt}, {"seller@example.com", "" + R.id.emailEt}, {"secret2", "" + R.id.passwordEt}};
        for (String[] f : prefilled) {
            assertEquals(f[0], field(edit, Integer.parseInt(f[1])));
        }

        refusedWithAnotherUsersEmail(edit, R.id.editStoreBtn, "customer@example.com", "seller@example.com");
        type(edit, R.id.bodyEt, "تنظيف وتعقيم");
        type(edit, R.id.fridayEt, "مغلق");
        type(edit, R.id.passwordEt, "secret9");
        // Choosing the second city must store country id "2", and the untouched all-week hours
        // must keep their old value.
        city.setSelection(1);
        waitUntil(() -> "جدة".equals(city.getSelectedItem()));
        click(edit, R.id.editStoreBtn);
        waitUntil(edit::isFinishing);
        assertEquals("تنظيف وتعقيم", prefs.getAbout());
        assertEquals("مغلق", prefs.getFriday());
        assertEquals("2", prefs.getCountryId());
        assertEquals("secret9", prefs.getUserPassword());
        assertEquals("9 ص - 10 م", prefs.getALLWEAk());

        // Logging in again with the new password proves the server saved it, and the about text
        // stored after that login is the edited one.
        AppDriver.login("seller@example.com", "secret9");
        assertEquals("تنظيف وتعقيم", prefs.getAbout());
    }

    @Test
    public void signUpRefusesEachEmptyFieldAndAnUnconfirmedPassword() {
        int[] ids = {R.id.nameEt, R.id.emailEt, R.id.passwordEt, R.id.confirmPasswordEt};
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        for (int empty : ids) {
            fillSignUp(signUp, "سارة", "new@example.com", "pass123", "pass123");
            type(signUp, empty, " ");
            click(signUp, R.id.signUpBtn);
            assertNotNull(((EditText) signUp.findViewById(empty)).getError());
            ((EditText) signUp.findViewById(empty)).setError(null);
        }
        // Mismatched passwords show a message and keep the screen open.
        fillSignUp(signUp, "سارة", "new@example.com", "pass123", "pass999");
        click(signUp, R.id.signUpBtn);
        waitUntil(() -> visibleTexts(signUp).contains("passwords differ"));
        assertFalse(signUp.isFinishing());

        // Logging in with the would-be credentials is refused, which proves none of the attempts
        // above created the account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.emailET, "new@example.com");
        type(login, R.id.passwordET, "pass123");
        click(login, R.id.loginBtn);
        waitUntil(() -> visibleTexts(login).contains(REFUSED));
    }

    @Test
    public void loginEditProfileAndEditStoreRefuseEmptyFields() {
        // Login flags empty fields one at a time: first the email, then, once the email is typed,
        // the password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.loginBtn);
        assertNotNull(((EditText) login.findViewById(R.id.emailET)).getError());
        type(login, R.id.emailET, "customer@example.com");
        click(login, R.id.loginBtn);
        assertNotNull(((EditText) login.findViewById(R.id.passwordET)).getError());
        waitUntil(() -> true);
        assertNull(nextIntent());

        AppDriver.login("customer@example.com", "secret1");
        // Edit profile with an empty email shows a toast instead of a field error, stays open and
        // keeps the stored name.
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(profile, R.id.emailEt, "");
        type(profile, R.id.firstnameEt, "x");
        click(profile, R.id.editProfileBtn);
        assertEquals("من فضلك ادخل الايميل", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        assertEquals("أحمد علي", prefs.getUserName());

        AppDriver.login("seller@example.com", "secret2");
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        int[] required = {R.id.shopNameEt, R.id.shopAddressEt, R.id.bodyEt, R.id.allweakEt, R.id.fridayEt,
                R.id.websiteEt, R.id.phoneEt, R.id.emailEt, R.id.passwordEt};
        // Each required store field is emptied on its own and must show an error. It then gets its
        // text back, so each round differs from a valid form in one field only.
        for (int empty : required) {
            String kept = field(store, empty);
            type(store, empty, "");
            click(store, R.id.editStoreBtn);
            assertNotNull(((EditText) store.findViewById(empty)).getError());
            type(store, empty, kept);
            ((EditText) store.findViewById(empty)).setError(null);
        }
        waitUntil(() -> true);
        assertFalse(store.isFinishing());
    }

    // --- helpers ---

    private static void openProfile(MainActivity main) {
        click(header(main, R.id.profilHeader));
        // Waiting for nameTv as well as the fragment lets callers read the profile texts right
        // away.
        waitUntil(() -> shown(main) instanceof ProfileFragment && main.findViewById(R.id.nameTv) != null);
    }

    private static void fillSignUp(Activity a, String name, String email, String password, String confirm) {
        type(a, R.id.nameEt, name);
        type(a, R.id.emailEt, email);
        type(a, R.id.passwordEt, password);
        type(a, R.id.confirmPasswordEt, confirm);
    }

    /** Another user's email is refused with an error status: the screen stays and nothing is stored. */
    private void refusedWithAnotherUsersEmail(Activity edit, int saveButton, String otherEmail, String ownEmail) {
        type(edit, R.id.emailEt, otherEmail);
        click(edit, saveButton);
        waitUntil(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals(ownEmail, prefs.getUserEmail());
        // Restores the user's own email so the calling test's next save is accepted.
        type(edit, R.id.emailEt, ownEmail);
    }
}
