package com.daldetia.clean.cleaningapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.LoginActivity;
import com.daldetia.clean.cleaningapp.Activities.SplashActivity;
import com.daldetia.clean.cleaningapp.Network.Urls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cleaningserver.StubServer;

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
    public static Activity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.emailET, email);
        type(login, R.id.passwordET, password);
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow();
    }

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
}
