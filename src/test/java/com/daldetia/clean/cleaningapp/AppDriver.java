package com.daldetia.clean.cleaningapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.LoginActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Activities.SplashActivity;
import com.daldetia.clean.cleaningapp.Fragments.DatePickerFragment;
import com.daldetia.clean.cleaningapp.Fragments.LocationFragment;
import com.daldetia.clean.cleaningapp.Fragments.PaymentFragment;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cleaningserver.StubServer;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the start command and the tests: the stand-in server, launching
 * activities as the app starts them, and waiting for the server's answers on the main Looper.
 */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /** Starts the stand-in afresh from its seed data and points the app at it. */
    public static void startServer() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        Urls.ENDPOINT = "http://127.0.0.1:" + server.port() + "/api/";
        // Pictures are asked of this machine too (the stand-in has none, so placeholders show).
        Urls.categoriesImagePath = Urls.sellerImagePath = Urls.shopsImagePath = Urls.product_imagesPath =
                Urls.user_imagedPath = Urls.ENDPOINT + "pictures/";
        CartActivity.shopProductsList.clear();
        // A click's debounce is lifted by a task on the main Looper, which a new test's Looper no longer holds.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the step with the app pointed at a server that answers every call with an error status
     * (500, a JSON message), waits for those answers, then points the app back at the stand-in.
     */
    public static void withServerError(Runnable step) {
        String endpoint = Urls.ENDPOINT;
        try {
            HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", ex -> {
                byte[] body = "{\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            failing.start();
            Urls.ENDPOINT = "http://127.0.0.1:" + failing.getAddress().getPort() + "/api/";
            step.run();
            awaitCalls();
            failing.stop(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            Urls.ENDPOINT = endpoint;
        }
    }

    /**
     * Runs the step while the stand-in holds back its answers (it answers each call under its own
     * lock, which the step holds), then waits for the answers the step's calls get.
     */
    public static void whileServerBusy(Runnable step) {
        synchronized (server) {
            step.run();
        }
        awaitCalls();
    }

    /** Runs the main Looper until no call to the server is open, so each answer has been handled. */
    public static void awaitCalls() {
        okhttp3.Dispatcher calls = ((OkHttpClient) RetroWeb.getClient().callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() == 0);
        idle();
    }

    /** Runs the main Looper on, 50 ms of app time a step, until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the app asked for, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the app asked for last, failing if it asked for none. */
    public static <T extends Activity> T follow() {
        Intent next = nextIntent();
        if (next == null) {
            throw new AssertionError("the app started no activity");
        }
        return start(next);
    }

    /** Launches SplashActivity and follows each activity the app starts while the one before finishes. */
    public static Activity launchApp() {
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            final Activity shown = current;
            waitUntil(() -> shown.isFinishing() || !(shown instanceof SplashActivity));
            Intent next = nextIntent();
            if (next == null) {
                return current;
            }
            current = start(next);
        }
    }

    /** Logs in through the login screen and returns the MainActivity that it opens. */
    public static MainActivity login(String email, String password) {
        return loginMain(email, password).get();
    }

    /** Logs in through a new login screen and returns the controller of the MainActivity that it opens. */
    public static ActivityController<MainActivity> loginMain(String email, String password) {
        return submitLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), email, password);
    }

    /** Submits the login form and starts the MainActivity it asks for, keeping its controller. */
    public static ActivityController<MainActivity> submitLogin(LoginActivity login, String email, String password) {
        type(login, R.id.emailET, email);
        type(login, R.id.passwordET, password);
        click(login, R.id.loginBtn);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextIntent();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Types the text into the activity's EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts that the screen shows, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Runs what the main Looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main Looper run (ButterKnife's click debouncing is re-armed by a posted task). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the activity's view with the id, as click(View). */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id below the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's EditText with the id. */
    public static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** The texts of every TextView in the view's tree, empty ones too, in view order. */
    public static List<String> texts(View view) {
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

    /** The laid-out row of the list that shows the text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The laid-out row of the list that shows the text; fails if there is none. */
    public static View row(RecyclerView list, String text) {
        View row = rowWith(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(list));
        }
        return row;
    }

    /** The fragment that the activity's container (framlayout in PaymentActivity, else frame_container) holds now. */
    public static Fragment shown(FragmentActivity host) {
        int container = host instanceof PaymentActivity ? R.id.framlayout : R.id.frame_container;
        return host.getSupportFragmentManager().findFragmentById(container);
    }

    /** Waits until the activity's container holds a resumed fragment of the type, and returns it. */
    public static <T extends Fragment> T shown(FragmentActivity host, Class<T> type) {
        waitUntil(() -> type.isInstance(shown(host)) && shown(host).isResumed());
        return type.cast(shown(host));
    }

    /** MainActivity's drawer. */
    public static NavigationView nav(Activity main) {
        return main.findViewById(R.id.nav_view);
    }

    /** The view with the id in the drawer's header. */
    public static View header(Activity main, int id) {
        return nav(main).getHeaderView(0).findViewById(id);
    }

    /** Checks that the drawer item is shown, selects it and waits for its resumed fragment. */
    public static <T extends Fragment> T openDrawerItem(MainActivity main, int id, Class<T> type) {
        assertTrue(nav(main).getMenu().findItem(id).isVisible());
        nav(main).getMenu().performIdentifierAction(id, 0);
        return shown(main, type);
    }

    /** The title that the activity's toolbar shows. */
    public static String toolbarTitle(Activity activity) {
        return text(activity, R.id.toolbar_title);
    }

    /** Grants the storage permission, taps the image view and answers the picker with an image. */
    public static void pickImage(Activity host, View imageView) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(imageView);
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(host.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }

    /** The time slot that the checkouts pick. */
    public static final String SLOT = "10:00 AM - 12:00 PM";

    /** From Main: category "تنظيف المنازل" -> shop "لمعة" -> 2 x product 1 (15) + 1 x product 2 (25) -> to cart. */
    public static CartActivity fillCart(Activity main) {
        click(rowWith(main, "تنظيف المنازل"));
        click(rowWith(main, "لمعة"));
        Activity products = follow();
        View first = rowWith(products, "منظف أرضيات");
        click(first.findViewById(R.id.plusTv));
        click(first.findViewById(R.id.plusTv));
        click(rowWith(products, "ممسحة").findViewById(R.id.plusTv));
        click(products.findViewById(R.id.toCartBtn));
        return follow();
    }

    /** LocationFragment (address) -> DatePickerFragment (tomorrow, second slot) -> PaymentFragment with its address and bank lists. */
    public static void toPaymentFragment(PaymentActivity pay, String address) {
        waitUntil(() -> shown(pay) instanceof LocationFragment && shown(pay).getView() != null);
        type(pay, R.id.addressEt, address);
        click(pay.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(pay) instanceof DatePickerFragment && shown(pay).getView() != null);
        pickDay(pay);
        pickSlot(pay);
        continueToPayment(pay);
    }

    /** Continues from the day and slot to PaymentFragment, and waits for its address and bank lists. */
    public static void continueToPayment(PaymentActivity pay) {
        click(pay.findViewById(R.id.continueBtn));
        waitUntil(() -> shown(pay) instanceof PaymentFragment && shown(pay).getView() != null);
        waitUntil(() -> ((Spinner) pay.findViewById(R.id.addressSpinner)).getAdapter() != null
                && ((Spinner) pay.findViewById(R.id.bankSpinner)).getAdapter() != null);
    }

    public static void pickDay(PaymentActivity pay) {
        ViewGroup days = (ViewGroup) ((ViewGroup) pay.findViewById(R.id.datePicker)).getChildAt(0);
        click(days.getChildAt(1));
        String[] ymd = DatePickerFragment.orderDate.split("-");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertEquals(Arrays.asList("" + tomorrow.getYear(), "" + tomorrow.getMonthValue(), "" + tomorrow.getDayOfMonth()),
                Arrays.asList(ymd));
    }

    public static void pickSlot(PaymentActivity pay) {
        click(rowWith(pay, SLOT));
        waitUntil(() -> SLOT.equals(DatePickerFragment.orderTime));
    }

    /** Waits for a row of any RecyclerView on the screen that shows the text, and returns it. */
    public static View rowWith(Activity activity, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            return rowWith((RecyclerView) view, text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** What the stand-in answers to a GET of the path, read over plain HTTP as any client would. */
    public static String get(String path) {
        return get(path, null);
    }

    /** The same, sent with the user's token unless it is null. */
    public static String get(String path, String token) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Urls.ENDPOINT + path).openConnection();
            if (token != null) {
                http.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A GET's answer read as a JSON array. */
    public static JsonArray getArray(String path) {
        return getArray(path, null);
    }

    /** The same, sent with the user's token unless it is null. */
    public static JsonArray getArray(String path, String token) {
        return new JsonParser().parse(get(path, token)).getAsJsonArray();
    }

    /** Posts the url-encoded form with the user's token to the stand-in and checks that it answers 200. */
    public static void post(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Urls.ENDPOINT + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
