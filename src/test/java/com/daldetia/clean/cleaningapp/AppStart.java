package com.daldetia.clean.cleaningapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric as a phone would, against the stand-in server, and
 * prints the screen that it ends on. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        Result result = core.run(Request.method(AppStart.class, "launch"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        AppDriver.startServer();
        Activity screen = AppDriver.launchApp();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println(text);
        }
    }
}
