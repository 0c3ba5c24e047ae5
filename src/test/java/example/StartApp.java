/*
 * Example test that asserts nothing and only prints. The server address goes into a system
 * property before any activity is built, so code reading "lawyer.api.base" during the launch sees
 * it. The next screen is rebuilt from the class name in the intent the splash started, using that
 * same intent so it gets the splash's extras. Half a second of main-looper time then runs before
 * its views are read.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevel.app.lawyer.modules.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's example (README): does the Android host's part and no more. It starts the
 * server stand-in, points the app at it, launches the manifest's launcher activity, lets the
 * splash's one-second wait pass and prints the screen that came up and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start(0);
        System.setProperty("lawyer.api.base", server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Depth-first walk that skips whole subtrees not visible and prints each non-empty TextView
     * text (buttons and edit fields included, being TextViews) indented two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
