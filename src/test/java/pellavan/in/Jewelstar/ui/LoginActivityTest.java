/*
 * Tests the login screen: a member's credentials are kept in SharedPreferenceUtility after
 * sign-in, a wrong password shows the service's message and clears both fields, and empty fields
 * are refused locally. It also covers the guest login and the language switch that relabels the
 * screen.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppHarness {

    @Test
    public void memberSignsInAndIsRemembered() throws Exception {
        MainActivity main = signIn("member", "member123");
        // After a successful sign-in the preferences hold the login id and password, and the main
        // screen stays open.
        SharedPreferenceUtility preferences = ApplicationLoader.getAppLoader().getPreferencesUtility();
        assertEquals("member", preferences.getLoginID());
        assertEquals("member123", preferences.getPasssword());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndClearsTheFields() throws Exception {
        Activity login = startApp();
        type(login, R.id.acet_login_id, "member");
        type(login, R.id.acet_password, "wrong");
        login.findViewById(R.id.btn_sign_in).performClick();
        // The service's message is shown, both fields are emptied, and the login screen stays open
        // for another try.
        assertEquals("Invalid user name or password", alertText());
        assertEquals("", text(login, R.id.acet_login_id));
        assertEquals("", text(login, R.id.acet_password));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyLoginIdOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = startApp();
        login.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(login.getString(R.string.empty_loginid), alertText());
        // The first alert is dismissed before the second attempt so that alertText reads the new
        // one.
        pressAlertOk();

        type(login, R.id.acet_login_id, "member");
        login.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(login.getString(R.string.empty_password), alertText());
        // signing in shows a progress dialog first: only the two alerts were shown
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void guestBrowsesWithTheGuestLogin() throws Exception {
        signInAsGuest();
        // A guest is stored under the guest login id, with "guest" as its password too.
        assertEquals("guest", ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginIDGuest());
        assertEquals("guest", ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
    }

    @Test
    public void languageSwitchRelabelsTheScreenAndIsKept() throws Exception {
        Activity login = startApp();
        String english = text(login, R.id.btn_sign_in);

        login.findViewById(R.id.tv_chinese).performClick();
        assertEquals("zh", ApplicationLoader.getAppLoader().getPreferencesUtility().getLanguage());
        String chinese = text(login, R.id.btn_sign_in);
        assertFalse(english.equals(chinese));
        // The first character of the Chinese label lies above U+2E80, where the CJK blocks begin,
        // so the label really switched script.
        assertTrue(chinese.codePointAt(0) > 0x2E80);

        login.findViewById(R.id.tv_english).performClick();
        assertEquals("en", ApplicationLoader.getAppLoader().getPreferencesUtility().getLanguage());
        // Switching back restores exactly the English label read at the start.
        assertEquals(english, text(login, R.id.btn_sign_in));
    }
}
