/*
 * Robolectric tests of where the splash screen leads: to LoginActivity with no saved login, to
 * MainActivity when the preferences hold a login ID and password, and nowhere when the screen is
 * left and destroyed before its delay ends.
 */
package pellavan.in.Jewelstar.ui;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.ApplicationLoader;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppHarness {

    @Test
    public void opensLoginWithoutSavedLogin() {
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void opensMainActivityWithSavedLogin() {
        ApplicationLoader.getAppLoader().getPreferencesUtility().setLoginID("member");
        ApplicationLoader.getAppLoader().getPreferencesUtility().setPassword("member123");
        assertTrue(startApp() instanceof MainActivity);
    }

    @Test
    public void leavingWithinTheDelayOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Runs main-looper work due within the next three seconds, so any start posted in that
        // window would be recorded and found below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
