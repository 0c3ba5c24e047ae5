/*
 * Support for Robolectric tests that talk to a local StubServer. get starts one server lazily and
 * publishes its base URL in the "lawyer.api.base" system property. That property must be set
 * before the app first builds its API client. loggedIn writes the same stored values a login
 * writes. held captures the app's background requests so a test can send them in a chosen order,
 * and waitUntil and settle run the main looper so answers posted there reach the screens.
 */
package com.pellevel.app.lawyer;

import android.content.Context;
import android.os.Looper;

import com.pellevel.app.lawyer.utils.UserKeeper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one server stand-in per Robolectric sandbox, started before ApiClient's first use
 * and pointed at by the "lawyer.api.base" setting, and a wait that runs the main looper while the
 * app's requests come back on it.
 */
public final class TestServer {
    /**
     * Static per class loader, so each Robolectric sandbox holds its own server.
     */
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                // A start failure becomes an IllegalStateException, so callers need not declare
                // checked exceptions.
                server = new StubServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call: a test in another sandbox (another graphics mode) has its own server.
        System.setProperty("lawyer.api.base", server.baseUrl());
        return server;
    }

    /**
     * A registered user of the stand-in, logged in the way LoginActivity stores a login, for tests
     * whose job starts behind the login. Returns the user.
     */
    public static State.User loggedIn(String phone) {
        // The user is created and logged in on the server's state. The session token that login
        // returns becomes "api_token", and the user's chat token becomes "token".
        State.User user = get().state().addUser(phone, "secret1");
        Context context = RuntimeEnvironment.getApplication();
        UserKeeper.setContent(context, "api_token", get().state().login(user));
        UserKeeper.setContent(context, "token", user.imToken);
        UserKeeper.setContent(context, "id", user.id + "");
        UserKeeper.setContent(context, "name", user.name);
        UserKeeper.setContent(context, "phone", user.phone);
        return user;
    }

    /** Runs the steps with the app's requests held back; each one returned is sent when run. */
    public static List<Runnable> held(Runnable steps) {
        List<Runnable> requests = new ArrayList<>();
        // Schedulers.from wraps an executor that adds each task to the list instead of running it,
        // so nothing sent on the io scheduler goes out until the test runs its Runnable.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            steps.run();
        } finally {
            // Reset in finally so later code gets the normal io scheduler even if the steps throw.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        return requests;
    }

    /** Runs the main looper for half a second, so that answers still on their way arrive. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 500;
        // 500 ms is far inside waitUntil's ten-second limit, so this wait never fails.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                // The short sleep gives background threads time to deliver answers between passes
                // of the looper.
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // One more pass runs anything that was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
