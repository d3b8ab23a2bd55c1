package com.cytenor.medical;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the server's replacement, points the app at it through its server setting, starts the
 * app from its launcher and follows each screen that it opens in turn, printing the screen's class
 * and the text that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() {
        System.out.println("server: " + AppDriver.serverPath());
        Activity screen = AppDriver.launch();
        while (screen != null) {
            System.out.println("== " + screen.getClass().getName());
            for (String text : AppDriver.texts(screen)) {
                System.out.println("   " + text);
            }
            screen = AppDriver.next(5000);
        }
    }
}
