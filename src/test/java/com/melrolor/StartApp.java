/*
 * Launches the app's launcher activity under Robolectric with native graphics and keeps opening
 * whatever activity the current one starts, until one starts nothing. The backend stub comes up
 * first through TestSupport.backend, which also points the app's base URL at it. Each screen is
 * built through create, start and resume, and the main looper is then idled so queued posts and
 * replies land before the next hop. The last screen is reported by its visible texts, then laid
 * out at 1080x1920 and drawn into a PNG.
 */
package com.melrolor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of `mvn test`): launches the launcher activity in its host,
 * Robolectric, with the backend stand-in running, follows the screens it opens, prints the activity
 * that shows and the texts on its screen, and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestSupport.backend().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.melrolor");
        Activity activity = open(launch);
        // Takes each intent started by the current activity's shadow and opens it in turn (for
        // example splash to login), so the loop ends on the first screen that starts nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            activity = open(next);
        View root = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName());
        printTexts(root);
        // An exact measure and layout give the view tree the same 1080x1920 size as the bitmap; an
        // unmeasured tree could draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advances the main looper by five seconds of virtual time, so delayed posts within that
        // window run before the caller checks for a next started activity.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    private static void printTexts(View view) {
        // Skipping a hidden or gone view skips its whole subtree, so only texts a user could see
        // are printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
