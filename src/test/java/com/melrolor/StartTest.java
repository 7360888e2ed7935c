/*
 * Checks where SplashScreen sends the user for each stored session state: no session, a verified
 * one, and one whose otp_verify is "0". It also checks that a signed-in start starts SpinHandler.
 * Each test builds the splash screen and reads the first activity it started; where a session is
 * needed, TestSupport.signIn stores a fresh verified user beforehand.
 */
package com.melrolor;

import android.content.Intent;

import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.OtpVerifyActivity;
import com.melrolor.activity.SplashScreen;
import com.melrolor.service.SpinHandler;
import com.melrolor.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private String start() {
        // setupActivity runs create, start and resume. Only the first started intent is read, and
        // a null one would throw on getComponent, so the routing must start an activity during
        // setup itself.
        Intent next = shadowOf(Robolectric.setupActivity(SplashScreen.class)).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void noSessionShowsLogin() {
        assertEquals(LoginActivity.class.getName(), start());
    }

    @Test
    public void verifiedSessionShowsHome() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        assertEquals(HomeActivity.class.getName(), start());
    }

    @Test
    public void returningUserStartsTheNightlySpinReset() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        start();
        assertNotNull(TestSupport.startedService(SpinHandler.class));
    }

    @Test
    public void unverifiedSessionShowsOtp() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // Overwrites the "1" that signIn stored, leaving the rest of the session in place.
        new PrefsManager(RuntimeEnvironment.getApplication()).putString("otp_verify", "0");
        assertEquals(OtpVerifyActivity.class.getName(), start());
    }
}
