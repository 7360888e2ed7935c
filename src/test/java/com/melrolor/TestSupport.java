package com.melrolor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.melrolor.activity.LoginActivity;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.models.Login;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once, points the app at it, and waits for replies on the main looper. */
public class TestSupport {
    private static BackendStub stub;
    private static final AtomicInteger names = new AtomicInteger();

    public static synchronized BackendStub backend() {
        if (stub == null) {
            try {
                stub = BackendStub.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("melrolor.base_url", stub.baseUrl());
        }
        return stub;
    }

    /** Idles the main looper until the condition holds (a reply arrived and its callback ran). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The intent that started the given activity, taken from those started since the last call; null if none did. */
    public static Intent startedActivity(Class<?> type) {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (name.equals(next.getComponent()))
                return next;
        return null;
    }

    /** The screen of the given type among those started, set up as the app would. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = startedActivity(type);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that started the given service, taken from those started since the last call; null if none did. */
    public static Intent startedService(Class<?> type) {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (name.equals(next.getComponent()))
                return next;
        return null;
    }

    /** A fresh verified user on the stand-in, stored as the app's logged-in session (as login.php's reply is). */
    public static JsonObject signIn(Context context) {
        JsonObject user = backend().createUser("player" + names.incrementAndGet() + "_" + System.nanoTime() % 100000, "secret1", "p" + System.nanoTime() + "@mail.test");
        user.addProperty("otp_verify", "1");
        JsonObject reply = BackendStub.reply("1", "Logged in");
        reply.add("data", user);
        LoginActivity.saveAllData(new Gson().fromJson(reply, Login.class), null, new PrefsManager(context));
        return user;
    }
}
