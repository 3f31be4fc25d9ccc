/*
 * Static helpers with no shared state, each callable on its own from activities. They cover the
 * soft keyboard and focus, locale switching, app sharing, bitmap encoding and blank-text checks.
 */
package com.daldetia.clean.cleaningapp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/** Keyboard, locale, sharing, image and text helpers. */
public class Utils {

    /**
     * Walks the view tree recursively, visiting the children of every ViewGroup. Each non-EditText
     * view gets a touch listener that hides the keyboard, so tapping outside a text field
     * dismisses it.
     */
    public static void setupUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so the view's own handling,
                    // such as a button click, still happens.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Sets both the JVM default locale and the resources' configuration, so later resource lookups
     * use the new language.
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "جرب تطبيق خدمات التنظيف: اطلب منتجات وخدمات التنظيف من المحلات القريبة منك بسهولة");
        Intent chooser = Intent.createChooser(send, "مشاركة التطبيق");
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void requestFocus(View view, Window window) {
        // Keeps the keyboard visible only when the view actually took focus.
        if (view.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Compresses at JPEG quality 100, then encodes with Base64.DEFAULT, which inserts line breaks
     * into the resulting text.
     */
    public static String imageToString64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static boolean isValid(String text) {
        // Null, empty and whitespace-only strings all fail, while "  a " passes.
        return text != null && !text.trim().isEmpty();
    }
}
