package pellavan.in.Jewelstar.ui;

import org.junit.Test;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.ApplicationLoader;

import static org.junit.Assert.assertTrue;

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
}
